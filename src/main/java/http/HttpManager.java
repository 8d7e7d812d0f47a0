/*
 * Keeps one OkHttpClient behind a lazily created singleton and uses it for GET requests whose
 * parameters are URL-encoded into a query string. requestAsync enqueues the call on OkHttp's
 * dispatcher and reports through a TypeToken2 callback. A 200 body is parsed with Gson into
 * callback.type and passed to onResult. Other status codes, I/O failures and parse errors go to
 * onError. Certificates are checked against the platform defaults supplied by SslUtils.
 */
package http;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.typetoken.TypeToken2;

import dolphin.util.ObjectUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;

public class HttpManager {
    public static HttpManager instance;
    public OkHttpClient client;

    public HttpManager() {
        if (client == null) {
            // Allows TLS 1.2 down to 1.0 with every enabled cipher suite. The added CLEARTEXT spec
            // lets plain http URLs through as well.
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                    .allEnabledCipherSuites()
                    .build();

            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(cs);
            specs.add(new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT).build());
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Read, connect and write each time out after 10 seconds. The pool keeps up to 32 idle
            // connections for 5 minutes each.
            builder.readTimeout(10, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(32, 5, TimeUnit.MINUTES))
                    .connectionSpecs(specs)
                    .sslSocketFactory(SslUtils.getSslSocketFactory(), (javax.net.ssl.X509TrustManager) SslUtils.getDefaultTrustManagers()[0])
                    .hostnameVerifier(SslUtils.getDefaultHostnameVerifier());
            client = builder.build();
        }
    }

    /**
     * The first caller builds the client inside the class lock, and later callers get the same
     * instance.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }

        }

        return instance;
    }

    /**
     * Joins entries as key=value with & between them and no trailing separator. Only values are
     * UTF-8 form-encoded, keys go in raw, and order follows the HashMap. Example: {q:"a b"} gives
     * "q=a+b", and a null value becomes the text "null".
     */
    public final String buildQuery(HashMap<String, String> params) {
        int index = 0;
        StringBuilder builder = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            index++;
            builder.append(key).append("=").append(encodeValue(String.valueOf(params.get(key))))
                    .append(params.size() > index ? "&" : "");
        }
        return builder.toString();
    }

    /**
     * UTF-8 is a required charset on every Java platform, so the raw-value fallback is not
     * expected to run.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The query is appended straight after url, so the caller must supply the ? or & before it.
     * params must be non-null.
     */
    public void requestAsync(String url, HashMap<String, String> params, final TypeToken2 callback) {
        Request request = new Request.Builder()
                .url(url + buildQuery(params))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callback != null) {
                    callback.onError(-1, e.toString());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    // Only exactly 200 counts as success, so a code such as 204 goes to onError.
                    if (response.code() == 200) {
                        if (callback != null) {
                            if (ObjectUtil.isNotEmpty(response.body())) {
                                callback.onResult(new Gson().fromJson(response.body().string(), (Type) callback.type));
                            } else {
                                // Gson returns null for empty input, so onResult receives null
                                // here.
                                callback.onResult(new Gson().fromJson("", (Type) callback.type));
                            }
                        }

                    } else {
                        if (callback != null) {
                            callback.onError(response.code(), response.message());
                        }
                        // Only non-200 responses are closed here. On the 200 path, body().string()
                        // reads the body fully and closes it.
                        response.close();
                    }

                } catch (Exception e) {
                    // Body read and Gson parse failures land here and become onError(-1, message).
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(-1, e.toString());
                    }
                }
            }
        });
    }
}
