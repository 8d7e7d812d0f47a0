/*
 * Assembles an HttpTask for one URL. It holds an HttpRequestObject with the URL, parameters and a
 * fresh HttpTraceObject, uses the callback as listener and uses a new HttpEngine with a
 * HostInterceptor as loader. createTask sets no cache worker. The constants give method names,
 * separators, content types and negative error codes for use by other code.
 */
package com.cyvenor.task.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.http.host.HostInterceptor;
import com.velrelor.task.http.HttpTraceObject;
import com.velrelor.task.http.HttpRequestObject;
import com.velrelor.task.http.HttpParams;

/**
 * 构造生成请求
 *
 */
public class HttpRequestFactory {

    public final static String METHOD_GET = "GET";
    public final static String METHOD_POST = "POST";
    public final static String METHOD_PUT = "PUT";
    public final static char PARAM_SEPARATOR = '&';
    public final static char KEY_VALUE_SEPARATOR = '=';
    public final static String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    public final static String CONTENT_TYPE_MULTIPART = "multipart/form-data; boundary=";
    public final static String CONTENT_TYPE_JSON = "application/json";
    public final static String CONTENT_TYPE_XML = "text/xml";

    public final static int ERROR_CODE_1 = -1;
    public final static int ERROR_CODE_2 = -2;
    public final static int ERROR_CODE_3 = -3;
    public final static int ERROR_CODE_4 = -4;
    public final static int ERROR_CODE_5 = -5;
    public final static int ERROR_CODE_6 = -6;

    /**
     * 任务管理入口，创建新任务
     *
     * @param url      地址
     * @param callBack 结果回调
     * @param <T>      结果类型
     * @return 请求任务
     */
    public static <T> HttpTask createTask(@Nullable Context context, @NonNull String url
            , @NonNull HttpParams params, @NonNull final HttpCallBack<T> callBack) {

        HttpRequestObject request = new HttpRequestObject();
        request.url = url;
        request.params = params;
        request.traceData = new HttpTraceObject();

        HttpTask task = new HttpTask();
        task.param = request;
        task.listener = callBack;
        // Each task gets its own engine, so interceptors added to it don't reach other tasks.
        HttpEngine loader = new HttpEngine(context);
        loader.addInterceptor(new HostInterceptor());
        task.loader=loader;
        return task;
    }
}
