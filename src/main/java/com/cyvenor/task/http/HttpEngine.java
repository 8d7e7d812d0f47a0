/*
 * load is the entry point. It ensures the request has a trace and picks the retry strategy,
 * building an ExponentialRetryStrategy from the engine's timeouts when none is set. It then either
 * fails at once while RetryAfterManager still blocks the URL, or loops over execute until an
 * attempt succeeds or the strategy declines. execute rewrites the host, gets the okhttp Request
 * from buildRequest, derives a client for each attempt from getBaseClient and reads the answer.
 * The trace is shared state filled in by every step and returned as the result's extra.
 */
package com.cyvenor.task.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.ProgressReporter;
import com.cyvenor.task.RetryAfterManager;
import com.cyvenor.task.TaskLoader;
import com.cyvenor.task.TaskResult;
import com.cyvenor.task.http.host.HostInterceptor;
import com.cyvenor.task.http.retry.ExponentialRetryStrategy;
import com.cyvenor.task.http.retry.RetryStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import app.net.RequestError;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.velrelor.task.http.HttpTraceObject;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpRequestObject;
import com.velrelor.task.http.HttpFormatException;
import com.velrelor.task.http.HttpParams;

/**
 * Runs one HttpRequestObject through okhttp: the given client, else the shared client of
 * HttpClientManager, else a default one; the host from its HostInterceptors; the request's method,
 * headers and body; and the retry strategy. A JSON answer is parsed into an HttpResponseObject
 * (code, msg, data); with wholeResponse the whole answer is its data; with a channel on the request
 * the raw bytes go into the channel. A good JSON answer is marked cacheable for the item's worker.
 */
public class HttpEngine implements TaskLoader<HttpRequestObject, HttpResponseObject> {

    public static final MediaType JSON = MediaType.parse(HttpRequestFactory.CONTENT_TYPE_JSON + "; charset=utf-8");
    public static final Gson GSON = new Gson();
    /**
     * Created lazily under the class lock by getBaseClient and shared by every engine that has
     * neither its own client nor one from HttpClientManager.
     */
    public static OkHttpClient defaultClient;

    public Context context;
    public final List<HostInterceptor> interceptors = new ArrayList<>();
    /**
     * These two reach only the ExponentialRetryStrategy that load builds when retryStrategy is
     * null; a set strategy supplies its own timeouts.
     */
    public int connectTimeout;
    public int readTimeout;
    public RetryStrategy retryStrategy;
    public OkHttpClient httpClient;
    /**
     * Hosts to which the WebView's cookies are sent; null sends none.
     */
    public Collection<String> hostFilter;

    public HttpEngine(@Nullable Context context) {
        this.context = context;
    }

