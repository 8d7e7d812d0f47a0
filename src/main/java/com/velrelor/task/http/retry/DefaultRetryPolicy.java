package com.velrelor.task.http.retry;

import androidx.annotation.Nullable;

import com.velrelor.task.http.BusinessCodeException;
import com.velrelor.task.http.HttpFormatException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

/**
 * Retries a request up to maxRetries times after a network failure or a server error (5xx other
 * than 503, which carries Retry-After and is left to RetryAfterManager). Timeouts stay the same
 * for every attempt.
 */
public class DefaultRetryPolicy implements RetryPolicy {

    public int connectTimeout;
    public int readTimeout;
    public int maxRetries;

    public DefaultRetryPolicy() {
        this(0, 0, 0);
    }

    public DefaultRetryPolicy(int connectTimeout, int readTimeout, int maxRetries) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.maxRetries = maxRetries;
    }

    @Override
    public boolean shouldRetry(int attempt, int httpStatus, @Nullable Throwable error) {
        if (attempt >= maxRetries) {
            return false;
        }
        if (error instanceof BusinessCodeException || error instanceof HttpFormatException) {
            return false;
        }
        // An interrupted call was cancelled on purpose; a timeout is a network failure.
        if (error instanceof InterruptedIOException && !(error instanceof SocketTimeoutException)) {
            return false;
        }
        if (httpStatus >= 500 && httpStatus != 503) {
            return true;
        }
        return httpStatus == 0 && error instanceof IOException;
    }

    @Override
    public long getRetryDelay(int attempt) {
        return 0;
    }

    @Override
    public int getConnectTimeout(int attempt) {
        return connectTimeout;
    }

    @Override
    public int getReadTimeout(int attempt) {
        return readTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public int getMaxRetries() {
        return maxRetries;
    }
}
