/*
 * Holds the identifier, scope and types that each bean passes to its constructor, and implements
 * get(). Dependent beans are created on every call; any other scope is handed to that scope's
 * active context. Synthetic beans take their instances from the static supplier map through
 * supplied(). Producer and observer classes reach their declaring bean through instance().
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.runtime.ArcRecorder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ContextNotActiveException;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.CreationException;

/**
 * What every bean of the provider shares. The provider hands each bean on as the Supplier of itself, and the first
 * bean type is the bean class.
 */
public abstract class AbstractBean<T> implements InjectableBean<T>, Supplier<InjectableBean<T>> {

    private final String identifier;
    private final Class<? extends Annotation> scope;
    private final Set<Type> types;
    private final Class<?> beanClass;

    protected AbstractBean(String identifier, Class<? extends Annotation> scope, Type... types) {
        this.identifier = identifier;
        this.scope = scope;
        // Object is always added. For example, EventLoopGroup.class yields the types
        // {EventLoopGroup, Object}, and duplicates collapse in the set.
        this.types = new HashSet<>(Arrays.asList(types));
        this.types.add(Object.class);
        // At least one type is required, and the first must be a Class. No arguments throws
        // ArrayIndexOutOfBoundsException; a parameterized Type in first place throws
        // ClassCastException.
        this.beanClass = (Class<?>) types[0];
    }

    public static <X> X instance(Supplier<InjectableBean<X>> bean) {
        // The bean is resolved through the container on every call, so the target bean's scope
        // decides whether the result is shared or new.
        return Arc.container().instance(bean.get()).get();
    }

    // A synthetic bean hands out what the program's start put into the supplier map under the bean's identifier.
    @SuppressWarnings("unchecked")
    protected T supplied() {
        Supplier<?> supplier = ArcRecorder.supplierMap.get(identifier);
        if (supplier == null) {
            throw new CreationException("Synthetic bean instance for " + beanClass.getName() + " not initialized yet: "
                    + identifier);
        }
        // The cast is unchecked, so a supplier of the wrong type fails with a ClassCastException
        // at the caller, not here.
        return (T) supplier.get();
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        if (Dependent.class.equals(scope)) {
            return create(creationalContext);
        }
        InjectableContext context = Arc.container().getActiveContext(scope);
        if (context == null) {
            // For example, a RequestScoped bean asked for outside a request fails at this point.
            throw new ContextNotActiveException(scope.getName());
        }
        return context.get(this, creationalContext);
    }

    @Override
    public InjectableBean<T> get() {
        return this;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return scope;
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }
}
