/*
 * Boots the container in-process and checks how it wires beans together. boot fills a map of
 * suppliers keyed by bean identifiers, such as the ones the Vertx and managed executor beans pass
 * to super. It hands the map to ArcRecorder before Arc.initialize and keeps the container in a
 * static field that every test reads through instance. The tests cover bean counts, the Vert.x
 * wrapper APIs sharing one Vertx, router observation, request scope, context propagation,
 * qualifier lookup, lifecycle observers, Jackson customization and interceptor resolution. One
 * Vertx and a two-thread pool serve all tests and are released in shutdown.
 */
package io.quarkus.arc.setup;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.quarkus.arc.Arc;
import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.InjectableInterceptor;
import io.quarkus.arc.Lock;
import io.quarkus.arc.impl.ArcContainerImpl;
import io.quarkus.arc.impl.InterceptorInvocation;
import io.quarkus.arc.impl.InvocationContexts;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.LifecycleEventRunner;
import io.quarkus.jackson.ObjectMapperCustomizer;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.runtime.VertxProducer;
import io.netty.channel.EventLoopGroup;
import io.smallrye.context.api.CurrentThreadContext;
import io.vertx.core.Vertx;
import io.vertx.core.eventbus.EventBus;
import io.vertx.core.impl.VertxImpl;
import io.vertx.ext.web.Router;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.enterprise.context.BeforeDestroyed;
import javax.enterprise.context.ContextNotActiveException;
import javax.enterprise.context.control.ActivateRequestContext;
import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.inject.spi.InterceptionType;
import javax.enterprise.inject.spi.Interceptor;
import javax.enterprise.inject.spi.ObserverMethod;
import javax.enterprise.util.AnnotationLiteral;
import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.context.ThreadContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class Default_ComponentsProviderTest {

    /**
     * Arguments the CommandLineArguments-qualified String[] bean must return; assertArrayEquals
     * compares them element by element.
     */
    private static final String[] ARGS = { "--flag", "value" };
    private static Vertx vertx;
    private static ExecutorService executor;
    private static ArcContainer container;

    // The synthetic beans' instances go into the supplier map as the start puts them.
    @BeforeAll
    static void boot() {
        vertx = Vertx.vertx();
        executor = Executors.newFixedThreadPool(2);
        Map<String, Supplier<?>> synthetic = new HashMap<>();
        synthetic.put("7c31d5064e6d5db248fafa10f188ca6323f3f983", () -> vertx);
        // The cast is evaluated now, at put time, so a Vertx that is not a VertxImpl fails the
        // boot rather than a later lookup.
        synthetic.put("6ef9dd9271a740aaa271e8a1efa2231088d015f4", ((VertxImpl) vertx)::getAcceptorEventLoopGroup);
        synthetic.put("e0d9529bd8e82f33c3bbdde0861773027f3f2e0a", vertx::nettyEventLoopGroup);
        // Unlike the lambdas above, this call runs at once; the supplier it returns wraps the
        // two-thread pool and is what gets stored.
        synthetic.put("0505f622115eaa262b210fc3b01d9d188e2c3191",
                new SmallRyeContextPropagationRecorder().initializeManagedExecutor(executor));
        synthetic.put("1db071b8dcb8b723de56cb86df6920a2d21e0e9c", () -> ARGS);
        // The map is handed over before Arc.initialize so it is in place when the container
        // starts.
        new ArcRecorder().initStaticSupplierBeans(synthetic);
        container = Arc.initialize();
    }

    @AfterAll
    static void shutdown() {
        Arc.shutdown();
        vertx.close();
        // shutdown lets queued tasks finish but does not wait for them.
        executor.shutdown();
    }

    private static <T> T instance(Class<T> type, Annotation... qualifiers) {
        return container.instance(type, qualifiers).get();
    }

    @Test
    void bootsFromTheProvider() {
        ArcContainerImpl impl = ArcContainerImpl.instance();
        // 24 beans and the container's 3 built-in ones
        assertEquals(27, impl.getBeans().size());
        // Three interceptors, one for each binding on bound, which
        // interceptorsResolveForTheirBindings checks resolves exactly one each.
        assertEquals(3, impl.getInterceptors().size());
        assertEquals(2, impl.getObservers().size());
        assertEquals(36, impl.getRemovedBeans().size());
        // ObjectMapper has no bean here; isAvailable reports false instead of the lookup throwing.
        assertFalse(container.instance(ObjectMapper.class).isAvailable());
    }

    @Test
    void vertxApisWrapTheOneVertx() throws Exception {
        // Each wrapper's getDelegate must be the exact Vertx from boot, and each wrapped event bus
        // the core one.
        assertSame(vertx, instance(Vertx.class));
        assertSame(vertx, instance(io.vertx.mutiny.core.Vertx.class).getDelegate());
        assertSame(vertx, instance(io.vertx.axle.core.Vertx.class).getDelegate());
        assertSame(vertx, instance(io.vertx.reactivex.core.Vertx.class).getDelegate());
        EventBus eventBus = instance(EventBus.class);
        assertSame(vertx.eventBus(), eventBus);
        assertSame(eventBus, instance(io.vertx.axle.core.eventbus.EventBus.class).getDelegate());
        assertSame(eventBus, instance(io.vertx.reactivex.core.eventbus.EventBus.class).getDelegate());
        // The future carries the event-loop callback's value to the test thread; the 5-second
        // timeout fails the test instead of hanging it.
        CompletableFuture<Object> received = new CompletableFuture<>();
        eventBus.consumer("greeting", message -> received.complete(message.body()));
        // A message published on the Mutiny bus reaching the core consumer shows that both share
        // one bus.
        instance(io.vertx.mutiny.core.eventbus.EventBus.class).publish("greeting", "hello");
        assertEquals("hello", received.get(5, TimeUnit.SECONDS));
    }

    @Test
    void routerEventAddsTheUiRoute() {
        Router router = Router.router(vertx);
        // Firing through the BeanManager reaches VertxRouter.setupRouter via its observer, which
        // adds exactly one route, the one on "/".
        container.beanManager().getEvent().select(Router.class).fire(router);
        assertEquals(1, router.getRoutes().size());
        assertEquals("/", router.getRoutes().get(0).getPath());
    }

    @Test
    void currentRequestNeedsTheRequestContext() {
        // A dynamic proxy whose every method returns null is enough, since only its identity is
        // compared.
        RoutingContext current = (RoutingContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { RoutingContext.class }, (proxy, method, args) -> null);
        // setCurrent and the lookup work only while the request context is active; the finally
        // block terminates it even when an assertion fails.
        container.requestContext().activate();
        try {
            instance(CurrentVertxRequest.class).setCurrent(current);
            assertSame(current, instance(RoutingContext.class));
        } finally {
            container.requestContext().terminate();
        }
        // Once the request context has ended, resolving RoutingContext again must fail with
        // ContextNotActiveException.
        assertThrows(ContextNotActiveException.class, () -> instance(RoutingContext.class));
    }

    @Test
    void contextPropagationRunsTasks() throws Exception {
        // contextualSupplier wraps the supplier and get runs it on this thread, while supplyAsync
        // runs on the managed executor's pool.
        assertEquals("supplied", instance(ThreadContext.class).contextualSupplier(() -> "supplied").get());
        assertEquals("ran", instance(ManagedExecutor.class).supplyAsync(() -> "ran").get(5, TimeUnit.SECONDS));
    }

    @Test
    void syntheticBeansResolveByQualifier() {
        // Both groups have the type EventLoopGroup, so only the qualifier tells them apart; each
        // must be the object its supplier returned in boot.
        assertSame(((VertxImpl) vertx).getAcceptorEventLoopGroup(),
                instance(EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE));
        assertSame(vertx.nettyEventLoopGroup(), instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE));
        // An empty anonymous AnnotationLiteral subclass acts as the CommandLineArguments
        // qualifier.
        assertArrayEquals(ARGS, instance(String[].class, new AnnotationLiteral<CommandLineArguments>() { }));
    }

    @Test
    void lifecycleEventsAndTheShutdownObserver() {
        LifecycleEventRunner runner = instance(LifecycleEventRunner.class);
        // Firing startup then shutdown must complete without error before the BeforeDestroyed
        // observer is inspected.
        runner.fireStartupEvent();
        runner.fireShutdownEvent();
        // Exactly one observer listens for the application context's BeforeDestroyed, and it is
        // declared on VertxProducer.
        Set<ObserverMethod<? super Object>> observers = container.beanManager()
                .resolveObserverMethods(new Object(), BeforeDestroyed.Literal.APPLICATION);
        assertEquals(1, observers.size());
        ObserverMethod<? super Object> undeploy = observers.iterator().next();
        assertSame(VertxProducer.class, undeploy.getBeanClass());
        // The observer is notified by hand, with the container's string form as the payload.
        undeploy.notify(container.toString());
        assertTrue(container.beanManager().resolveObserverMethods(new Object()).isEmpty());
    }

    @Test
    void customizerRegistersJacksonModules() throws Exception {
        // A plain new mapper is used, since no ObjectMapper bean exists to inject.
        ObjectMapper mapper = new ObjectMapper();
        instance(ObjectMapperCustomizer.class).customize(mapper);
        // Optional as its bare value and LocalDate as a [year, month, day] array are what Jackson
        // writes with its Jdk8 and Java time modules registered.
        assertEquals("\"x\"", mapper.writeValueAsString(Optional.of("x")));
        assertEquals("[2020,1,2]", mapper.writeValueAsString(LocalDate.of(2020, 1, 2)));
    }

    /**
     * Carries the three interceptor bindings under test; its empty body never runs, because the
     * test supplies its own lambda as the target.
     */
    @Lock
    @ActivateRequestContext
    @CurrentThreadContext
    void bound() {
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    void interceptorsResolveForTheirBindings() throws Exception {
        BeanManager beanManager = container.beanManager();
        Method bound = getClass().getDeclaredMethod("bound");
        for (Annotation binding : bound.getAnnotations()) {
            // Each binding annotation on bound must resolve exactly one around-invoke interceptor.
            assertEquals(1, beanManager.resolveInterceptors(InterceptionType.AROUND_INVOKE, binding).size());
        }
        Annotation activate = bound.getAnnotation(ActivateRequestContext.class);
        List<Interceptor<?>> found = beanManager.resolveInterceptors(InterceptionType.AROUND_INVOKE, activate);
        // A raw cast, since resolveInterceptors yields Interceptor<?> while the invocation below
        // needs an InjectableInterceptor; the first match is used.
        InjectableInterceptor interceptor = (InjectableInterceptor) found.get(0);
        // The target lambda reports whether the request context is active; true inside and false
        // afterwards shows the interceptor activates it only for the call.
        Object active = InvocationContexts.performAroundInvoke(this, bound,
                ctx -> container.requestContext().isActive(), new Object[0],
                List.of(InterceptorInvocation.aroundInvoke(interceptor, container.instance(interceptor).get())),
                Set.of(activate));
        assertTrue((Boolean) active);
        assertFalse(container.requestContext().isActive());
    }
}
