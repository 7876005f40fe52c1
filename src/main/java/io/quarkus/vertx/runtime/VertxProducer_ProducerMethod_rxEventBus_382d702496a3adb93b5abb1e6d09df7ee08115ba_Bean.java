/*
 * Singleton bean for the RxJava EventBus. create() resolves VertxProducer and the RxJava Vertx
 * bean through their suppliers, then returns rxEventBus applied to that Vertx.
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.AbstractBean;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class VertxProducer_ProducerMethod_rxEventBus_382d702496a3adb93b5abb1e6d09df7ee08115ba_Bean extends AbstractBean<io.vertx.reactivex.core.eventbus.EventBus> {

    private final Supplier<InjectableBean<VertxProducer>> declaringBean;
    private final Supplier<InjectableBean<io.vertx.reactivex.core.Vertx>> rx;

    public VertxProducer_ProducerMethod_rxEventBus_382d702496a3adb93b5abb1e6d09df7ee08115ba_Bean(Supplier<InjectableBean<VertxProducer>> declaringBean, Supplier<InjectableBean<io.vertx.reactivex.core.Vertx>> rx) {
        // Only the reactivex EventBus type is declared besides Object, so lookups by the core or
        // other EventBus types do not match it.
        super("2eddcd9cdca607d5b60f12ba657bbe9cb9252059", Singleton.class, io.vertx.reactivex.core.eventbus.EventBus.class);
        this.declaringBean = declaringBean;
        this.rx = rx;
    }

    @Override
    public io.vertx.reactivex.core.eventbus.EventBus create(CreationalContext<io.vertx.reactivex.core.eventbus.EventBus> creationalContext) {
        // The receiver is evaluated before the argument, so the producer is resolved before the
        // RxJava Vertx instance.
        return instance(declaringBean).rxEventBus(instance(rx));
    }
}
