/*
 * Lets a single request override OkHttp's connect, write and read timeouts with a "timeOut" value
 * in milliseconds, taken from the URL query or, failing that, a request header. For example
 * timeOut=5000 makes the call run with 5-second limits on each phase. Values that are missing, not
 * numeric, or zero or less leave the request and its timeouts unchanged.
 */
package app.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 超时时间修改
 * 通过请求参数或请求头 timeOut（毫秒）修改单个请求的连接、读写超时时间。
 */
public class TimeoutInterceptor implements Interceptor {

    public TimeoutInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // The query parameter takes precedence; the header is read only when the query has no
        // non-empty timeOut.
        String timeOut = url.queryParameter("timeOut");
        if (TextUtils.isEmpty(timeOut)) {
            timeOut = request.header("timeOut");
        }
        if (!TextUtils.isEmpty(timeOut)) {
            try {
                int timeout = Integer.parseInt(timeOut);
                if (timeout > 0) {
                    HttpUrl.Builder urlBuilder = request.url().newBuilder();
                    // Only the query parameter is stripped before sending; a timeOut header stays
                    // on the request.
                    urlBuilder.removeAllQueryParameters("timeOut");
                    Request newRequest = request.newBuilder().url(urlBuilder.build()).build();
                    return chain.withConnectTimeout(timeout, TimeUnit.MILLISECONDS)
                            .withWriteTimeout(timeout, TimeUnit.MILLISECONDS)
                            .withReadTimeout(timeout, TimeUnit.MILLISECONDS)
                            .proceed(newRequest);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IOException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // An unparsable or non-positive value falls through to here, so the request is sent with
        // its URL unchanged, timeOut parameter included.
        return chain.proceed(request);
    }

}
