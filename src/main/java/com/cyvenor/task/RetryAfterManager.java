/*
 * Remembers, per host, a Retry-After window taken from 503 responses, and tells callers whether a
 * new request to that host still falls inside it. shouldRetryAfter3 records a window, and
 * shouldIntercept3 consults and expires it; both return false unless the static enabled flag is
 * set. Entries live in a HashMap that is created on first use and reached through the shared
 * instance from getInstance.
 */
package com.cyvenor.task;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velrelor.task.http.HttpTraceObject;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class RetryAfterManager {
    public static boolean enabled;
    public static final String RETRY_AFTER_HEADER = "Retry-After";
    public static final String SERVICE_NAME_HEADER = "MGTV-Service-Name";
    public static final int MAX_RETRY_AFTER_SECONDS = 300;
    public static final int CUSTOM_ERROR_CODE = 100503;

    public Map<String, RequestInfo> hostRetryInfo = null;

    public static class SingletonHolder {
        public static RetryAfterManager INSTANCE = new RetryAfterManager();

        public static RetryAfterManager getInstance() {
            return INSTANCE;
        }
    }

    public static RetryAfterManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public RetryAfterManager() {
    }

    /**
     * Keyed by host alone, so a new window for a host replaces the old one whatever the path; an
     * info whose URL has no host is dropped.
     */
    public final void putRetryInfo(RequestInfo info) {
        if (info == null) {
            return;
        }
        String host = getHost(info.url);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (hostRetryInfo == null) {
            hostRetryInfo = new HashMap<>();
        }
        if (hostRetryInfo.containsKey(host)) {
            hostRetryInfo.remove(host);
        }
        hostRetryInfo.put(host, info);
    }

    /**
     * Uri.getHost leaves out the scheme and port, so http and https URLs to the same host share
     * one entry.
     */
    public final String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return null;
        }
        return uri.getHost();
    }

    public final RequestInfo getRetryInfo(String url) {
        String host = getHost(url);
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (hostRetryInfo != null && hostRetryInfo.containsKey(host)) {
            return hostRetryInfo.get(host);
        }
        return null;
    }

    public final void removeRetryInfo(String url) {
        String host = getHost(url);
        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (hostRetryInfo != null && hostRetryInfo.containsKey(host)) {
            hostRetryInfo.remove(host);
        }
    }

    /**
     * Example: a 120 s window recorded 30,500 ms ago gives 30 s elapsed and returns true. At
     * 121,000 ms, 121 > 120, so the entry is removed and false returned; at exactly 120 s it still
     * returns true.
     */
    public boolean shouldIntercept3(String url) {
        if (!enabled) {
            return false;
        }
        RequestInfo requestInfo = getRetryInfo(url);
        if (requestInfo != null) {
            if (requestInfo.retryAfterValue <= 0 || requestInfo.currentTime <= 0) {
                return false;
            } else {
                // The cast applies to the millisecond difference before the division, so elapsed
                // seconds are truncated.
                int intervalInSecond = (int) (System.currentTimeMillis() - requestInfo.currentTime) / 1000;
                if (intervalInSecond > requestInfo.retryAfterValue) {
                    removeRetryInfo(url);
                    return false;
                }
                Log.e("RetryAfterInterceptor", "shouldIntercept() = true, url = " + url);
                return true;
            }
        }
        return false;
    }

    public boolean shouldRetryAfter3(HttpTraceObject traceObject) {
        if (!enabled) {
            return false;
        }
        if (traceObject == null) {
            return false;
        }
        // Only a 503 with headers can record a window; other statuses leave existing entries
        // untouched.
        if (traceObject.getHttpStatus() == 503) {
            Headers headers = traceObject.getResponseHeader();
            if (headers == null) {
                return false;
            } else {
                int retryAfterInSecond = 0;
                String serviceName = "";
                // Retry-After must be whole seconds. A non-numeric value such as a date fails to
                // parse, the exception is swallowed and the value stays 0, so nothing is recorded.
                // Values are capped at 300, so 900 becomes 300.
                try {
                    if (!TextUtils.isEmpty(headers.get(RETRY_AFTER_HEADER))) {
                        retryAfterInSecond = Integer.parseInt(headers.get(RETRY_AFTER_HEADER));
                        retryAfterInSecond = Math.min(retryAfterInSecond, MAX_RETRY_AFTER_SECONDS);
                    }
                    // Decoding comes after parsing, so a decode failure still keeps the retry
                    // value while the service name stays empty.
                    if (!TextUtils.isEmpty(headers.get(SERVICE_NAME_HEADER))) {
                        serviceName = URLDecoder.decode(headers.get(SERVICE_NAME_HEADER), "UTF-8");
                    }
                } catch (Exception e) {
                }
                // Zero or negative values record nothing. A stored window starts now, and
                // returning true tells the caller it was stored.
                if (retryAfterInSecond > 0) {
                    RequestInfo info = new RequestInfo();
                    info.currentTime = System.currentTimeMillis();
                    info.retryAfterValue = retryAfterInSecond;
                    info.url = traceObject.getUrl();
                    info.hostName = serviceName;
                    putRetryInfo(info);
                    Log.e("RetryAfterInterceptor", "shouldRetryAfter() = true, url = " + traceObject.getUrl());
                    return true;
                }
            }
        }
        return false;
    }

}
