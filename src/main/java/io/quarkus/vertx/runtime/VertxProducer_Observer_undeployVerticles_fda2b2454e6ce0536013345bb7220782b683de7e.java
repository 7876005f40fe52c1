/*
 * Observer method for events of any type qualified with BeforeDestroyed for the application scope.
 * Each event is forwarded to VertxProducer.undeployVerticles together with the container's bean
 * manager. Only a supplier for the declaring bean is kept, so the producer instance is resolved
 * when an event arrives, not at construction.
 */
package io.quarkus.vertx.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.setup.AbstractBean;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.BeforeDestroyed;

public class VertxProducer_Observer_undeployVerticles_fda2b2454e6ce0536013345bb7220782b683de7e implements InjectableObserverMethod<Object> {

    private final Supplier<InjectableBean<VertxProducer>> declaringBean;

    public VertxProducer_Observer_undeployVerticles_fda2b2454e6ce0536013345bb7220782b683de7e(Supplier<InjectableBean<VertxProducer>> declaringBean) {
        this.declaringBean = declaringBean;
    }

    @Override
    public Class<?> getBeanClass() {
        return VertxProducer.class;
    }

    @Override
    public Type getObservedType() {
        return Object.class;
    }

    @Override
    public Set<Annotation> getObservedQualifiers() {
        // A new one-element set is built on each call.
        return Set.of(BeforeDestroyed.Literal.APPLICATION);
    }

    @Override
    public void notify(Object event) {
        AbstractBean.instance(declaringBean).undeployVerticles(event, Arc.container().beanManager());
    }

    @Override
    public String getDeclaringBeanIdentifier() {
        // This works because AbstractBean.get() returns the bean itself, so the result is the
        // declaring bean's own identifier.
        return declaringBean.get().getIdentifier();
    }
}
