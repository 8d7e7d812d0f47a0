/*
 * Builds an HttpTask that holds the request, the callback and a new HttpLoader with a
 * HostInterceptor set on it. It only assembles the task, and the caller starts it. The method and
 * content-type constants are string values for request building. The six negative constants are
 * error codes named by their values.
 */
package com.velrelor.task.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.task.http.host.HostInterceptor;

public class RequestFactory {
    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final char PARAM_SEPARATOR = '&';
    public static final char KEY_VALUE_SEPARATOR = '=';
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    public static final String CONTENT_TYPE_MULTIPART = "multipart/form-data; boundary=";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_XML = "text/xml";

    public static final int ERROR_CODE_MINUS_ONE = -1;
    public static final int ERROR_CODE_MINUS_TWO = -2;
    public static final int ERROR_CODE_MINUS_THREE = -3;
    public static final int ERROR_CODE_MINUS_FOUR = -4;
    public static final int ERROR_CODE_MINUS_FIVE = -5;
    public static final int ERROR_CODE_MINUS_SIX = -6;

    /**
     * Each call creates its own HttpLoader, passing the nullable context unchanged. The returned
     * task carries no cache worker, since only param, callback and loader are set.
     */
    public static <T> HttpTask newRequest(@Nullable Context context, @NonNull String url, @NonNull HttpParams params,
                                          @NonNull HttpCallBack<T> callback) {

        HttpRequestObject request = new HttpRequestObject();
        request.url = url;
        request.params = params;
        // Each request gets a new trace object, so trace data is never shared between tasks.
        request.traceData = new HttpTraceObject();
        HttpTask task = new HttpTask();
        task.param = request;
        task.callback = callback;
        HttpLoader loader = new HttpLoader(context);
        // Set before the loader is attached to the task, so the host interceptor is in place
        // before the task can run.
        loader.setInterceptor(new HostInterceptor());
        task.loader = loader;

        return task;
    }
}
