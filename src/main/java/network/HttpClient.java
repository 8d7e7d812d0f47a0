/*
 * Every request goes through one shared OkHttp client with 15-second connect and read timeouts.
 * get and post only build the request; enqueue runs it asynchronously, reads and parses the body
 * on OkHttp's worker thread, then passes the parsed data, or any failure through fail, to the main
 * looper.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.HttpUtils;
import callback.ResponseCallback;
import json.JsonUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP client of the account and captcha pages: GET with the params as query, POST with
 * them as a form. The JSON answer is parsed into the callback's type and handed over on the main
 * thread; a transport error, a non-2xx status or an unreadable body goes to onFailure (code -1
 * when no answer came).
 */
public final class HttpClient {

    /**
     * An eager singleton, so all callers share the one OkHttp client and its connection pool.
     */
    private static final HttpClient INSTANCE = new HttpClient();

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper; every callback invocation is posted through it, so callbacks may
     * touch views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public <T> void get(String url, Map<String, String> params, ResponseCallback<T> callback) {
        Request request = new Request.Builder().url(HttpUtils.get(url, params)).get().build();
        enqueue(request, callback);
    }

    public <T> void post(String url, Map<String, String> params, ResponseCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null key are skipped and a null value is sent as an empty string,
                // so {"a": null} is sent as a=.
                if (entry.getKey() != null) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
        }
        String target = url != null && url.endsWith("?") ? url.substring(0, url.length() - 1) : url;
        Request request = new Request.Builder().url(target).post(form.build()).build();
        enqueue(request, callback);
    }

    private <T> void enqueue(Request request, ResponseCallback<T> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail(callback, -1, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Try-with-resources closes the body on every path, including the early returns
                // and the catch.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callback, response.code(), response.message());
                        return;
                    }
                    String text = body == null ? "" : body.string();
                    // Without a callback the body is still parsed as Object, but the result is
                    // only checked for null and then dropped.
                    final T data = JsonUtil.fromJson(text, callback == null ? Object.class : callback.getType());
                    if (data == null) {
                        // A null parse result is reported with the real HTTP status, for example
                        // 200, and not with -1.
                        fail(callback, response.code(), "empty response");
                        return;
                    }
                    if (callback != null) {
                        mainHandler.post(() -> callback.onSuccess(data));
                    }
                } catch (Exception e) {
                    // Read or parse exceptions also carry the HTTP status; only transport errors
                    // in onFailure use -1.
                    fail(callback, response.code(), e.getMessage());
                }
            }
        });
    }

    private void fail(ResponseCallback<?> callback, int code, String msg) {
        if (callback != null) {
            mainHandler.post(() -> callback.onFailure(code, msg));
        }
    }
}
