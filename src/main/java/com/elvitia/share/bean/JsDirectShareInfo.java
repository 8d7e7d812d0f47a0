/*
 * Share payload read from JSON with Gson: a title, link, icon, style, type and up to three
 * MiniBean mini-program targets. The description can come from either of two fields, and
 * getShareDesc picks between them.
 */
package com.elvitia.share.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.velrelor.json.JsonInterface;

public class JsDirectShareInfo implements JsonInterface {

    //分享类型:网页分享
    public static final String STYLE_LINK = "0";
    //图片分享
    public static final String STYLE_BITMAP = "1";

    //Gif分享
    public static final String STYLE_GIF = "2";

    @SerializedName("title")
    public String title;

    //分享内容，优先级比shareDesc高
    private String desc;

    //分享内容
    private String shareDesc;

    //点击分享的跳转url
    @SerializedName("shareUrl")
    public String shareUrl;

    public String style;

    //分享图标
    @SerializedName("shareIcon")
    public String shareIcon;

    /**微信小程序*/
    @SerializedName("miniWX")
    public MiniBean miniWX;

    /**QQ小程序*/
    @SerializedName("miniQQ")
    public MiniBean miniQQ;

    /**QQ空间小程序*/
    @SerializedName("miniQQZone")
    public MiniBean miniQQZone;

    /**
     * Returns desc when it is non-null and non-empty, and otherwise shareDesc, which may itself be
     * null; for example, desc "" and shareDesc "a" gives "a".
     */
    public String getShareDesc(){
        return TextUtils.isEmpty(desc) ? shareDesc : desc;
    }

    public String type;
}