    public void addInterceptor(HostInterceptor interceptor) {
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setRetryStrategy(RetryStrategy retryStrategy) {
        this.retryStrategy = retryStrategy;
    }

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void setHostFilter(Collection<String> hostFilter) {
        this.hostFilter = hostFilter;
    }

    public final OkHttpClient getBaseClient() {
        if (httpClient != null) {
            return httpClient;
        }
        OkHttpClient client = HttpClientManager.getClient();
        if (client != null) {
            return client;
        }
        // The check runs inside the lock, so concurrent first calls still build only one default
        // client.
        synchronized (HttpEngine.class) {
            if (defaultClient == null) {
                defaultClient = new OkHttpClient();
            }
            return defaultClient;
        }
    }

    @Override
    public TaskResult<HttpResponseObject> load(@Nullable ProgressReporter progressNotify, HttpRequestObject request) {
        HttpTraceObject trace = request.traceData;
        // A trace already on the request is reused, so its retry log keeps entries from earlier
        // loads.
        if (trace == null) {
            trace = new HttpTraceObject();
            request.traceData = trace;
        }
        RetryStrategy strategy = retryStrategy;
        if (strategy == null) {
            ExponentialRetryStrategy exponential = new ExponentialRetryStrategy();
            exponential.setConnectTimeout(connectTimeout);
            exponential.setReadTimeout(readTimeout);
            strategy = exponential;
        }
        trace.stepStart(HttpTraceObject.STEP_TOTAL);
        HttpResponseObject result = null;
        Exception error = null;
        if (RetryAfterManager.getInstance().shouldIntercept3(request.url)) {
            // The host asked for a pause (503 with Retry-After) that has not run out yet.
            trace.setUrl(request.url);
            trace.setHttpStatus(503);
            error = new IOException("Retry-After");
        } else {
            for (int attempt = 0; ; attempt++) {
                // Each attempt clears the result, the error and the trace's status and exception,
                // so shouldRetry judges only this attempt.
                result = null;
                error = null;
                trace.setException(null);
                trace.setHttpStatus(0);
                try {
                    result = execute(request, trace, strategy, attempt);
                } catch (Exception e) {
                    error = e;
                }
                // A success ends the loop at once; a failure retries only while the strategy
                // agrees, given the attempt index (0 first) and the recorded status, which stays 0
                // when no answer arrived.
                if (error == null || !strategy.shouldRetry(attempt, trace.getHttpStatus(), error)) {
                    break;
                }
                trace.mRetryLogs.add(new RequestError(trace.getHttpStatus(), error.getMessage(), error));
                // The delay is asked for the next attempt: after attempt 0 fails, getRetryDelay(1)
                // is the wait before attempt 1.
                long delay = strategy.getRetryDelay(attempt + 1);
                if (delay > 0) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        // An interrupt stops retrying, and the InterruptedException replaces the
                        // last request error.
                        error = e;
                        break;
                    }
                }
            }
            // Runs after the loop whatever the outcome, handing the final trace to
            // RetryAfterManager; the shouldIntercept3 check above consults that manager on later
            // loads.
            RetryAfterManager.getInstance().shouldRetryAfter3(trace);
        }
        trace.stepEnd(HttpTraceObject.STEP_TOTAL);
        if (progressNotify != null) {
            // Progress is published as 100 once, after all attempts, whether or not they
            // succeeded.
            progressNotify.publishProgress(100);
        }
        TaskResult<HttpResponseObject> taskResult = new TaskResult<>(result, trace, error);
        // Example: a JSON answer with body code 200 or 0 and no error is cacheable; a channel
        // answer, or body code 500 in an HTTP 200 answer, is not.
        taskResult.cacheable = result != null && error == null && result.channel == null
                && (result.getCode() == 200 || result.getCode() == 0);
        return taskResult;
    }

    public final HttpResponseObject execute(HttpRequestObject request, HttpTraceObject trace, RetryStrategy strategy, int attempt) throws IOException {
        HttpParams params = request.params != null ? request.params : new HttpParams();
        String url = request.url;
        // Host interceptors run unless the strategy is itself a HostInterceptor whose isHostSwitch
        // returns false.
        boolean hostSwitch = !(strategy instanceof HostInterceptor) || ((HostInterceptor) strategy).isHostSwitch();
        if (hostSwitch) {
            // Interceptors chain in the order they were added, each rewriting the URL the previous
            // one returned.
            for (HostInterceptor interceptor : interceptors) {
                url = interceptor.intercept(url);
            }
        }
        trace.setUrl(request.url);
        trace.setFinalUrl(url);
        Request okRequest = buildRequest(request, params, url, trace);
        trace.finalRequest = okRequest;

        // newBuilder shares the base client's connection pool and dispatcher, and the timeouts and
        // DNS set for an attempt leave the base client unchanged.
        OkHttpClient.Builder builder = getBaseClient().newBuilder();
        int connect = strategy.getConnectTimeout(attempt);
        int read = strategy.getReadTimeout(attempt);
        // A timeout of 0 or less from the strategy keeps the base client's value.
        if (connect > 0) {
            builder.connectTimeout(connect, TimeUnit.MILLISECONDS);
        }
        if (read > 0) {
            builder.readTimeout(read, TimeUnit.MILLISECONDS);
        }
        if (request.enableSmartDns && HttpDnsManager.instance != null && HttpDnsManager.instance.resolver != null) {
            builder.dns(HttpDnsManager.instance);
        }

        trace.stepStart(HttpTraceObject.STEP_REQUEST);
        // Blocks the calling thread; a network failure throws here before a status is recorded, so
        // shouldRetry sees 0.
        Response response = builder.build().newCall(okRequest).execute();
        try {
            trace.stepEnd(HttpTraceObject.STEP_REQUEST);
            trace.setHttpStatus(response.code());
            trace.setResponseHeader(response.headers());
            ResponseBody body = response.body();
            // A non-2xx answer keeps its body text in the trace and throws, so load gets an error
            // with the HTTP status already recorded.
            if (!response.isSuccessful()) {
                if (body != null) {
                    trace.setResponse(body.string());
                }
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            trace.stepStart(HttpTraceObject.STEP_RESPONSE);
            HttpResponseObject result;
            // The body is streamed into the channel's output stream, which copy closes; no text
            // goes into the trace on this path.
            if (request.channel != null) {
                result = new HttpResponseObject();
                copy(body == null ? null : body.byteStream(), request.channel.getOutputStream());
                result.channel = request.channel;
            } else {
                String text = body == null ? "" : body.string();
                trace.setResponse(text);
                result = parse(text, request.wholeResponse);
            }
            trace.stepEnd(HttpTraceObject.STEP_RESPONSE);
            return result;
        } finally {
            response.close();
        }
    }

    /**
     * The JSON answer as an HttpResponseObject; with wholeResponse the whole answer is its data.
     */
    public static HttpResponseObject parse(String text, boolean wholeResponse) throws HttpFormatException {
        try {
            if (wholeResponse) {
                HttpResponseObject result = new HttpResponseObject();
                // An empty answer gives null data instead of an error; malformed JSON throws in
                // JsonParser and is wrapped below.
                result.data = TextUtils.isEmpty(text) ? null : JsonParser.parseString(text);
                return result;
            }
            HttpResponseObject result = GSON.fromJson(text, HttpResponseObject.class);
            // Gson returns null for empty text, which is treated as a format error.
            if (result == null) {
                throw new HttpFormatException("empty response");
            }
            return result;
        } catch (RuntimeException e) {
            throw new HttpFormatException(e);
        }
    }

    public final Request buildRequest(HttpRequestObject request, HttpParams params, String url, HttpTraceObject trace) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IOException("unsupported url: " + url);
        }
        // A missing method means GET; any other method is upper-cased, so "post" becomes POST.
        String method = TextUtils.isEmpty(params.getMethod()) ? HttpRequestFactory.METHOD_GET : params.getMethod().toUpperCase();
        Map<String, String> bodyParams = params.getParams(HttpParams.Type.BODY);
        // Copied, so removing Content-Type below leaves the request's own header map untouched.
        Map<String, String> headers = new LinkedHashMap<>(params.getParams(HttpParams.Type.HEADER));
        Request.Builder builder = new Request.Builder();
        RequestBody body = null;
        // GET, DELETE and HEAD get no body: body fields become query parameters and body stays
        // null.
        if (HttpRequestFactory.METHOD_GET.equals(method) || "DELETE".equals(method) || "HEAD".equals(method)) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            httpUrl = urlBuilder.build();
        } else if (params.getMultiParts() != null) {
            // Body fields become form-data parts ahead of the parts the multipart object writes
            // itself, all under its boundary.
            MultipartBody.Builder multipart = new MultipartBody.Builder(params.getMultiParts().getBoundary());
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            params.getMultiParts().writeTo(multipart);
            body = multipart.build();
            trace.setMultiParts(params.getMultiParts());
            trace.setContentType(HttpRequestFactory.CONTENT_TYPE_MULTIPART + params.getMultiParts().getBoundary());
        } else if (params.getBodyJson() != null) {
            // Body fields go into the query when the body is JSON.
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            httpUrl = urlBuilder.build();
            // A Content-Type header replaces the JSON type and is taken out of the headers so it
            // is not sent twice. An unparseable value leaves type null, and the trace then records
            // the JSON default.
            String contentType = headers.remove("Content-Type");
            MediaType type = contentType != null ? MediaType.parse(contentType) : JSON;
            body = RequestBody.create(params.getBodyJson(), type);
            trace.setBodyText(params.getBodyJson());
            trace.setContentType(type == null ? HttpRequestFactory.CONTENT_TYPE_JSON : type.toString());
        } else {
            // Without multipart or a JSON body, the body fields go out as a url-encoded form,
            // which may be empty.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParams.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            body = form.build();
            trace.setContentType(HttpRequestFactory.CONTENT_TYPE_FORM);
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        String originalHost = Uri.parse(request.url).getHost();
        // Set only when an interceptor moved the request to a different host; the header carries
        // the host of the original URL.
        if (originalHost != null && !originalHost.equals(httpUrl.host())) {
            builder.header(HostInterceptor.ORIGINAL_HOST_HEADER, originalHost);
        }
        // Cookies are looked up for the original URL, not the rewritten one, and a Cookie header
        // already in the params takes precedence.
        String cookies = getCookies(request.url);
        if (!TextUtils.isEmpty(cookies) && !headers.containsKey("Cookie")) {
            builder.header("Cookie", cookies);
        }
        trace.setMethod(method);
        // The trace gets the headers from the params only, without the original-host or cookie
        // headers, and without Content-Type in the JSON case.
        trace.setHeader(headers);
        trace.setBody(new LinkedHashMap<>(bodyParams));
        return builder.url(httpUrl).method(method, body).build();
    }

    /**
     * The WebView's cookies of the request's host, sent when the host is in the host filter.
     */
    @Nullable
    public final String getCookies(String url) {
        if (hostFilter == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        // An empty filter allows every host; a non-empty one allows only hosts it contains
        // exactly.
        if (host == null || (!hostFilter.isEmpty() && !hostFilter.contains(host))) {
            return null;
        }
        try {
            return CookieManager.getInstance().getCookie(url);
        } catch (RuntimeException e) {
            return null;
        }
    }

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
            // Both streams are closed even on failure, and out is closed even when in is null, so
            // a channel request whose answer has no body still closes its output.
            FileUtils.close(in);
            FileUtils.close(out);
        }
    }
}
