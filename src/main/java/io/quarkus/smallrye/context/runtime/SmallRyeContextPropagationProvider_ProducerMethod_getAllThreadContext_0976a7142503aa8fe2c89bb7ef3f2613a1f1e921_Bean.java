/*
 * Singleton bean for the SmallRyeThreadContext returned by getAllThreadContext(). create()
 * resolves the declaring provider bean through AbstractBean.instance, which gives a fresh
 * dependent provider, and calls the producer method on it.
 */
package io.quarkus.smallrye.context.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.AbstractBean;
import io.smallrye.context.SmallRyeThreadContext;

import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;
import org.eclipse.microprofile.context.ThreadContext;

public class SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_0976a7142503aa8fe2c89bb7ef3f2613a1f1e921_Bean extends AbstractBean<SmallRyeThreadContext> {

    private final Supplier<InjectableBean<SmallRyeContextPropagationProvider>> declaringBean;

    public SmallRyeContextPropagationProvider_ProducerMethod_getAllThreadContext_0976a7142503aa8fe2c89bb7ef3f2613a1f1e921_Bean(Supplier<InjectableBean<SmallRyeContextPropagationProvider>> declaringBean) {
        // ThreadContext is listed too, so injection points typed by the MicroProfile interface
        // resolve to this bean. The concrete class remains the bean class.
        super("aae49735de9751589ef161fe3527821f203be213", Singleton.class, SmallRyeThreadContext.class, ThreadContext.class);
        this.declaringBean = declaringBean;
    }

    @Override
    public SmallRyeThreadContext create(CreationalContext<SmallRyeThreadContext> creationalContext) {
        return instance(declaringBean).getAllThreadContext();
    }
}
