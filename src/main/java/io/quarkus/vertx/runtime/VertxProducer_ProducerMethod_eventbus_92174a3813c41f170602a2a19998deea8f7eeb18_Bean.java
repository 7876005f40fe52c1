/*
 * Singleton bean for the core Vert.x EventBus. create() resolves VertxProducer and the core Vertx
 * bean, then returns eventbus(vertx).
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.AbstractBean;
import io.vertx.core.Vertx;
import io.vertx.core.eventbus.EventBus;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class VertxProducer_ProducerMethod_eventbus_92174a3813c41f170602a2a19998deea8f7eeb18_Bean extends AbstractBean<EventBus> {

    private final Supplier<InjectableBean<VertxProducer>> declaringBean;
    private final Supplier<InjectableBean<Vertx>> vertx;

    public VertxProducer_ProducerMethod_eventbus_92174a3813c41f170602a2a19998deea8f7eeb18_Bean(Supplier<InjectableBean<VertxProducer>> declaringBean, Supplier<InjectableBean<Vertx>> vertx) {
        // EventBus is the only type declared besides Object, so it is also the bean class.
        super("6edab999acfb68134b0573a83e11204e293dc7da", Singleton.class, EventBus.class);
        this.declaringBean = declaringBean;
        this.vertx = vertx;
    }

    @Override
    public EventBus create(CreationalContext<EventBus> creationalContext) {
        // The producer is resolved before the Vertx instance, because Java evaluates the receiver
        // first.
        return instance(declaringBean).eventbus(instance(vertx));
    }
}
