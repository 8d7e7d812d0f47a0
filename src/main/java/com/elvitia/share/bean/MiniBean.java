/*
 * Describes a mini-program target by appId, orginId, page path, share icon and environment type;
 * it is filled either by Gson or by one of the constructors.
 */
package com.elvitia.share.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velrelor.json.JsonInterface;

import app.util.AppConfig;

public class MiniBean implements JsonInterface {

    public MiniBean() {
    }

    /**
     * appId is read from AppConfig under a fixed key instead of being passed in, and
     * miniProgramType stays 0.
     */
    public MiniBean(String orginId, String path) {
        this.appId = AppConfig.getString("weixin.apk.key");
        this.orginId = orginId;
        this.path = path;
    }

    public MiniBean(String appId, String orginId, String path) {
        this.appId = appId;
        this.orginId = orginId;
        this.path = path;
    }

    public MiniBean(String orginId, String path, int miniProgramType) {
        this.appId = AppConfig.getString("weixin.apk.key");
        this.orginId = orginId;
        this.path = path;
        this.miniProgramType = miniProgramType;
    }

    /**微信appId*/
    @SerializedName("appId")
    public String appId;
    /**微信小程序原始ID*/
    @SerializedName("orginId")
    public String orginId;
    /**拉起微信小程序的页面路径*/
    @SerializedName("path")
    public String path;
    /**分享到QQ的小程序图标*/
    @SerializedName("shareIcon")
    public String shareIcon;

    /**
     * 小程序环境
     */
    public int miniProgramType;

    /**
     * Only appId and orginId are required. For example, appId "a", orginId "b" and a null path
     * gives true, while a null or empty orginId gives false.
     */
    public boolean checkValid() {
        return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(orginId);
    }
}
