/*
 * Singleton bean for the RxJava Vertx wrapper. create() resolves VertxProducer and the core Vertx
 * bean, then returns rx(vertx).
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.AbstractBean;
import io.vertx.core.Vertx;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class VertxProducer_ProducerMethod_rx_02c8a87d98eebd4229185a5c68ec92a71d190811_Bean extends AbstractBean<io.vertx.reactivex.core.Vertx> {

    private final Supplier<InjectableBean<VertxProducer>> declaringBean;
    private final Supplier<InjectableBean<Vertx>> vertx;

    public VertxProducer_ProducerMethod_rx_02c8a87d98eebd4229185a5c68ec92a71d190811_Bean(Supplier<InjectableBean<VertxProducer>> declaringBean, Supplier<InjectableBean<Vertx>> vertx) {
        // Besides Object, only io.vertx.reactivex.core.Vertx is declared, so lookups by the core
        // Vertx type never select this bean.
        super("2a2cbd7593441d92d64533e65d30b5eb4b902116", Singleton.class, io.vertx.reactivex.core.Vertx.class);
        this.declaringBean = declaringBean;
        this.vertx = vertx;
    }

    @Override
    public io.vertx.reactivex.core.Vertx create(CreationalContext<io.vertx.reactivex.core.Vertx> creationalContext) {
        // The receiver is resolved first, then the core Vertx instance that is passed in.
        return instance(declaringBean).rx(instance(vertx));
    }
}
