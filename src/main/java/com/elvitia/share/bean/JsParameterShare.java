/*
 * Extends JsDirectShareInfo with customInfo, a set of optional per-channel overrides, each an
 * ItemBean carrying its own url, title, desc and img.
 */
package com.elvitia.share.bean;

import com.google.gson.annotations.SerializedName;
import com.velrelor.json.JsonInterface;

public class JsParameterShare extends JsDirectShareInfo {
    
    public static class CustomInfo implements JsonInterface {

        @SerializedName("\u9762\u5bf9\u9762")
        public ItemBean faceToFace;

        @SerializedName("\u5fae\u4fe1")
        public ItemBean wechat;

        @SerializedName("\u670b\u53cb\u5708")
        public ItemBean moments;

        @SerializedName("QQ\u7a7a\u95f4")
        public ItemBean qzone;

        @SerializedName("Facebook")
        public ItemBean facebook;

        @SerializedName("Twitter")
        public ItemBean twitter;

        @SerializedName("QQ")
        public ItemBean qq;

        @SerializedName("\u65b0\u6d6a")
        public ItemBean weibo;

        @SerializedName("\u77ed\u4fe1")
        public ItemBean sms;

        @SerializedName("\u996d\u56e2")
        public ItemBean fantuan;

        public static class ItemBean implements JsonInterface {
            public String url;
            public String title;
            public String desc;
            public String img;
        }
    }

    public CustomInfo customInfo;
}
