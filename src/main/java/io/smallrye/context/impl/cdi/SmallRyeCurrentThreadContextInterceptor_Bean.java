/*
 * Registers SmallRyeCurrentThreadContextInterceptor as a dependent-scoped interceptor, so create
 * makes a fresh instance each time. Its binding and priority are read reflectively from
 * annotations on the interceptor class. Each around-invoke call is handed to manageCurrentContext
 * on the given instance.
 */
package io.smallrye.context.impl.cdi;

import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.setup.AbstractBean;
import io.smallrye.context.api.CurrentThreadContext;

import java.lang.annotation.Annotation;
import java.util.Set;

import javax.annotation.Priority;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.spi.InterceptionType;
import javax.interceptor.InvocationContext;

public class SmallRyeCurrentThreadContextInterceptor_Bean extends AbstractBean<SmallRyeCurrentThreadContextInterceptor> implements InjectableInterceptor<SmallRyeCurrentThreadContextInterceptor> {

    public SmallRyeCurrentThreadContextInterceptor_Bean() {
        super("867583f5d9cd0caa502cc14d54a418974863a0e3", Dependent.class, SmallRyeCurrentThreadContextInterceptor.class);
    }

    @Override
    public SmallRyeCurrentThreadContextInterceptor create(CreationalContext<SmallRyeCurrentThreadContextInterceptor> creationalContext) {
        return new SmallRyeCurrentThreadContextInterceptor();
    }

    @Override
    public Set<Annotation> getInterceptorBindings() {
        // If the class lacks @CurrentThreadContext, getAnnotation returns null and Set.of throws
        // NullPointerException.
        return Set.of(SmallRyeCurrentThreadContextInterceptor.class.getAnnotation(CurrentThreadContext.class));
    }

    @Override
    public int getPriority() {
        // If @Priority is missing, value() is called on null and throws NullPointerException.
        return SmallRyeCurrentThreadContextInterceptor.class.getAnnotation(Priority.class).value();
    }

    @Override
    public boolean intercepts(InterceptionType type) {
        // Only around-invoke is wrapped; any other interception type, such as around-construct, is
        // declined.
        return type == InterceptionType.AROUND_INVOKE;
    }

    @Override
    public Object intercept(InterceptionType type, SmallRyeCurrentThreadContextInterceptor instance, InvocationContext ctx) throws Exception {
        return instance.manageCurrentContext(ctx);
    }
}
