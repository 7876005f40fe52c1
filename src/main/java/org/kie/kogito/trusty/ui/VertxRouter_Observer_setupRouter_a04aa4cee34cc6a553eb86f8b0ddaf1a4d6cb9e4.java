/*
 * Links Router events to VertxRouter.setupRouter. The container matches events against
 * getObservedType, and notify fetches the declaring bean's instance through the supplier and
 * passes the event on. The bean instance is looked up on every notification rather than stored.
 */
package org.kie.kogito.trusty.ui;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.setup.AbstractBean;
import io.vertx.ext.web.Router;

import java.lang.reflect.Type;
import java.util.function.Supplier;

public class VertxRouter_Observer_setupRouter_a04aa4cee34cc6a553eb86f8b0ddaf1a4d6cb9e4 implements InjectableObserverMethod<Router> {

    private final Supplier<InjectableBean<VertxRouter>> declaringBean;

    public VertxRouter_Observer_setupRouter_a04aa4cee34cc6a553eb86f8b0ddaf1a4d6cb9e4(Supplier<InjectableBean<VertxRouter>> declaringBean) {
        this.declaringBean = declaringBean;
    }

    @Override
    public Class<?> getBeanClass() {
        return VertxRouter.class;
    }

    @Override
    public Type getObservedType() {
        return Router.class;
    }

    @Override
    public void notify(Router event) {
        AbstractBean.instance(declaringBean).setupRouter(event);
    }

    @Override
    public String getDeclaringBeanIdentifier() {
        // The supplier is called here too, so the declaring bean must be resolvable before its
        // identifier is asked for.
        return declaringBean.get().getIdentifier();
    }
}
