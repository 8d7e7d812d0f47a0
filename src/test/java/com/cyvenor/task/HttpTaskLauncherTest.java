/*
 * Runs HttpTaskLauncher against a local JDK HttpServer that answers /feed/list with a fixed list
 * of two items and records the method, path and body of each request. HostInterceptor points at
 * that server before each test and is cleared after it. The first test sends a JSON POST to an
 * address on another host and asserts directly after request returns, so it needs the call and its
 * callback to be done by then. The second fills a one-thread pool that has no queue and checks
 * that the launcher's task is not left marked running.
 */
package com.cyvenor.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import androidx.annotation.Nullable;
import org.robolectric.RuntimeEnvironment;

import com.cyvenor.task.http.HttpCallBack;
import com.velrelor.task.http.HttpParams;
import com.cyvenor.task.http.host.HostInterceptor;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A JSON POST made through HttpTaskLauncher reaches the host that the setting gives, with its
 * body, and the list in the answer comes back parsed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpTaskLauncherTest {

    /**
     * The element type of the parsed list; each entry's title goes into the public field.
     */
    public static class Item implements com.velrelor.json.JsonInterface {
        public String title;
    }

    HttpServer server;
    /**
     * One line per request that reaches the server, in the form "method path body".
     */
    final List<String> seen = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for the host
        // setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feed/list", exchange -> {
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " " + body);
            byte[] answer = "{\"code\":200,\"data\":{\"list\":[{\"title\":\"a\"},{\"title\":\"b\"}]}}".getBytes(StandardCharsets.UTF_8);
            // The length is the number of bytes of the UTF-8 answer, which must match what is
            // written, not the number of characters.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Every launcher request now goes to this server whatever host its URL names, which is why
        // the tests can use an address on another host.
        HostInterceptor.setHost("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // The host is cleared before the server stops, so later tests do not send to a closed
        // port.
        HostInterceptor.setHost(null);
        server.stop(0);
    }

    @Test
    public void jsonPostReachesTheSetHostAndTheListComesBackParsed() {
        HttpTaskLauncher launcher = new HttpTaskLauncher(RuntimeEnvironment.getApplication(), new TaskManager(true), null);
        HttpParams params = new HttpParams();
        params.setMethod("POST");
        params.setBodyJson("{\"page\":1}");
        final List<List<Item>> results = new ArrayList<>();

        launcher.request("https://community.app.example/feed/list", params, new HttpCallBack<List<Item>>() {
            @Override
            public void onSuccess(List<Item> result) {
                results.add(result);
            }

            @Override
            public void onCacheLoaded(List<Item> result) {
            }

            @Override
            public void onFailure(@Nullable List<Item> result, int httpStatus, int errorCode, @Nullable String errorMessage, @Nullable Throwable e) {
                throw new AssertionError("failed: " + httpStatus + " " + e);
            }
        });

        assertEquals(1, seen.size());
        // The path is kept from the requested URL while the host is replaced, and the JSON body
        // arrives unchanged.
        assertEquals("POST /feed/list {\"page\":1}", seen.get(0));
        assertEquals(1, results.size());
        assertNotNull(results.get(0));
        // Two entries come back, in order: the second one's title is b, as in the fixed answer.
        assertEquals(2, results.get(0).size());
        assertEquals("b", results.get(0).get(1).title);
    }

    /** A request that a full pool turns away ends, rather than staying marked running for ever. */
    @Test
    public void requestTurnedAwayByAFullPoolDoesNotStayRunning() throws Exception {
        // One core thread, at most one thread and a SynchronousQueue that holds no tasks: while
        // that thread is busy, any further execute is rejected by the JDK's default AbortPolicy.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>());
        CountDownLatch busy = new CountDownLatch(1);
        // Blocks the only thread on the latch until the finally releases it, so the launcher's
        // task is the one turned away.
        pool.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        try {
            // The full pool is handed to the TaskManager, so the launcher's request has to be
            // submitted to it.
            HttpTaskLauncher launcher = new HttpTaskLauncher(RuntimeEnvironment.getApplication(), new TaskManager(pool, false), null);
            TaskKey key = launcher.request("https://community.app.example/feed/list", new HttpParams(), new HttpCallBack<List<Item>>() {
                @Override
                public void onSuccess(List<Item> result) {
                }

                @Override
                public void onCacheLoaded(List<Item> result) {
                }
            });
            // Running the main looper lets any work that the launcher posted after the rejection
            // run before the running state is read.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The key returned by request must not still count as running once its task has been
            // turned away.
            assertFalse(launcher.isRunning(key, false));
        } finally {
            // Releasing the latch lets the blocking task end, so shutdown can let the pool's
            // thread finish.
            busy.countDown();
            pool.shutdown();
        }
    }
}
