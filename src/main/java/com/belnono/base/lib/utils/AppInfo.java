/*
 * Plain holder for an app's name, package name and version string, with public fields that the
 * getters and setters read and write directly.
 */
package com.belnono.base.lib.utils;

/**
 * 存储软件信息
 */
public class AppInfo {

    public String appName;//软件名
    public String appPkname;//包名
    public String appVersion;//版本信息

    public String getAppName() {
        return appName;
    }

    public String getAppPkname() {
        return appPkname;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPkname(String appPkname) {
        this.appPkname = appPkname;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
