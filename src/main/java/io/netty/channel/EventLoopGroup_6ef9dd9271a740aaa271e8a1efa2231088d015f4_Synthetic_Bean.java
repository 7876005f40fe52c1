/*
 * Provides the boss EventLoopGroup as a singleton bean qualified with BossEventLoopGroup and Any.
 * The instance is not built here: create() returns whatever the supplier that Main stores under
 * this bean's identifier yields, which is core.bossSupplier().
 */
package io.netty.channel;

import io.quarkus.arc.setup.AbstractBean;
import io.quarkus.netty.BossEventLoopGroup;

import java.lang.annotation.Annotation;
import java.util.Set;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.inject.Singleton;

public class EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean extends AbstractBean<EventLoopGroup> {

    private static final Set<Annotation> QUALIFIERS = Set.of(BossEventLoopGroup.Literal.INSTANCE, Any.Literal.INSTANCE);

    public EventLoopGroup_6ef9dd9271a740aaa271e8a1efa2231088d015f4_Synthetic_Bean() {
        // Only one type is passed, so EventLoopGroup is both the bean class and the lookup type,
        // and AbstractBean adds Object.
        super("6ef9dd9271a740aaa271e8a1efa2231088d015f4", Singleton.class, EventLoopGroup.class);
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return QUALIFIERS;
    }

    @Override
    public EventLoopGroup create(CreationalContext<EventLoopGroup> creationalContext) {
        return supplied();
    }
}
