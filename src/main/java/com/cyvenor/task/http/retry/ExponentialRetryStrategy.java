/*
 * Every decision rests on three public ints that stay 0 until set, so an unconfigured instance
 * never retries and passes 0 timeouts through unchanged.
 */
package com.cyvenor.task.http.retry;

import androidx.annotation.Nullable;

import com.velrelor.task.http.BusinessCodeException;
import com.velrelor.task.http.HttpFormatException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

/**
 * Retries up to retryCount times after a network failure or a server error (5xx other than 503,
 * which carries Retry-After and is left to RetryAfterManager). Each retry doubles the timeouts of
 * the one before and waits BASE_DELAY_MS times 2^(attempt-1) first.
 */
public class ExponentialRetryStrategy implements RetryStrategy {

    public static final long BASE_DELAY_MS = 200;

    public int connectTimeout;
    public int readTimeout;
    public int retryCount;

    @Override
    public boolean shouldRetry(int attempt, int httpStatus, @Nullable Throwable error) {
        // Attempts count from 0: with retryCount 2, failures of attempts 0 and 1 retry and a
        // failure of attempt 2 ends it.
        if (attempt >= retryCount) {
            return false;
        }
        if (error instanceof BusinessCodeException || error instanceof HttpFormatException) {
            return false;
        }
        // SocketTimeoutException is itself an InterruptedIOException, so it is excluded here and
        // stays retryable while other interruptions stop.
        if (error instanceof InterruptedIOException && !(error instanceof SocketTimeoutException)) {
            return false;
        }
        if (httpStatus >= 500 && httpStatus != 503) {
            return true;
        }
        // Other statuses, such as 4xx or 503, never retry; with no status, only an IOException
        // does.
        return httpStatus == 0 && error instanceof IOException;
    }

    @Override
    public long getRetryDelay(int attempt) {
        // Attempt 1 waits 200 ms, attempt 2 waits 400 and attempt 3 waits 800.
        return attempt <= 0 ? 0 : BASE_DELAY_MS << (attempt - 1);
    }

    @Override
    public int getConnectTimeout(int attempt) {
        // The shift stops at 4, so a timeout grows at most sixteenfold: 1000 ms gives 2000 at
        // attempt 1 and 16000 from attempt 4 on.
        return connectTimeout <= 0 ? connectTimeout : connectTimeout << Math.min(attempt, 4);
    }

    @Override
    public int getReadTimeout(int attempt) {
        return readTimeout <= 0 ? readTimeout : readTimeout << Math.min(attempt, 4);
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
