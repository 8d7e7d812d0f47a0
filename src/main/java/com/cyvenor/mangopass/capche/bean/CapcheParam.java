/*
 * Holds the parameters of one captcha request as a plain serializable bean: the calling app's id,
 * service and business codes, a request id, device and client details, the captcha type and a
 * passcode. Each field is read and written only through its getter and setter, with no checks.
 */
package com.cyvenor.mangopass.capche.bean;

import java.io.Serializable;

/**
 * 验证码请求参数封装
 */
public class CapcheParam implements Serializable {
    //接入方appId
    private String appId;
    //服务内容码
    private int serviceId;
    //业务内容码
    private int bussinessType;
    //请求流水号
    private String reqId;
    //用户操作端信息-设备信息
    private String did;
    //用户操作端信息-通用用户id
    private String suid;
    //用户操作端信息-操作系统类型
    private int osType;
    //用户操作端信息-国家或地区码
    private String abroad;
    //用户操作端信息-应用版本
    private String appVersion;
    //验证码类型
    private String type;



    /**
     * String fields start as null, and the setters store whatever they are given, including null
     * or empty strings.
     */
    public String getAbroad() {
        return abroad;
    }

    public void setAbroad(String abroad) {
        this.abroad = abroad;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getBussinessType() {
       return bussinessType;
    }

    public String getDid() {
        return did;
    }

    public int getOsType() {
        return osType;
    }

    public void setBussinessType(int bussinessType) {
        this.bussinessType = bussinessType;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }



    public int getPasscode() {
        return passcode;
    }

    public void setPasscode(int passcode) {
        this.passcode = passcode;
    }

    /**
     * As an int, this reads 0 until it is set, like serviceId, bussinessType and osType, so an
     * explicit 0 cannot be told apart from an unset value.
     */
    private int passcode;

    public String getReqId() {
        return reqId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getSuid() {
        return suid;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
