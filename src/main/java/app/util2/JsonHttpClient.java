/*
 * Sends JSON POST requests asynchronously through one shared OkHttp client with 10-second connect
 * and 15-second read and write timeouts. postJson sets fixed default headers, lets caller headers
 * replace them, and enqueues the call. Transport failures, unreadable bodies and non-2xx statuses
 * go to HttpCallback.onError; 2xx responses go to onSuccess with the body text.
 */
package app.util2;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class JsonHttpClient {

    public static final String logTag = "HttpUtils";

    // 公用的 MediaType
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    // 公用的 OkHttpClient
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .writeTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
            .build();

    /**
     * 通用的 POST JSON 请求方法
     *
     * @param url      请求的接口地址
     * @param jsonBody 请求的 JSON 内容
     * @param parms    请求头参数（可为 null）
     * @param callback 回调接口
     */
    public static void postJson(String url, JSONObject jsonBody, Map<String, String> parms, final HttpCallback callback) {
        // 构建请求体
        RequestBody body = RequestBody.create(jsonMediaType, jsonBody.toString());


        // 构建请求
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(body)
                .header("Accept", "*/*")
                .header("Connection", "keep-alive")
                .header("Content-Type", "application/json")
                .header("User-Agent", "PostmanRuntime-ApipostRuntime/1.1.0");

        // Request.Builder.header replaces any value already set under that name, so caller entries
        // override the defaults above. Entries with a null key or value are skipped.
        if (parms != null && !parms.isEmpty()) {
            for (Map.Entry<String, String> entry : parms.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }

        Request request = builder.build();
        // 执行异步请求
        client.newCall(request).enqueue(new Callback() {
            // Runs on OkHttp's background thread when the call fails before a response arrives,
            // for example on a timeout or a refused connection.
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(logTag, "Request Failed: " + e.getMessage());
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Stays "" when the response has no body, so callbacks never receive null text.
                String responseData = "";
                try {
                    if (response.body() != null) {
                        responseData = response.body().string();
                    }
                } catch (IOException e) {
                    Log.e(logTag, "Read Response Failed: " + e.getMessage());
                    if (callback != null) {
                        callback.onError(e);
                    }
                    return;
                }
                if (callback != null) {
                    // isSuccessful covers status codes 200 to 299.
                    if (response.isSuccessful()) {
                        callback.onSuccess(responseData);
                    } else {
                        // Error responses keep their body text in the message, for example "HTTP
                        // 404: <body>".
                        callback.onError(new IOException("HTTP " + response.code() + ": " + responseData));
                    }
                }
            }
        });
    }

    /**
     * Both methods are called on OkHttp's callback thread, not the Android main thread. A null
     * callback means the outcome is only logged.
     */
    public interface HttpCallback {
        void onSuccess(String response);

        void onError(IOException e);
    }
}
