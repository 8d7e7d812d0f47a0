/*
 * Gives typed access to TaskItem's generic fields for HTTP tasks; each getter casts, so a worker,
 * listener or loader of another type throws ClassCastException.
 */
package com.cyvenor.task.http;

import com.cyvenor.task.TaskItem;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpRequestObject;

public class HttpTask extends TaskItem<HttpRequestObject, HttpResponseObject> {

    public HttpDiskCache getCache() {
        return (HttpDiskCache) worker;
    }

    public HttpCallBack getCallBack() {
        return (HttpCallBack) listener;
    }

    public HttpRequestObject getRequest() {
        return param;
    }

    public HttpEngine getEngine() {
        return (HttpEngine) loader;
    }
}
