/*
 * Starts the whole application with Main.start and checks it over real HTTP. Each test calls start
 * itself, so a test can set ui.api.url first. stop closes the returned StartupContext after every
 * test and clears that property. get builds its URL from quarkus.http.port on each call, so it
 * works only after start has written the real port back.
 */
package io.quarkus.runner;

import io.quarkus.arc.Arc;
import io.quarkus.runtime.StartupContext;

import java.net.ConnectException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainTest {

    private StartupContext context;

    private static HttpResponse<String> get(String path) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                URI.create("http://localhost:" + System.getProperty("quarkus.http.port") + path)).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    // Port 0 lets the server pick a free port, which it writes back to quarkus.http.port.
    private void start() throws Exception {
        System.setProperty("quarkus.http.port", "0");
        context = Main.start(new String[0]);
    }

    @AfterEach
    void stop() {
        // context is whatever the last start returned, so each test must call start before this
        // runs.
        context.close();
        System.clearProperty("ui.api.url");
    }

    @Test
    void servesThePageWithTheDefaultSetting() throws Exception {
        start();
        HttpResponse<String> page = get("/");
        assertEquals(200, page.statusCode());
        assertTrue(page.headers().firstValue("Content-Type").get().startsWith("text/html"));
        // The URL is expected inside quotes, which come from index.html around the placeholder;
        // the body is the failure message.
        assertTrue(page.body().contains("\"http://localhost:8081\""), page.body());
        // No route handles /missing, so the server answers 404.
        assertEquals(404, get("/missing").statusCode());
    }

    @Test
    void servesThePageWithTheGivenSetting() throws Exception {
        // Set before start so the value is read when the application starts; stop clears it
        // afterwards.
        System.setProperty("ui.api.url", "http://api.test:9000");
        start();
        assertTrue(get("/").body().contains("\"http://api.test:9000\""));
    }

    @Test
    void closingStopsServerAndContainer() throws Exception {
        start();
        // The port is saved before close and set back afterwards so get builds the same URL; the
        // refused connection shows the server stopped, and the null container shows the container
        // was shut down.
        String port = System.getProperty("quarkus.http.port");
        context.close();
        assertNull(Arc.container());
        System.setProperty("quarkus.http.port", port);
        assertThrows(ConnectException.class, () -> get("/"));
    }
}
