/*
 * Application-scoped bean for ConfigProducer, built with its no-argument constructor. The
 * config-property producer beans resolve it as their declaring bean.
 */
package io.smallrye.config.inject;

import io.quarkus.arc.setup.AbstractBean;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class ConfigProducer_Bean extends AbstractBean<ConfigProducer> {

    public ConfigProducer_Bean() {
        super("6e980d12296da10b0091be87bd6d39b111ac5923", ApplicationScoped.class, ConfigProducer.class);
    }

    @Override
    public ConfigProducer create(CreationalContext<ConfigProducer> creationalContext) {
        return new ConfigProducer();
    }
}
