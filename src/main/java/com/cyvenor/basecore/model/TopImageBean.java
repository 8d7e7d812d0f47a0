/*
 * Plain holder for one top image entry: content image, intro, login flag, jump URL, title and url,
 * all strings that stay null until set. JSON handling comes from the JsonEntity base class. No
 * per-field JSON annotations appear here.
 */
package com.cyvenor.basecore.model;

import com.rallerel.imgo.entity.JsonEntity;

public class TopImageBean extends JsonEntity {
    private String contentImage;
    private String intro;
    private String isLogin;
    private String jumpUrl;
    private String title;
    private String url;

    public String getContentImage() {
        return contentImage;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
