/*
 * Runs PlayConfigManager against an in-process HTTP server to check that a fetched value is
 * readable and that the init callback hears about it exactly once. startServer binds a server on a
 * free loopback port that answers /config/play with a fixed JSON body and points HostInterceptor
 * at it; stopServer undoes both. The test starts the manager and polls until a state arrives.
 */
package app.config4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvenor.task.http.host.HostInterceptor;
import com.sun.net.httpserver.HttpServer;

import appcontext.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The player config fetch tells the registered init callback when the config is ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayConfigManagerTest {

    HttpServer server;

    @Before
    public void startServer() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // host is set; backlog 0 asks for the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config/play", exchange -> {
            // The body gives v3_hdr the string "1", read back later through getConfigValue; the
            // declared length equals the byte count.
            byte[] answer = "{\"data\":{\"v3_hdr\":\"1\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        HostInterceptor.setHost("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Resets the host set in startServer before the server goes away.
        HostInterceptor.setHost(null);
        server.stop(0);
    }

    @Test
    public void initCallbackHearsThatTheConfigIsLoaded() throws Exception {
        final List<Integer> states = new ArrayList<>();
        PlayConfigManager manager = PlayConfigManager.getInstance(RuntimeEnvironment.getApplication());
        manager.setInitCallback(states::add);

        manager.start();
        // Each round idles the main looper, so callbacks posted there run, then sleeps so work on
        // other threads can go on; it stops at the first state or after 250 rounds of 20 ms, about
        // 5 s.
        for (int i = 0; i < 250 && states.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals("1", manager.getConfigValue("v3_hdr"));
        // Exactly one state is expected, so a repeated notification fails the test.
        assertEquals(1, states.size());
        assertEquals(ServerConfig.STATE_LOADED, (int) states.get(0));
    }
}
