/*
 * Serializable parameter holder for an app id, scope, language code, did and app version, each
 * readable and writable through its own getter and setter.
 */
package com.cyvenor.mangopass.bean;

import java.io.Serializable;

public class MangoPassParm implements Serializable {
    private String appId; //核发的appID
    private String scope;
    private int language; //语言code：0中文，10英文
    private String did; //应用标识
    private String appVersion; //应用版本

    /**
     * appVersion is not a constructor argument, so it stays null until setAppVersion is called;
     * the other four fields take whatever is passed, nulls included.
     */
    public MangoPassParm(String appId, String scope, int language, String did) {
        this.appId = appId;
        this.scope = scope;
        this.language = language;
        this.did = did;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDid() {
        return did;
    }

    public int getLanguage() {
        return language;
    }

    public String getScope() {
        return scope;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
