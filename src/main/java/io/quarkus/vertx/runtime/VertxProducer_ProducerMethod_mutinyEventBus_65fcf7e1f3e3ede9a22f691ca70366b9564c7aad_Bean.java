/*
 * Singleton bean for the Mutiny EventBus. create() resolves VertxProducer and the Mutiny Vertx
 * bean through their suppliers, then returns mutinyEventBus applied to that Vertx.
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.AbstractBean;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class VertxProducer_ProducerMethod_mutinyEventBus_65fcf7e1f3e3ede9a22f691ca70366b9564c7aad_Bean extends AbstractBean<io.vertx.mutiny.core.eventbus.EventBus> {

    private final Supplier<InjectableBean<VertxProducer>> declaringBean;
    private final Supplier<InjectableBean<io.vertx.mutiny.core.Vertx>> mutiny;

    public VertxProducer_ProducerMethod_mutinyEventBus_65fcf7e1f3e3ede9a22f691ca70366b9564c7aad_Bean(Supplier<InjectableBean<VertxProducer>> declaringBean, Supplier<InjectableBean<io.vertx.mutiny.core.Vertx>> mutiny) {
        // Only the Mutiny EventBus type is declared besides Object, so lookups by the core or
        // other EventBus types do not match it.
        super("10f2575aaf9feaed9befd21496022a99c743946b", Singleton.class, io.vertx.mutiny.core.eventbus.EventBus.class);
        this.declaringBean = declaringBean;
        this.mutiny = mutiny;
    }

    @Override
    public io.vertx.mutiny.core.eventbus.EventBus create(CreationalContext<io.vertx.mutiny.core.eventbus.EventBus> creationalContext) {
        // The receiver is evaluated first, so the producer is resolved before the Mutiny Vertx
        // instance.
        return instance(declaringBean).mutinyEventBus(instance(mutiny));
    }
}
