/*
 * Declares the application-scoped bean for SmallRyeManagedExecutor, exposed as both
 * SmallRyeManagedExecutor and ManagedExecutor. create does not construct anything and returns
 * supplied(). The test's boot registers a supplier under the same identifier string.
 */
package io.smallrye.context;

import io.quarkus.arc.setup.AbstractBean;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.spi.CreationalContext;
import org.eclipse.microprofile.context.ManagedExecutor;

public class SmallRyeManagedExecutor_0505f622115eaa262b210fc3b01d9d188e2c3191_Synthetic_Bean extends AbstractBean<SmallRyeManagedExecutor> {

    public SmallRyeManagedExecutor_0505f622115eaa262b210fc3b01d9d188e2c3191_Synthetic_Bean() {
        super("0505f622115eaa262b210fc3b01d9d188e2c3191", ApplicationScoped.class, SmallRyeManagedExecutor.class, ManagedExecutor.class);
    }

    @Override
    public SmallRyeManagedExecutor create(CreationalContext<SmallRyeManagedExecutor> creationalContext) {
        return supplied();
    }
}
