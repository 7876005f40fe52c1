/*
 * Registers LockInterceptor as a dependent-scoped interceptor bean bound by @Lock. Its binding and
 * priority are read by reflection from the class annotations. Only around-invoke calls are
 * accepted, and each is handed to lock().
 */
package io.quarkus.arc.impl;

import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.Lock;
import io.quarkus.arc.setup.AbstractBean;

import java.lang.annotation.Annotation;
import java.util.Set;

import javax.annotation.Priority;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.InvocationContext;

public class LockInterceptor_Bean extends AbstractBean<LockInterceptor> implements InjectableInterceptor<LockInterceptor> {

    public LockInterceptor_Bean() {
        super("265f70500b5c319107189b4d187fe5f30f2cb0f4", Dependent.class, LockInterceptor.class);
    }

    @Override
    public LockInterceptor create(CreationalContext<LockInterceptor> creationalContext) {
        return new LockInterceptor();
    }

    @Override
    public Set<Annotation> getInterceptorBindings() {
        // The class must be annotated with @Lock: a null from getAnnotation makes Set.of throw a
        // NullPointerException.
        return Set.of(LockInterceptor.class.getAnnotation(Lock.class));
    }

    @Override
    public int getPriority() {
        // This needs @Priority on LockInterceptor, or value() is called on null.
        return LockInterceptor.class.getAnnotation(Priority.class).value();
    }

    @Override
    public boolean intercepts(InterceptionType type) {
        return type == InterceptionType.AROUND_INVOKE;
    }

    @Override
    public Object intercept(InterceptionType type, LockInterceptor instance, InvocationContext ctx) throws Exception {
        // The type is ignored, since intercepts() admits only AROUND_INVOKE.
        return instance.lock(ctx);
    }
}
