package com.ixtalin.cbliveline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's server in tests, as a rule, where API_URL points: answers each action with the body set for it,
 * or HTTP 500 when none is, records the actions asked for, and serves its logo URL as a small PNG.
 */
class FakeApi extends ExternalResource {
    final Map<String, String> bodies = new ConcurrentHashMap<>();
    final List<String> actions = new CopyOnWriteArrayList<>();
    String logo;
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        URI api = URI.create(RuntimeEnvironment.getApplication().getString(R.string.API_URL));
        logo = "http://" + api.getHost() + ":" + api.getPort() + "/logo.png";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        server = HttpServer.create(new InetSocketAddress(api.getHost(), api.getPort()), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            byte[] body = png.toByteArray();
            if (query != null) {
                String action = query.substring(query.indexOf("action=") + "action=".length());
                actions.add(action);
                body = bodies.containsKey(action) ? bodies.get(action).getBytes(StandardCharsets.UTF_8) : null;
            }
            exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    /** Lets time pass on the main looper, in steps that give the network threads real time. */
    static void idle(long millis) throws InterruptedException {
        for (long passed = 0; passed < millis; passed += 100) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Idles until done holds, for at most 30 s of main-looper time. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
