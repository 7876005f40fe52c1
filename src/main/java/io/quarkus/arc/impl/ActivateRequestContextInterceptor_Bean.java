/*
 * Registers ActivateRequestContextInterceptor as a dependent-scoped interceptor bean. Each get()
 * makes a new interceptor through create(). The interceptor's binding and priority are read by
 * reflection from the annotations on its class. Only around-invoke interception is accepted, and
 * each call is forwarded to aroundInvoke.
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.setup.AbstractBean;

import java.lang.annotation.Annotation;
import java.util.Set;

import javax.annotation.Priority;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.control.ActivateRequestContext;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.InvocationContext;

public class ActivateRequestContextInterceptor_Bean extends AbstractBean<ActivateRequestContextInterceptor> implements InjectableInterceptor<ActivateRequestContextInterceptor> {

    public ActivateRequestContextInterceptor_Bean() {
        super("dbf1993ec212e2fe67e79bbe5aaa6fa38a029def", Dependent.class, ActivateRequestContextInterceptor.class);
    }

    @Override
    public ActivateRequestContextInterceptor create(CreationalContext<ActivateRequestContextInterceptor> creationalContext) {
        return new ActivateRequestContextInterceptor();
    }

    @Override
    public Set<Annotation> getInterceptorBindings() {
        // The interceptor class must carry @ActivateRequestContext: otherwise getAnnotation
        // returns null, and Set.of rejects null with a NullPointerException. A new set is built on
        // every call.
        return Set.of(ActivateRequestContextInterceptor.class.getAnnotation(ActivateRequestContext.class));
    }

    @Override
    public int getPriority() {
        // This also needs @Priority on the class, or the value() call fails on null. Under the
        // Interceptors ordering, a lower value runs earlier.
        return ActivateRequestContextInterceptor.class.getAnnotation(Priority.class).value();
    }

    @Override
    public boolean intercepts(InterceptionType type) {
        return type == InterceptionType.AROUND_INVOKE;
    }

    @Override
    public Object intercept(InterceptionType type, ActivateRequestContextInterceptor instance, InvocationContext ctx) throws Exception {
        // The type argument is not used, because intercepts() only accepts AROUND_INVOKE.
        return instance.aroundInvoke(ctx);
    }
}
