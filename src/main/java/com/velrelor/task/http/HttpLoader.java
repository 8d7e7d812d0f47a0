/*
 * Executes a request object synchronously with retries and records each step in its trace. load
 * drives the attempt loop. Each attempt calls execute, which rewrites the host through the
 * interceptor and builds the okhttp request with buildRequest (query, form, multipart or JSON
 * body, headers and cookies). execute then tunes a copy of the base client for that attempt and
 * turns the answer into a result or an exception. After the loop the trace is closed, the listener
 * is told 100, and traceAnalyzer may copy the timings to HttpAnalyzer. The values from the setters
 * are read again on every attempt.
 */
package com.velrelor.task.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velrelor.task.http.data.NetworkTraceBean;
import com.velrelor.task.http.host.HostInterceptor;
import com.velrelor.task.http.host.HostRetryPolicy;
import com.velrelor.task.http.retry.DefaultRetryPolicy;
import com.velrelor.task.http.retry.RetryPolicy;

import app.common.task.LoadResult;
import app.common.task.Loader;
import app.common.task.ProgressListener;
import app.net.RequestError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one HttpRequestObject through okhttp: the shared client of HttpClient (or a default one),
 * the host from the HostInterceptor, the request's method, headers and body, and the retry policy.
 * A JSON answer is parsed into an HttpResponseObject (code, msg, data); with wholeResponse the
 * whole answer is its data; with a channel on the request the raw bytes go into the channel.
 */
public class HttpLoader implements Loader<HttpRequestObject, HttpResponseObject> {

    /**
     * Body type used for a JSON body when the caller sets no Content-Type header.
     */
    public static final MediaType JSON = MediaType.parse(RequestFactory.CONTENT_TYPE_JSON + "; charset=utf-8");
    /**
     * Fallback created lazily and used only while HttpClient has no client; it is guarded by
     * getBaseClient's class lock.
     */
    public static OkHttpClient defaultClient;
    public static final Gson GSON = new Gson();

    public Context context;
    public HostInterceptor interceptor;
    /**
     * Milliseconds. Zero or less keeps the base client's timeout, because execute applies only
     * positive values. These values are used only when no retry policy is set.
     */
    public int connectTimeout;
    public int readTimeout;
    public RetryPolicy retryPolicy;
    public CookieJar cookieJar;
    /**
     * Null sends no WebView cookies, an empty collection sends them for every host, and otherwise
     * only listed hosts get them.
     */
    public Collection<String> cookieHosts;

    public HttpLoader(@Nullable Context context) {
        this.context = context;
    }

