package com.cyvenor.task.http;

import java.io.IOException;

/*
* http返回的不是json 类型
* */
public class HttpFormatException extends IOException {
    /**
     * Set when a success response cannot be parsed, or when parsing yields no result and a result
     * is required.
     */
    public HttpFormatException() {
    }

    public HttpFormatException(String message) {
        super(message);
    }

    public HttpFormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpFormatException(Throwable cause) {
        super(cause);
    }
}
