package com.cyvenor.task.http.host;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.http.retry.ExponentialRetryStrategy;

import okhttp3.HttpUrl;

/**
 * Points requests at the host that a setting gives, the same setting as the other HTTP layer: the
 * system property "shanhai.server" (or setHost), a base URL such as http://127.0.0.1:8080. When it is
 * set, the scheme, host and port of each http(s) request are replaced by it (hostSwitch) and the
 * path and query are kept. As the launcher's retry strategy it allows the retries of
 * ExponentialRetryStrategy only while hostRetry is on.
 */
public class HostInterceptor extends ExponentialRetryStrategy {

    public static final String HOST_PROPERTY = com.velrelor.task.http.host.HostInterceptor.HOST_PROPERTY;
    public static final String ORIGINAL_HOST_HEADER = com.velrelor.task.http.host.HostInterceptor.ORIGINAL_HOST_HEADER;

    public boolean hostRetry = true;
    public boolean hostSwitch = true;

    @Nullable
    public static String getHost() {
        return com.velrelor.task.http.host.HostInterceptor.getHost();
    }

    public static void setHost(@Nullable String baseUrl) {
        com.velrelor.task.http.host.HostInterceptor.setHost(baseUrl);
    }

    @NonNull
    public String intercept(@NonNull String url) {
        String target = getHost();
        if (!hostSwitch || TextUtils.isEmpty(target)) {
            return url;
        }
        HttpUrl source = HttpUrl.parse(url);
        HttpUrl base = HttpUrl.parse(target);
        if (source == null || base == null) {
            return url;
        }
        return source.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    @Override
    public boolean shouldRetry(int attempt, int httpStatus, @Nullable Throwable error) {
        return hostRetry && super.shouldRetry(attempt, httpStatus, error);
    }

    public void setHostRetry(boolean hostRetry) {
        this.hostRetry = hostRetry;
    }

    public void setHostSwitch(boolean hostSwitch) {
        this.hostSwitch = hostSwitch;
    }

    public boolean isHostSwitch() {
        return hostSwitch;
    }
}
