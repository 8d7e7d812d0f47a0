/*
 * Serializable set of navigation parameters: source fields, two flags, and a data string that
 * carries any object as fastjson text. setObj serializes an object into data and getObj parses
 * data back into the requested class, so an object can travel as a plain string.
 */
package com.elvitia.basecore.activity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * 跳转参数
 */
public class BaseJumpParams implements Serializable {

    /**
     * 标识页面路径Key
     */
    public static final String KEY_PATH_TAG = "path_tag";

    /**
     * 页面跳转参数key
     */
    public static final String PAGE_JUMP_PARAMS = "page_jump_params";
    /**
     * fpt参数
     */
    private String fpt;
    /**
     * fpa参数
     */
    private String fpa;
    /**
     * fpid参数
     */
    private String fpid;
    /**
     * fpn参数
     */
    private String fpn;
    /**
     * ftl参数
     */
    private String ftl;
    /**
     * from参数
     */
    private String from;

    /**
     * 数据字符串
     */
    private String data;

    /**
     * Defaults to true, while isNeedAutoLogin defaults to false.
     */
    private boolean isNeedInterceptor = true;

    private boolean isNeedAutoLogin;

    /**
     * For example, after setObj with a bean whose id is 5, data holds its JSON text and getObj
     * with that bean's class returns a new instance with id 5. If parsing throws, the stack trace
     * is printed and null is returned.
     */
    public <T> T getObj(Class<T> clz) {
        try {
            return JSON.parseObject(data, clz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If serialization throws, data keeps its previous value and the error shows only as a printed
     * stack trace.
     */
    public <T> void setObj(T t) {
        try {
            data = JSON.toJSONString(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getData() {
        return data;
    }

    public String getFpa() {
        return fpa;
    }

    public String getFpid() {
        return fpid;
    }

    public String getFpn() {
        return fpn;
    }

    public String getFpt() {
        return fpt;
    }

    public String getFrom() {
        return from;
    }

    public String getFtl() {
        return ftl;
    }

    public boolean isNeedAutoLogin() {
        return isNeedAutoLogin;
    }

    public boolean isNeedInterceptor() {
        return isNeedInterceptor;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFpa(String fpa) {
        this.fpa = fpa;
    }

    public void setFpid(String fpid) {
        this.fpid = fpid;
    }

    public void setFpn(String fpn) {
        this.fpn = fpn;
    }

    public void setFpt(String fpt) {
        this.fpt = fpt;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFtl(String ftl) {
        this.ftl = ftl;
    }

    public void setNeedAutoLogin(boolean needAutoLogin) {
        isNeedAutoLogin = needAutoLogin;
    }

    public void setNeedInterceptor(boolean needInterceptor) {
        isNeedInterceptor = needInterceptor;
    }
}
