/*
 * Serves the root page. When a Router event is observed, it adds a GET handler on "/" that reads
 * index.html through Vert.x's asynchronous file system. It swaps the ${UI_API_URL} placeholder for
 * the configured URL and sends the result as HTML.
 */
package org.kie.kogito.trusty.ui;

import io.vertx.core.Vertx;
import io.vertx.ext.web.Router;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.event.Observes;
import javax.inject.Inject;
import org.eclipse.microprofile.config.inject.ConfigProperty;

@ApplicationScoped
public class VertxRouter {

    // Where the page's script sends its API calls.
    @ConfigProperty(name = "ui.api.url", defaultValue = "http://localhost:8081")
    String apiUrl;

    @Inject
    Vertx vertx;

    void setupRouter(@Observes Router router) {
        router.get("/").handler(ctx -> vertx.fileSystem().readFile("META-INF/resources/index.html", file -> {
            // A failed read goes to the route's failure handling instead of a response; the return
            // keeps file.result() from being used.
            if (file.failed()) {
                ctx.fail(file.cause());
                return;
            }
            // replace swaps every occurrence of the placeholder, and a page without one is sent
            // unchanged.
            ctx.response().putHeader("Content-Type", "text/html; charset=UTF-8")
                    .end(file.result().toString().replace("${UI_API_URL}", apiUrl));
        }));
    }
}
