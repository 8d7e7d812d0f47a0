/*
 * Sets common request headers and, on the way back, replaces a gzip-encoded response body with its
 * decompressed text. Content-type, Authorization and Connection are set with header(), which
 * replaces any value the caller gave. The other fixed headers and every entry of
 * NetworkConfig.getHeads() are appended with addHeader, so existing values of the same name are
 * kept alongside.
 */
package app.http.interceptor;

import android.text.TextUtils;

import com.alibaba.fastjson.util.IOUtils;
import com.belnono.base.network.config.NetworkConfig;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import app.context.AppContextHolder;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * http请求设置请求头
 *
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> headers = NetworkConfig.getHeads();
        String token = NetworkConfig.getToken();
        //设置请求头信息
        Request.Builder builder = request.newBuilder()
                .header("Content-type", "application/x-www-form-urlencoded;charset=UTF-8")//设置请求的信息
                .header("Authorization", token)
                .header("Connection", "keep-alive")
                .addHeader("Accept", "*/*")
                .addHeader("Cookie", "")
                .addHeader("appName", "android_remote")
                .addHeader("X-MgPay-Token", token)
                .addHeader("appVersion", com.belnono.base.lib.utils.AppUtils.getSdkVersion(AppContextHolder.getContext()));
        try {
            // Extra headers from NetworkConfig are added after the fixed ones. Entries with an
            // empty name or a null value are skipped, and any exception while copying is printed
            // without stopping the request.
            if (headers != null) {
                Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    if (!TextUtils.isEmpty(next.getKey()) && next.getValue() != null) {
                        builder.addHeader(next.getKey(), next.getValue());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        Response originalResponse = chain.proceed(builder.build());
        if (originalResponse != null) {
            try {
                Headers headers1 = originalResponse.headers();
                // Only responses whose Content-Encoding header equals "gzip", ignoring case, are
                // rewritten. Other responses pass through untouched.
                if (headers1 != null && "gzip".equalsIgnoreCase(headers1.get("Content-Encoding"))) {
                    ResponseBody logRes = originalResponse.body();
                    //原本的response body内容
                    long contentLength = logRes.contentLength();
                    BufferedSource source = logRes.source();
                    // The whole compressed body is buffered first. A clone is handed to GzipSource
                    // so the original buffered bytes are left in place.
                    source.request(Long.MAX_VALUE); // Buffer the entire body.
                    Buffer buffer = source.buffer();
                    //获取gzip的长度
                    long gzippedLength = buffer.size();
                    //解码
                    GzipSource gzippedResponseBody = null;
                    Buffer buffer_decode = null;
                    try {
                        gzippedResponseBody = new GzipSource(buffer.clone());
                        buffer_decode = new Buffer();
                        buffer_decode.writeAll(gzippedResponseBody);
                    } finally {
                        if (gzippedResponseBody != null) {
                            gzippedResponseBody.close();
                        }
                    }
                    Charset responseCharset = IOUtils.UTF8;
                    MediaType contentType = logRes.contentType();
                    if (contentType != null) {
                        responseCharset = contentType.charset(responseCharset);
                    }
                    // The decompressed bytes are decoded with the Content-Type charset, or UTF-8
                    // when none is given. The body is rebuilt with the same media type.
                    String bodyString = buffer_decode.readString(responseCharset);
                    //创建新的body
                    ResponseBody body = ResponseBody.create(contentType, bodyString);
                    originalResponse = originalResponse.newBuilder().body(body).build();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return originalResponse;

    }
}
