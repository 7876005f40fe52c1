/*
 * Declares the singleton Vertx bean, whose create returns supplied() instead of building one. The
 * test checks that it yields the very Vertx it registered under this identifier.
 */
package io.vertx.core;

import io.quarkus.arc.setup.AbstractBean;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

public class Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean extends AbstractBean<Vertx> {

    public Vertx_7c31d5064e6d5db248fafa10f188ca6323f3f983_Synthetic_Bean() {
        super("7c31d5064e6d5db248fafa10f188ca6323f3f983", Singleton.class, Vertx.class);
    }

    @Override
    public Vertx create(CreationalContext<Vertx> creationalContext) {
        return supplied();
    }
}
