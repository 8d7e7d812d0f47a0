/*
 * Gives typed access to the base task's worker, callback, param and loader by casting them to this
 * package's classes. A cast throws ClassCastException when the base field holds another type.
 */
package com.velrelor.task.http;

import app.common.task.TaskRequest;

public class HttpTask extends TaskRequest<HttpRequestObject, HttpResponseObject>{

    public HttpCache getCache() {
        return (HttpCache) worker;
    }

    public HttpCallBack getCallback() {
        return (HttpCallBack) callback;
    }

    public HttpRequestObject getRequest() {
        return param;
    }

    public HttpLoader getClient() {
        return (HttpLoader) loader;
    }
}
