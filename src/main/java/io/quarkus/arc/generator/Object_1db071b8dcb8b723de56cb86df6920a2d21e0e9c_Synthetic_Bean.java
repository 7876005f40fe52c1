/*
 * Provides the raw command-line arguments as a dependent bean qualified with @CommandLineArguments
 * and Any. Every creation calls supplied(), which calls the supplier that Main takes from the
 * StartupContext and stores under this identifier.
 */
package io.quarkus.arc.generator;

import io.quarkus.arc.setup.AbstractBean;
import io.quarkus.runtime.annotations.CommandLineArguments;

import java.lang.annotation.Annotation;
import java.util.Set;

import javax.enterprise.context.Dependent;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.util.AnnotationLiteral;

public class Object_1db071b8dcb8b723de56cb86df6920a2d21e0e9c_Synthetic_Bean extends AbstractBean<Object> {

    private static final Set<Annotation> QUALIFIERS = Set.of(new AnnotationLiteral<CommandLineArguments>() { }, Any.Literal.INSTANCE);

    public Object_1db071b8dcb8b723de56cb86df6920a2d21e0e9c_Synthetic_Bean() {
        // String[].class comes first, so getBeanClass() returns String[].class even though the
        // generic bean type is Object.
        super("1db071b8dcb8b723de56cb86df6920a2d21e0e9c", Dependent.class, String[].class);
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return QUALIFIERS;
    }

    @Override
    public Object create(CreationalContext<Object> creationalContext) {
        return supplied();
    }
}
