/*
 * Holds a common reply to page JavaScript: an integer result code and a string data payload,
 * exposed as a JsonInterface through plain getters and setters.
 */
package com.elvitia.h5.jsbridge;

import com.velrelor.json.JsonInterface;

/**
 * JS 通用返回格式
 */
public class JsCommonResponse implements JsonInterface {

    private int result;
    private String data;

    public String getData() {
        return data;
    }

    public int getResult() {
        return result;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
