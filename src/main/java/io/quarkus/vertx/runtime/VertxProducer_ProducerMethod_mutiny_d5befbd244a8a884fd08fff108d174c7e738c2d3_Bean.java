/*
 * Singleton bean for the Mutiny Vertx wrapper. create() resolves VertxProducer and the core Vertx
 * bean, then returns mutiny(vertx).
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.AbstractBean;
import io.vertx.core.Vertx;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class VertxProducer_ProducerMethod_mutiny_d5befbd244a8a884fd08fff108d174c7e738c2d3_Bean extends AbstractBean<io.vertx.mutiny.core.Vertx> {

    private final Supplier<InjectableBean<VertxProducer>> declaringBean;
    private final Supplier<InjectableBean<Vertx>> vertx;

    public VertxProducer_ProducerMethod_mutiny_d5befbd244a8a884fd08fff108d174c7e738c2d3_Bean(Supplier<InjectableBean<VertxProducer>> declaringBean, Supplier<InjectableBean<Vertx>> vertx) {
        // Besides Object, only io.vertx.mutiny.core.Vertx is declared, so lookups by the core
        // Vertx type never select this bean.
        super("34fb3aad379eaf11b2702022450ef49495a58440", Singleton.class, io.vertx.mutiny.core.Vertx.class);
        this.declaringBean = declaringBean;
        this.vertx = vertx;
    }

    @Override
    public io.vertx.mutiny.core.Vertx create(CreationalContext<io.vertx.mutiny.core.Vertx> creationalContext) {
        // The receiver is resolved first, then the core Vertx instance that is passed as the
        // argument.
        return instance(declaringBean).mutiny(instance(vertx));
    }
}
