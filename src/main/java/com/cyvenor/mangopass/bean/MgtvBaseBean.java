package com.cyvenor.mangopass.bean;

import java.io.Serializable;

/** The status every passport answer carries: code 200 is success, msg says why not. */
public class MgtvBaseBean implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
