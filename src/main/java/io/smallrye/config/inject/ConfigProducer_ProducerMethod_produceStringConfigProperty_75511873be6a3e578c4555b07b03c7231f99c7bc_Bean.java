/*
 * Dependent-scoped String bean that answers @ConfigProperty injection points by calling
 * ConfigProducer.produceStringConfigProperty with the injection point being resolved. The
 * dependent scope makes get() call create() on every injection, so each point receives the value
 * for its own property.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.setup.AbstractBean;

import java.lang.annotation.Annotation;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.Dependent;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

public class ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean extends AbstractBean<String> {

    /**
     * The qualifier literal is built from ConfigProperty.UNCONFIGURED_VALUE and an empty name, and
     * is paired with Any.
     */
    private static final Set<Annotation> QUALIFIERS = Set.of(new ConfigProperty_Shared_AnnotationLiteral(ConfigProperty.UNCONFIGURED_VALUE, ""), Any.Literal.INSTANCE);

    private final Supplier<InjectableBean<ConfigProducer>> declaringBean;

    public ConfigProducer_ProducerMethod_produceStringConfigProperty_75511873be6a3e578c4555b07b03c7231f99c7bc_Bean(Supplier<InjectableBean<ConfigProducer>> declaringBean) {
        super("c37eb7a7b68c5dfab58ffa0aa7615d7f61631d89", Dependent.class, String.class);
        this.declaringBean = declaringBean;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return QUALIFIERS;
    }

    @Override
    public String create(CreationalContext<String> creationalContext) {
        // InjectionPointProvider.get() is read during create(), so the result depends on which
        // injection point the container is resolving at that moment.
        return instance(declaringBean).produceStringConfigProperty(InjectionPointProvider.get());
    }
}
