package com.velrelor.task.http.retry;

import androidx.annotation.Nullable;

/**
 * Decides whether a failed attempt of a request is made again, and with which timeouts.
 * Attempts count from 0.
 */
public interface RetryPolicy {

    /**
     * Whether the attempt that just failed, with this HTTP status (0 when no answer came) or this
     * error, is followed by another one.
     */
    boolean shouldRetry(int attempt, int httpStatus, @Nullable Throwable error);

    /**
     * Milliseconds to wait before the given attempt.
     */
    long getRetryDelay(int attempt);

    /**
     * Connect timeout in milliseconds for the given attempt; 0 or less keeps the client's own.
     */
    int getConnectTimeout(int attempt);

    /**
     * Read timeout in milliseconds for the given attempt; 0 or less keeps the client's own.
     */
    int getReadTimeout(int attempt);
}
