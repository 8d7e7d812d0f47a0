package com.velrelor.task.http;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

/**
 * The HTTP cache that TaskRequestBuilder hands to a request as its store: responses of earlier
 * calls are served first, and only for requests to the given hosts (all hosts while none are set).
 */
public class HttpCacheStore extends HttpCache {

    public Collection<String> hosts;

    public HttpCacheStore(@NonNull Context context) {
        super(context);
    }

    public void setHosts(@Nullable Collection<String> hosts) {
        this.hosts = hosts;
    }

    public boolean isCachedHost(HttpRequestObject request) {
        if (hosts == null || hosts.isEmpty()) {
            return true;
        }
        String host = request.url == null ? null : Uri.parse(request.url).getHost();
        return host != null && hosts.contains(host);
    }

    @Override
    public boolean contains(HttpRequestObject request) {
        return isCachedHost(request) && super.contains(request);
    }

    @Override
    public void put(HttpRequestObject request, HttpResponseObject result) {
        if (isCachedHost(request)) {
            super.put(request, result);
        }
    }
}
