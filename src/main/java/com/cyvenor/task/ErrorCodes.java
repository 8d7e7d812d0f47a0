/*
 * Constants for one client-side error code and its matching message.
 */
package com.cyvenor.task;

/**
 * 客户端自定义的错误码
 */
public class ErrorCodes {
    /** 接口被篡改 */
    public static final int ERROR_CODE_TAMPERED = 104;

    public static final String ERROR_MESSAGE_TAMPERED = "接口被篡改了～";
}
