package com.belnono.money.config.api.error;

/** The wallet server's error codes that the screens react to. */
public class ErrorCode {
    public static final String LOGIN_TIMEOUT = "401";
    public static final String SYSEM_MAINTENANCE = "503";
    public static final String VERIFY_CODE_ERROR = "10001";
    public static final String BANK_VERIFY_CODE_ERROR = "10002";
    public static final String ORDER_TIME_OUT = "20001";
    public static final String PAY_MATCH_FAIL = "20002";
    public static final String PAY_COUNT_ERROR = "20003";
}
