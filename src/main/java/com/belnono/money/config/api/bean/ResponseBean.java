package com.belnono.money.config.api.bean;

/** The envelope of every wallet API answer: a code ("200" for success), a message and the data. */
public class ResponseBean<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
