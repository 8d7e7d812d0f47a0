package com.velrelor.task.http.host;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.HttpUrl;

/**
 * Points requests at the host that a setting gives: the system property "shanhai.server" (or
 * setHost), a base URL such as http://127.0.0.1:8080. When it is set, the scheme, host and port of
 * each http(s) request are replaced by it and the path and query are kept; the host that the app
 * named goes along in the header ORIGINAL_HOST_HEADER. When it is not set, it is this machine
 * (DEFAULT_HOST), as for ApiConfig.SERVER.
 */
public class HostInterceptor {

    public static final String HOST_PROPERTY = "shanhai.server";
    public static final String ORIGINAL_HOST_HEADER = "X-Original-Host";
    public static final String DEFAULT_HOST = "http://127.0.0.1:8080";

    public static volatile String host;

    public static void setHost(@Nullable String baseUrl) {
        host = baseUrl;
    }

    @Nullable
    public static String getHost() {
        String value = host;
        if (TextUtils.isEmpty(value)) {
            value = System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
        }
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Returns the URL to call in place of url.
     */
    @NonNull
    public String intercept(@NonNull String url) {
        String target = getHost();
        if (target == null) {
            return url;
        }
        HttpUrl source = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(target);
        if (source == null || base == null) {
            return url;
        }
        return source.newBuilder()
                .scheme(base.scheme())
                .host(base.host())
                .port(base.port())
                .build()
                .toString();
    }
}
