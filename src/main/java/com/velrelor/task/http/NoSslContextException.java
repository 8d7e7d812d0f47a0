/*
 * Checked exception with a message, a cause or both; unlike HttpFormatException, it is not an
 * IOException.
 */
package com.velrelor.task.http;

public class NoSslContextException extends Exception {
    public NoSslContextException(String message) {
        super(message);
    }

    public NoSslContextException(String message, Throwable cause) {
        super(message, cause);
    }

    public NoSslContextException(Throwable cause) {
        super(cause);
    }
}
