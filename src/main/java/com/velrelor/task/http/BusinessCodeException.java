package com.velrelor.task.http;

import java.io.IOException;

/*
* 业务码返回 非200
* */
public class BusinessCodeException extends IOException {
    /**
     * Set on the trace by HttpCallBack.onIntermediate whenever the HTTP status is not 200 or the business
     * code is neither 200 nor 0.
     */
    public BusinessCodeException() {
    }

    public BusinessCodeException(String message) {
        super(message);
    }

    public BusinessCodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BusinessCodeException(Throwable cause) {
        super(cause);
    }
}
