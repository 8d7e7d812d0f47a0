package com.velrelor.task.http;

/**
 * Thrown to indicate that the client does not support the request protocol.
 */
public class UnsupportedProtocolException extends Exception {
    /**
     * Creates an UnsupportedProtocolException with an explicit detail message.
     *
     * @param message the detail message
     */
    public UnsupportedProtocolException(String message) {
        // This is not an IOException, so catch blocks meant for network errors will not catch it.
        // Methods that throw it must declare it.
        super(message);
    }

    /**
     * Creates an UnsupportedProtocolException with an explicit detail message and an embedded cause exception.
     *
     * @param message the detail message
     * @param e the underlying exception
     */
    public UnsupportedProtocolException(String message, Throwable e) {
        super(message, e);
    }

    /**
     * Creates an UnsupportedProtocolException
     *
     * @param e the underlying exception
     */
    public UnsupportedProtocolException(Throwable e) {
        super(e);
    }
}
