/*
 * Builds VertxRouter for the container by hand. The constructor wraps the config value provider in
 * an injection point carrying a ConfigProperty qualifier with the same name and default as the
 * field's annotation. create calls the no-arg constructor and then sets both package-private
 * fields directly.
 */
package org.kie.kogito.trusty.ui;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.setup.AbstractBean;
import io.vertx.core.Vertx;

import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import org.eclipse.microprofile.config.inject.ConfigProperty_Shared_AnnotationLiteral;

public class VertxRouter_Bean extends AbstractBean<VertxRouter> {

    private final CurrentInjectionPointProvider<String> apiUrl;
    private final Supplier<InjectableBean<Vertx>> vertx;

    public VertxRouter_Bean(Supplier<InjectableReferenceProvider<String>> apiUrl, Supplier<InjectableBean<Vertx>> vertx) {
        super("ce38c680e3da0cbe56cce664b510beac0472d166", ApplicationScoped.class, VertxRouter.class);
        // The value injected follows this literal, not the @ConfigProperty on VertxRouter.apiUrl,
        // so the name and default must be changed in both places together.
        this.apiUrl = new CurrentInjectionPointProvider<>(this, apiUrl, String.class,
                Set.of(new ConfigProperty_Shared_AnnotationLiteral("http://localhost:8081", "ui.api.url")), Set.of(), null, -1);
        this.vertx = vertx;
    }

    @Override
    public VertxRouter create(CreationalContext<VertxRouter> creationalContext) {
        VertxRouter router = new VertxRouter();
        // The config value is resolved in a child of the router's creational context.
        router.apiUrl = apiUrl.get(CreationalContextImpl.child(creationalContext));
        // Vertx is looked up through its supplier when each router is created, not when this bean
        // is constructed.
        router.vertx = instance(vertx);
        return router;
    }
}
