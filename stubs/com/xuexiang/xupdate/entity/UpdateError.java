package com.xuexiang.xupdate.entity;

/**
 * Stand-in for the update library's error: a code and a message.
 */
public class UpdateError extends Throwable {
    public final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
