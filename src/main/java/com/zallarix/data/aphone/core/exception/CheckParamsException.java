package com.zallarix.data.aphone.core.exception;

/** An event's parameters or its config are missing what the report needs. */
public class CheckParamsException extends Exception {
    public CheckParamsException(String message) {
        super(message);
    }
}
