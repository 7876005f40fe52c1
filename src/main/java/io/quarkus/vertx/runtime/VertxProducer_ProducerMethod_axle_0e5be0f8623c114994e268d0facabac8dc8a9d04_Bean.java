/*
 * Singleton bean for the Axle Vertx wrapper, returned by VertxProducer.axle applied to the core
 * Vert.x instance. create() resolves both beans through AbstractBean.instance.
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.AbstractBean;
import io.vertx.core.Vertx;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class VertxProducer_ProducerMethod_axle_0e5be0f8623c114994e268d0facabac8dc8a9d04_Bean extends AbstractBean<io.vertx.axle.core.Vertx> {

    private final Supplier<InjectableBean<VertxProducer>> declaringBean;
    private final Supplier<InjectableBean<Vertx>> vertx;

    public VertxProducer_ProducerMethod_axle_0e5be0f8623c114994e268d0facabac8dc8a9d04_Bean(Supplier<InjectableBean<VertxProducer>> declaringBean, Supplier<InjectableBean<Vertx>> vertx) {
        // Besides Object, only io.vertx.axle.core.Vertx is declared, so lookups by the core Vertx
        // type never select this bean.
        super("fae48a4292f4efd28662a4fa743d0fc6ac5d66e3", Singleton.class, io.vertx.axle.core.Vertx.class);
        this.declaringBean = declaringBean;
        this.vertx = vertx;
    }

    @Override
    public io.vertx.axle.core.Vertx create(CreationalContext<io.vertx.axle.core.Vertx> creationalContext) {
        return instance(declaringBean).axle(instance(vertx));
    }
}
