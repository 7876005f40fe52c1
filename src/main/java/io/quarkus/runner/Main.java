/*
 * Boots the application in a fixed order that later steps rely on. Configuration is installed
 * before any config object is filled. The executor and context propagation are set up before
 * Vert.x, the synthetic supplier map before the ArC container, and the router before the server
 * starts. main keeps the StartupContext that start returns only long enough to close it from a JVM
 * shutdown hook.
 */
package io.quarkus.runner;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Starts the application as the startup code that the Quarkus build step generates would: configuration, executor,
 * Vert.x, the ArC container from Default_ComponentsProvider, then the HTTP server.
 */
public class Main {

    public static void main(String[] args) throws Exception {
        StartupContext context = start(args);
        // start has already started the server by this point; the hook closes the context when the
        // JVM shuts down.
        Runtime.getRuntime().addShutdownHook(new Thread(context::close));
    }

    public static StartupContext start(String[] args) throws Exception {
        // The HTTP host source gets ordinal Integer.MIN_VALUE, so under MicroProfile Config
        // ordering any other source that sets the same property overrides it.
        QuarkusConfigFactory.setConfig(ConfigUtils.configBuilder(true)
                .withSources(new HttpHostConfigSource(Integer.MIN_VALUE)).build());
        // These config() calls come after setConfig so that the objects are filled from the
        // configuration just installed.
        VertxConfiguration vertxConfig = config(new VertxConfiguration());
        HttpConfiguration httpConfig = config(new HttpConfiguration());
        StartupContext context = new StartupContext();
        context.setCommandLineArguments(args);
        // The cast relies on StartupContext keeping its ShutdownContext under the class name as
        // the key.
        ShutdownContext shutdown = (ShutdownContext) context.getValue(ShutdownContext.class.getName());

        ExecutorService executor = new ExecutorRecorder().setupRunTime(shutdown, config(new ThreadPoolConfig()),
                LaunchMode.NORMAL);
        ArcRecorder arc = new ArcRecorder();
        SmallRyeContextPropagationRecorder propagation = new SmallRyeContextPropagationRecorder();
        // Static setup with the service-loaded providers and extensions comes before
        // configureRuntime hands over the executor.
        propagation.configureStaticInit(load(ThreadContextProvider.class), load(ContextManagerExtension.class));
        propagation.configureRuntime(executor);

        VertxCoreRecorder core = new VertxCoreRecorder();
        Supplier<Vertx> vertx = core.configureVertx(vertxConfig, LaunchMode.NORMAL, shutdown, List.of());
        // Keyed by the identifiers of the synthetic beans in Default_ComponentsProvider.
        Map<String, Supplier<?>> synthetic = new HashMap<>();
        synthetic.put("7c31d5064e6d5db248fafa10f188ca6323f3f983", vertx);
        // This key equals the identifier that the boss EventLoopGroup bean passes to AbstractBean,
        // so that bean's supplied() returns what core.bossSupplier() yields. The next key does the
        // same for the main group.
        synthetic.put("6ef9dd9271a740aaa271e8a1efa2231088d015f4", core.bossSupplier());
        synthetic.put("e0d9529bd8e82f33c3bbdde0861773027f3f2e0a", core.mainSupplier());
        synthetic.put("0505f622115eaa262b210fc3b01d9d188e2c3191", propagation.initializeManagedExecutor(executor));
        synthetic.put("1db071b8dcb8b723de56cb86df6920a2d21e0e9c",
                (Supplier<?>) context.getValue(StartupContext.RAW_COMMAND_LINE_ARGS));
        // The map is filled before the container is obtained, because supplied() throws
        // CreationException for any identifier that is not yet in the map.
        arc.initStaticSupplierBeans(synthetic);
        ArcContainer arcContainer = arc.getContainer(shutdown);
        arc.initExecutor(executor);
        BeanContainer container = arc.initBeanContainer(arcContainer, List.of());

        VertxHttpRecorder http = new VertxHttpRecorder();
        RuntimeValue<Router> router = http.initializeRouter(vertx);
        http.finalizeRouter(container, null, new ArrayList<>(), vertx, config(new LiveReloadConfig()),
                router, "/", LaunchMode.NORMAL, false, null, httpConfig, null,
                config(new ShutdownConfig()), executor);
        // The number of event-loop threads is derived from the same VertxConfiguration that
        // configured Vert.x.
        http.startServer(vertx, shutdown, config(new HttpBuildTimeConfig()), httpConfig, LaunchMode.NORMAL, false, true,
                core.calculateEventLoopThreads(vertxConfig), null);
        // Runs last, after startServer, with the same shutdown context and bean container.
        arc.handleLifecycleEvents(shutdown, container);
        return context;
    }

    /**
     * Fills the fields of a config root from the installed configuration and returns the same
     * object, so calls can be used directly as arguments.
     */
    private static <T> T config(T root) {
        ConfigInstantiator.handleObject(root);
        return root;
    }

    private static <T> List<T> load(Class<T> type) {
        List<T> found = new ArrayList<>();
        // ServiceLoader.load(Class) uses the thread context class loader. When nothing is
        // registered, the result is an empty list.
        ServiceLoader.load(type).forEach(found::add);
        return found;
    }
}
