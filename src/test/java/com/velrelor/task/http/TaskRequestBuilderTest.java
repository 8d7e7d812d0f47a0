/*
 * Each test starts a local HttpServer on a free loopback port and points HostInterceptor at it, so
 * requests addressed to api.app.example reach that server. The handler records every hit in seen
 * and answers one fixed JSON body with the status held in status. Assertions run as soon as
 * request returns, so the callback must already have run by then. After each test the host is
 * cleared and the server is stopped.
 */
package com.velrelor.task.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import androidx.annotation.Nullable;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;
import com.velrelor.task.http.host.HostInterceptor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.common.task.ErrorInfo;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;

/**
 * A request made through TaskRequestBuilder goes through okhttp to the host that the setting
 * gives, and its JSON answer comes back parsed into the caller's model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TaskRequestBuilderTest {

    /**
     * Its fields match the "name" and "count" in the answer's data object.
     */
    public static class Info {
        public String name;
        public int count;
    }

    HttpServer server;
    /**
     * Each entry is "METHOD URI original-host", for example "GET /v1/info?id=7 api.app.example".
     */
    final List<String> seen = new ArrayList<>();
    /**
     * JUnit builds a new instance for each test, so this is back to 200 unless a test sets it
     * before sending.
     */
    int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/info", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst(HostInterceptor.ORIGINAL_HOST_HEADER));
            // The body is the same for every status, so a failure result can only come from the
            // status code.
            byte[] body = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"name\":\"abc\",\"count\":3}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The host is set after start so that it carries the port actually bound.
        HostInterceptor.setHost("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        HostInterceptor.setHost(null);
        // A delay of 0 closes open exchanges at once.
        server.stop(0);
    }

    static class Recorder extends HttpCallBack<Info> {
        Info success;
        /**
         * Stays -1 while no failure has been reported.
         */
        int failedStatus = -1;
        String failedMsg;

        @Override
        public void onCachedResult(Info param) {
        }

        @Override
        public void onSuccess(Info param) {
            success = param;
        }

        @Override
        public void onFailure(@Nullable Info param, int httpStatus, int code, @Nullable String msg, @Nullable Throwable ex) {
            failedStatus = httpStatus;
            failedMsg = msg;
        }
    }

    @Test
    public void requestReachesTheSetHostAndParsesTheAnswer() {
        TaskRequestBuilder builder = new TaskRequestBuilder(RuntimeEnvironment.getApplication(), new TaskManager(true), null);
        HttpParams params = new HttpParams();
        params.put("id", "7");
        Recorder callback = new Recorder();

        // The URL's host is only a name here: the interceptor sends the request to the local
        // server and passes the name along in the original-host header.
        builder.request("https://api.app.example/v1/info", params, callback);

        assertEquals(1, seen.size());
        assertEquals("GET /v1/info?id=7 api.app.example", seen.get(0));
        assertNotNull(callback.success);
        assertEquals("abc", callback.success.name);
        assertEquals(3, callback.success.count);
        assertEquals(-1, callback.failedStatus);
    }

    @Test
    public void serviceUnavailableIsReportedAsRetryAfterWithoutRetrying() {
        status = 503;
        TaskRequestBuilder builder = new TaskRequestBuilder(RuntimeEnvironment.getApplication(), new TaskManager(true), null);
        Recorder callback = new Recorder();

        builder.request("https://api.app.example/v1/info", new HttpParams(), callback);

        // A single hit in seen shows the 503 was reported without a second attempt.
        assertEquals(1, seen.size());
        assertNull(callback.success);
        assertEquals(503, callback.failedStatus);
        assertEquals("Retry-After", callback.failedMsg);
    }

    /** A request that a full pool turns away ends, rather than staying marked running for ever. */
    @Test
    public void requestTurnedAwayByAFullPoolDoesNotStayRunning() throws Exception {
        // There is one thread and a SynchronousQueue, which holds no task. Once that thread is
        // busy, any further execute is rejected.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>());
        CountDownLatch busy = new CountDownLatch(1);
        // Keeps the pool's only thread blocked until busy is counted down.
        pool.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        try {
            TaskRequestBuilder builder = new TaskRequestBuilder(RuntimeEnvironment.getApplication(), new TaskManager(pool, false), null);
            ErrorInfo key = builder.request("https://api.app.example/v1/info", new HttpParams(), new Recorder());
            // Runs whatever was posted to the main looper before the running state is checked.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertFalse(builder.isRunning(key, false));
        } finally {
            // Releases the blocked thread before shutdown, so the pool's thread can end.
            busy.countDown();
            pool.shutdown();
        }
    }
}
