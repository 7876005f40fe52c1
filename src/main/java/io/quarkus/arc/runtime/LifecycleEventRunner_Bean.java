/*
 * Builds a new LifecycleEventRunner for each get() of this dependent bean. The two Event fields
 * that the runner fires are set by hand, narrowed from the bean manager's event to StartupEvent
 * and ShutdownEvent.
 */
package io.quarkus.arc.runtime;

import io.quarkus.arc.Arc;
import io.quarkus.arc.setup.AbstractBean;
import io.quarkus.runtime.ShutdownEvent;
import io.quarkus.runtime.StartupEvent;

import javax.enterprise.context.Dependent;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;

public class LifecycleEventRunner_Bean extends AbstractBean<LifecycleEventRunner> {

    public LifecycleEventRunner_Bean() {
        super("12fc2402a40566a35aaf6bd0cacea9be4bc27e02", Dependent.class, LifecycleEventRunner.class);
    }

    @Override
    public LifecycleEventRunner create(CreationalContext<LifecycleEventRunner> creationalContext) {
        LifecycleEventRunner runner = new LifecycleEventRunner();
        // The container must already be running, because Arc.container() is consulted at creation
        // time.
        Event<Object> event = Arc.container().beanManager().getEvent();
        runner.startup = event.select(StartupEvent.class);
        runner.shutdown = event.select(ShutdownEvent.class);
        return runner;
    }
}
