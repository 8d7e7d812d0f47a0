package com.velrelor.task.http.host;

import androidx.annotation.Nullable;

import com.velrelor.task.http.retry.DefaultRetryPolicy;

/**
 * The builder's default policy. hostChanging lets the HostInterceptor send the request to the host
 * that the setting names; hostFailover allows the retries of DefaultRetryPolicy after a failure.
 */
public class HostRetryPolicy extends DefaultRetryPolicy {

    public boolean hostFailover = true;
    public boolean hostChanging = true;

    @Override
    public boolean shouldRetry(int attempt, int httpStatus, @Nullable Throwable error) {
        return hostFailover && super.shouldRetry(attempt, httpStatus, error);
    }

    public void setHostFailover(boolean hostFailover) {
        this.hostFailover = hostFailover;
    }

    public void setHostChanging(boolean hostChanging) {
        this.hostChanging = hostChanging;
    }

    public boolean isHostFailover() {
        return hostFailover;
    }

    public boolean isHostChanging() {
        return hostChanging;
    }
}
