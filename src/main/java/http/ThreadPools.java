/*
 * A request starts at get() or newRequest(), whose GetBuilder builds a RequestCall that holds the
 * OkHttp Request and the id. execute enqueues it on the client of the shared getInstance() object
 * and posts each callback step through that object's main-thread executor: onBefore first, then
 * onSuccess or onError, each followed by onAfter.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.loader.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Simple asynchronous GET requests whose results reach a {@link ResponseCallback}: the body is
 * parsed on the network thread, and onBefore, onSuccess, onError and onAfter run on the main
 * thread, which {@link #getExecutor()} also hands out.
 */
public class ThreadPools {
    /**
     * volatile, so a thread that finds it set by the double-checked getInstance also sees the
     * fields the constructor filled in.
     */
    private static volatile ThreadPools instance;

    public final OkHttpClient client;
    private final Executor mainExecutor;

    /**
     * An object built directly gets its own client, but RequestCall.execute always uses the one
     * from getInstance.
     */
    public ThreadPools() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each task is posted to the main looper's queue, so tasks run in the order they were
        // handed in.
        mainExecutor = handler::post;
    }

    public static ThreadPools getInstance() {
        if (instance == null) {
            synchronized (ThreadPools.class) {
                if (instance == null) {
                    instance = new ThreadPools();
                }
            }
        }
        return instance;
    }

    /** Runs tasks on the main thread. */
    public Executor getExecutor() {
        return mainExecutor;
    }

    /** A new GET request. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static GetBuilder newRequest() {
        return get();
    }

    public static class GetBuilder {
        public String url;
        public Object tag;
        /**
         * Left at 0 unless set; passed unchanged to every callback method.
         */
        public int id;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public GetBuilder id(int id) {
            this.id = id;
            return this;
        }

        /**
         * The url must be set first, since OkHttp's Request.Builder rejects a null or malformed
         * one.
         */
        public RequestCall build() {
            Request.Builder b = new Request.Builder().url(url).get();
            if (tag != null) {
                b.tag(tag);
            }
            return new RequestCall(b.build(), id);
        }
    }

    public static class RequestCall {
        public final Request request;
        public final int id;

        public RequestCall(Request request, int id) {
            this.request = request;
            this.id = id;
        }

        /** Sends the request; a null callback means {@link ResponseCallback#NO_OP}. */
        @SuppressWarnings("unchecked")
        public void execute(ResponseCallback callback) {
            final ResponseCallback cb = callback != null ? callback : ResponseCallback.NO_OP;
            final Executor main = getInstance().getExecutor();
            // Posted before enqueue, so it runs ahead of the result callbacks that the network
            // thread posts later to the same queue.
            main.execute(() -> cb.onBefore(id));
            getInstance().client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    fail(call, e);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        // A call canceled while its response arrived is reported as an error and
                        // not parsed.
                        if (call.isCanceled()) {
                            fail(call, new IOException("Canceled!"));
                            return;
                        }
                        if (!cb.isSuccessful(response, id)) {
                            fail(call, new IOException("request failed, response code is: " + response.code()));
                            return;
                        }
                        // Parsing runs on OkHttp's thread; any exception it throws reaches onError
                        // through the catch below.
                        final Object result = cb.parse(response, id);
                        main.execute(() -> {
                            cb.onSuccess(result, id);
                            cb.onAfter(request, id);
                        });
                    } catch (Exception e) {
                        fail(call, e);
                    } finally {
                        // This closes the body before the posted onSuccess runs, so the parsed
                        // result must not read from the response later.
                        if (response.body() != null) {
                            response.body().close();
                        }
                    }
                }

                // Each failure posts onError and then onAfter as one task, so onAfter follows
                // onError just as it follows onSuccess.
                private void fail(final Call call, final Exception e) {
                    main.execute(() -> {
                        cb.onError(call, e, id);
                        cb.onAfter(request, id);
                    });
                }
            });
        }
    }
}
