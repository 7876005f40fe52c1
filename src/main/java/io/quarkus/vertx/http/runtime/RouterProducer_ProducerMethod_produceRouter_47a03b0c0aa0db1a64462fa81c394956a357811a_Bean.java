/*
 * Application-scoped Router bean. create() resolves the singleton RouterProducer through
 * AbstractBean.instance and returns its produceRouter() result.
 */
package io.quarkus.vertx.http.runtime;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.setup.AbstractBean;
import io.vertx.ext.web.Router;

import java.util.function.Supplier;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;

public class RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean extends AbstractBean<Router> {

    private final Supplier<InjectableBean<RouterProducer>> declaringBean;

    public RouterProducer_ProducerMethod_produceRouter_47a03b0c0aa0db1a64462fa81c394956a357811a_Bean(Supplier<InjectableBean<RouterProducer>> declaringBean) {
        // A non-dependent scope means get() goes through the active application context instead of
        // calling create() directly.
        super("2f4cbcc73234827699a8552d22b09a89e86fc75b", ApplicationScoped.class, Router.class);
        this.declaringBean = declaringBean;
    }

    @Override
    public Router create(CreationalContext<Router> creationalContext) {
        return instance(declaringBean).produceRouter();
    }
}
