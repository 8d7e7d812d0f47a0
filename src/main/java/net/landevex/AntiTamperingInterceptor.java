/*
 * Checks successful responses against a digest header and swaps mismatched ones for an error
 * response. When the HTTP client manager enables the check, a 200 response with a non-empty
 * X-verity header has that value compared with the digest of the body length followed by the
 * encoded request path. On a match the response passes through unchanged. On a mismatch the
 * interceptor logs, posts a Triple event on the event bus, closes the response and returns a
 * synthetic code-104 response.
 */
package net.landevex;

import android.text.TextUtils;
import android.util.Log;

import com.cyvenor.task.http.FileUtils;
import com.cyvenor.task.http.HttpClientManager;
import com.cyvenor.task.http.ResponseBodyUtils;

import java.io.IOException;

import kotlin.Triple;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import eventbus.EventBusProvider;

public class AntiTamperingInterceptor implements Interceptor {
    public final String tagName = "Network-AntiTampering";

    public final String errorMessage = "anti-tampering error~";

    public final String verityHeader = "X-verity";

    public final String emptyBody = "";

    public final String contentLengthHeader = "Content-Length";

    public final boolean checkVerity(HttpUrl request, String verity, Response response) {
        // Only the encoded path is digested, so the query string and host do not affect the check.
        return computeVerity(request.encodedPath(), getContentLength(response)).equals(verity);
    }

    public final boolean isSuccessCode(int code) {
        return code == 200;
    }

    public final Response buildErrorResponse(Request call) {
        // Code 104 matches the code posted by reportTampering, and the body is an empty JSON-typed
        // string.
        return new Response.Builder().protocol(Protocol.HTTP_1_1).request(call).body(ResponseBody.create(MediaType.get("application/json"), "")).code(104).message(this.errorMessage).build();
    }

    public final int getContentLength(Response resp) {
        int length = 0;
        String str = resp.header(this.contentLengthHeader);
        // Uses the Content-Length header first. If the header is absent, it uses the body's
        // reported length, and measures the body only when that length is -1 (unknown). An
        // unparsable header leaves the result at 0.
        try {
            if (str != null) {
                length = Integer.parseInt(str);
            } else {
                length = (int) resp.body().contentLength();
                if (length == -1) {
                    length = ResponseBodyUtils.measureLength(resp.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return length;
    }

    // Digest of the body length followed by the URL
    public final String computeVerity(String url, int len) {
        StringBuilder sb = new StringBuilder();
        // For example, length 42 and path "/a/b" give the digest input "42/a/b".
        sb.append(len);
        sb.append(url);
        return FileUtils.digest(sb.toString());
    }

    public final void reportTampering(String url) {
        try {
            EventBusProvider.get(Triple.class).post(new Triple<>(String.valueOf(104), url, "接口被篡改了～"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request call = chain.request();
        Response response = chain.proceed(call);
        if (HttpClientManager.getInstance().isAntiTamperingEnabled()) {
            int code = response.code();
            if (isSuccessCode(code)) {
                try {
                    String verity = response.header(this.verityHeader);
                    // A missing or empty header skips verification and returns the response as is.
                    if (!TextUtils.isEmpty(verity)) {
                        if (checkVerity(call.url(), verity, response)) {
                            return response;
                        }
                        Log.e(this.tagName, "接口请求response被篡改，请求接口:" + call.url().toString());
                        reportTampering(call.url().toString());
                        response.close();
                        return buildErrorResponse(call);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
