/*
 * Serializable carrier of route-jump parameters: several string fields, a from marker, two boolean
 * flags and a JSON string payload that getObj and setObj convert to and from any object with
 * fastjson. Because it is Serializable, an instance can travel as an Intent or Bundle extra.
 */
package com.cyvenor.basecore.activity;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class BaseJumpParams implements Serializable {
    /**
     * path 标识
     */
    public static final String KEY_PATH_TAG = "path_tag";

    public static final String PAGE_JUMP_PARAMS = "page_jump_params";
    private String fpn;
    private String fpt;
    private String fpa;
    private String fpid;
    /**
     * 页面来源，通常是上个页面对应的标识
     */
    private String from;

    private String ftl;
    /**
     * 保存自定义对象的json字符串，需要手动调用 JSON.parse(getData())转化对象
     */
    private String data;


    /**
     * Defaults to false; isNeedInterceptor defaults to true, so routes go through interceptors
     * unless a caller opts out.
     */
    private boolean isNeedAutoLogin;

    /**
     * 这个路由跳转是否需要走拦截器
     */
    private boolean isNeedInterceptor = true;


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

    /**
     * Parses data into the given class; any parse exception is printed and null is returned, so
     * callers must null-check the result.
     */
    public <T> T getObj(Class<T> tClass) {
        try {
            return JSON.parseObject(data, tClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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

    /**
     * Serializes obj to JSON into data; if serialization throws, data keeps its previous value.
     */
    public <T> void setObj(T obj) {
        try {
            data = JSON.toJSONString(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