    public void setInterceptor(HostInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    public void setCookieHosts(Collection<String> cookieHosts) {
        this.cookieHosts = cookieHosts;
    }

    /**
     * Synchronized so two threads can't each create a default client. A client from HttpClient
     * always wins over the fallback.
     */
    public static synchronized OkHttpClient getBaseClient() {
        OkHttpClient client = HttpClient.getClient();
        if (client != null) {
            return client;
        }
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }

    @Override
    public LoadResult<HttpResponseObject> load(@Nullable ProgressListener listener, HttpRequestObject request) {
        // Reuses the caller's trace when present, so retry logs and timings land where the caller
        // reads them.
        HttpTraceObject trace = request.traceData;
        if (trace == null) {
            trace = new HttpTraceObject();
            request.traceData = trace;
        }
        // Without a policy, the loader's timeouts are used with zero retries, so a failure ends
        // after one attempt.
        RetryPolicy policy = retryPolicy != null ? retryPolicy : new DefaultRetryPolicy(connectTimeout, readTimeout, 0);
        trace.stepStart(HttpTraceObject.STEP_TOTAL);
        HttpResponseObject result = null;
        Exception error = null;
        // Runs attempt 0, 1, and so on until an attempt succeeds or the policy declines. The
        // attempt number is passed down so a policy can vary timeouts. With DefaultRetryPolicy and
        // maxRetries 2, failures at attempts 0 and 1 are retried, and attempt 2 stops because 2 >=
        // 2, so there are at most three calls.
        for (int attempt = 0; ; attempt++) {
            result = null;
            error = null;
            // Status and exception are reset so shouldRetry sees only this attempt's status; a
            // network error leaves the status at 0.
            trace.setException(null);
            trace.setHttpStatus(0);
            try {
                result = execute(request, trace, policy, attempt);
            } catch (Exception e) {
                error = e;
            }
            if (error == null || !policy.shouldRetry(attempt, trace.getHttpStatus(), error)) {
                break;
            }
            // Each failure that will be retried is logged with its status and cause. The last
            // failure is not logged here; it is returned in the result.
            trace.mRetryLogs.add(new RequestError(trace.getHttpStatus(), error.getMessage(), error));
            // The delay is asked for using the number of the coming attempt.
            long delay = policy.getRetryDelay(attempt + 1);
            if (delay > 0) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    error = e;
                    break;
                }
            }
        }
        trace.stepEnd(HttpTraceObject.STEP_TOTAL);
        // Progress is reported once, at the end, whatever the outcome.
        if (listener != null) {
            listener.onProgress(100);
        }
        traceAnalyzer(trace);
        // On success error is null. On failure result is null and the last error is returned.
        return new LoadResult<>(result, trace, error);
    }

    /**
     * Throws on a network failure, a non-2xx status or an unparseable body; load catches these and
     * hands them to the retry policy.
     */
    public final HttpResponseObject execute(HttpRequestObject request, HttpTraceObject trace, RetryPolicy policy, int attempt) throws IOException {
        HttpParams params = request.params != null ? request.params : new HttpParams();
        String url = request.url;
        // Host rewriting is on for any policy that isn't a HostRetryPolicy, and for a
        // HostRetryPolicy only while hostChanging is set.
        boolean hostChanging = !(policy instanceof HostRetryPolicy) || ((HostRetryPolicy) policy).isHostChanging();
        if (interceptor != null && hostChanging) {
            url = interceptor.intercept(url);
        }
        // Both URLs are kept: the one the app asked for and the one actually called.
        trace.setUrl(request.url);
        trace.setFinalUrl(url);
        Request okRequest = buildRequest(request, params, url, trace);
        trace.finalRequest = okRequest;

        // newBuilder shares the base client's pool and dispatcher while letting this call set its
        // own timeouts, cookie jar and DNS without changing the shared client.
        OkHttpClient.Builder builder = getBaseClient().newBuilder();
        int connect = policy.getConnectTimeout(attempt);
        int read = policy.getReadTimeout(attempt);
        if (connect > 0) {
            builder.connectTimeout(connect, TimeUnit.MILLISECONDS);
        }
        if (read > 0) {
            builder.readTimeout(read, TimeUnit.MILLISECONDS);
        }
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        }
        // Smart DNS is used only when the request asks for it and the DnsManager singleton exists
        // with a resolver.
        if (request.enableSmartDns && DnsManager.instance != null && DnsManager.instance.resolver != null) {
            builder.dns(DnsManager.instance);
        }

        trace.stepStart(HttpTraceObject.STEP_REQUEST);
        // A synchronous call that blocks the calling thread until headers arrive or it fails.
        Response response = builder.build().newCall(okRequest).execute();
        try {
            trace.stepEnd(HttpTraceObject.STEP_REQUEST);
            trace.setHttpStatus(response.code());
            trace.setResponseHeader(response.headers());
            ResponseBody body = response.body();
            // A non-2xx status keeps the error body in the trace and throws, so shouldRetry sees
            // the status set above. For example, a 502 is retried and a 404 is not.
            if (!response.isSuccessful()) {
                if (body != null) {
                    trace.setResponse(body.string());
                }
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            trace.stepStart(HttpTraceObject.STEP_RESPONSE);
            HttpResponseObject result;
            // With a channel, the body is streamed into the channel's stream and nothing is parsed
            // or traced as text; the result only carries the channel.
            if (request.channel != null) {
                result = new HttpResponseObject();
                copy(body == null ? null : body.byteStream(), request.channel.createOutputStream());
                result.channel = request.channel;
            } else {
                // A missing body is parsed as empty text, which fails with
                // HttpFormatException("empty response") unless wholeResponse is set, in which case
                // data is null.
                String text = body == null ? "" : body.string();
                trace.setResponse(text);
                result = parse(text, request.wholeResponse);
            }
            trace.stepEnd(HttpTraceObject.STEP_RESPONSE);
            return result;
        } finally {
            // Closing in finally releases the connection on every path, including the thrown
            // status error.
            response.close();
        }
    }

    /**
     * The JSON answer as an HttpResponseObject; with wholeResponse the whole answer is its data.
     */
    public static HttpResponseObject parse(String text, boolean wholeResponse) throws HttpFormatException {
        // Any Gson or parser runtime failure becomes an HttpFormatException, which
        // DefaultRetryPolicy never retries.
        try {
            if (wholeResponse) {
                HttpResponseObject result = new HttpResponseObject();
                result.data = TextUtils.isEmpty(text) ? null : JsonParser.parseString(text);
                return result;
            }
            HttpResponseObject result = GSON.fromJson(text, HttpResponseObject.class);
            if (result == null) {
                throw new HttpFormatException("empty response");
            }
            return result;
        } catch (RuntimeException e) {
            throw new HttpFormatException(e);
        }
    }

    public final Request buildRequest(HttpRequestObject request, HttpParams params, String url, HttpTraceObject trace) throws IOException {
        // A URL that doesn't parse, such as one without an http or https scheme, fails before any
        // call is made.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException(new UnsupportedProtocolException(url));
        }
        // A missing method means GET. Other methods are upper-cased, so "post" matches the checks
        // below.
        String method = TextUtils.isEmpty(params.getMethod()) ? RequestFactory.METHOD_GET : params.getMethod().toUpperCase();
        Map<String, String> bodyParams = params.getParams(HttpParams.Type.BODY);
        // Copied so that removing Content-Type for a JSON body leaves the caller's params
        // unchanged.
        Map<String, String> headers = new LinkedHashMap<>(params.getParams(HttpParams.Type.HEADER));
        Request.Builder builder = new Request.Builder();
        RequestBody body = null;
        // Four body cases are checked in order. GET, DELETE and HEAD put body fields in the query
        // and send no body. Then come multipart, then a JSON body, and last a form. Multipart wins
        // when both multipart and JSON are set.
        if (RequestFactory.METHOD_GET.equals(method) || "DELETE".equals(method) || "HEAD".equals(method)) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            httpUrl = urlBuilder.build();
        } else if (params.getMultiParts() != null) {
            // Body fields become form-data parts ahead of the parts that MultiParts writes, all
            // sharing its boundary.
            MultipartBody.Builder multipart = new MultipartBody.Builder(params.getMultiParts().getBoundary());
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            params.getMultiParts().writeTo(multipart);
            body = multipart.build();
            trace.setMultiParts(params.getMultiParts());
            trace.setContentType(RequestFactory.CONTENT_TYPE_MULTIPART + params.getMultiParts().getBoundary());
        } else if (params.getBodyJson() != null) {
            // Body fields go into the query when the body is JSON.
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            httpUrl = urlBuilder.build();
            // A caller's Content-Type header is taken out of the headers and used as the body's
            // media type. If it doesn't parse, the body has no media type and the trace records
            // the JSON type.
            String contentType = headers.remove("Content-Type");
            MediaType type = contentType != null ? MediaType.parse(contentType) : JSON;
            body = RequestBody.create(params.getBodyJson(), type);
            trace.setBodyText(params.getBodyJson());
            trace.setContentType(type == null ? RequestFactory.CONTENT_TYPE_JSON : type.toString());
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            // An empty field map still yields an empty form body, since okhttp requires a body for
            // POST and PUT.
            body = form.build();
            trace.setContentType(RequestFactory.CONTENT_TYPE_FORM);
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        // The host is read from the requested URL, not the rewritten one. When the interceptor
        // moved the call to another host, the original host goes along in the header.
        String originalHost = Uri.parse(request.url).getHost();
        if (originalHost != null && !originalHost.equals(httpUrl.host())) {
            builder.header(HostInterceptor.ORIGINAL_HOST_HEADER, originalHost);
        }
        String cookies = getCookies(request.url);
        // An explicit Cookie header from the params wins over the WebView cookies.
        if (!TextUtils.isEmpty(cookies) && !headers.containsKey("Cookie")) {
            builder.header("Cookie", cookies);
        }
        trace.setMethod(method);
        // The trace gets the caller's headers, minus a JSON Content-Type, and without the added
        // host and cookie headers.
        trace.setHeader(headers);
        trace.setBody(new LinkedHashMap<>(bodyParams));
        return builder.url(httpUrl).method(method, body).build();
    }

    /**
     * The WebView's cookies of the request's host, sent along when cookie hosts are set and the
     * host is one of them.
     */
    @Nullable
    public final String getCookies(String url) {
        if (cookieHosts == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        if (host == null || (!cookieHosts.isEmpty() && !cookieHosts.contains(host))) {
            return null;
        }
        try {
            return CookieManager.getInstance().getCookie(url);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Only URLs that the analyzer traces are recorded. The id joins the trace's identity hash with
     * the current time, and it is stored on the trace so the bean can be found again.
     */
    public final void traceAnalyzer(HttpTraceObject trace) {
        HttpAnalyzer analyzer = HttpAnalyzer.getInstance();
        if (!analyzer.isTraced(trace.getFinalUrl())) {
            return;
        }
        String id = String.valueOf(System.identityHashCode(trace)) + "_" + System.currentTimeMillis();
        NetworkTraceBean bean = analyzer.getOrCreateBean(id);
        bean.setUrl(trace.getFinalUrl());
        bean.setHttpStatus(trace.getHttpStatus());
        bean.putDuration("total", trace.getStepDuration(HttpTraceObject.STEP_TOTAL));
        bean.putDuration("request", trace.getStepDuration(HttpTraceObject.STEP_REQUEST));
        bean.putDuration("response", trace.getStepDuration(HttpTraceObject.STEP_RESPONSE));
        trace.setAnalyzerId(id);
    }

    /**
     * Closes both streams on every path, including when in is null, so the channel's stream is
     * closed even when there is no body.
     */
    public static void copy(@Nullable InputStream in, @NonNull OutputStream out) throws IOException {
        try {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
        }
    }
}
