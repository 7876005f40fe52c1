/*
 * Singleton bean for the Axle EventBus. create() resolves the VertxProducer declaring bean and the
 * Axle Vertx bean through their suppliers, then passes the Axle Vertx to axleEventBus.
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.AbstractBean;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class VertxProducer_ProducerMethod_axleEventBus_22e5199cb197241a6ed9918c5c1fb778c137058b_Bean extends AbstractBean<io.vertx.axle.core.eventbus.EventBus> {

    private final Supplier<InjectableBean<VertxProducer>> declaringBean;
    private final Supplier<InjectableBean<io.vertx.axle.core.Vertx>> axle;

    public VertxProducer_ProducerMethod_axleEventBus_22e5199cb197241a6ed9918c5c1fb778c137058b_Bean(Supplier<InjectableBean<VertxProducer>> declaringBean, Supplier<InjectableBean<io.vertx.axle.core.Vertx>> axle) {
        // Only the Axle EventBus type is declared besides Object, so lookups by the core or other
        // EventBus types do not select this bean.
        super("c7faeb8315341d07043744c0aecc568677ecad64", Singleton.class, io.vertx.axle.core.eventbus.EventBus.class);
        this.declaringBean = declaringBean;
        this.axle = axle;
    }

    @Override
    public io.vertx.axle.core.eventbus.EventBus create(CreationalContext<io.vertx.axle.core.eventbus.EventBus> creationalContext) {
        // Java evaluates the receiver before the argument, so the producer is resolved before the
        // Axle Vertx instance.
        return instance(declaringBean).axleEventBus(instance(axle));
    }
}
