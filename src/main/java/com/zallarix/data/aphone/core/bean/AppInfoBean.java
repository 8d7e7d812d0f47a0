/*
 * Plain holder for one app's name, package and version, marked with JsonInterface; appPermissions
 * defaults to null.
 */
package com.zallarix.data.aphone.core.bean;

import com.velrelor.json.JsonInterface;

/**
 * 应用信息bean
 */
public class AppInfoBean implements JsonInterface {
    public String appName = "";
    public String packageName = "";
    public String versionName = "";
    public int versionCode = 0;
    public String appPermissions;
}
