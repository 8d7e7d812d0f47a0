/*
 * Adds six optional strings to JsonEntity: title, intro, url, contentImage, jumpUrl and isLogin.
 * Each getter returns the stored value and each setter overwrites it without checks, so unset
 * fields read as null. url and jumpUrl are separate fields, and neither is derived from the other.
 */
package com.elvitia.basecore.model;

import com.velrelor.entity.JsonEntity;

public class TopImageBean extends JsonEntity {
    private String title;
    private String intro;
    private String url;
    private String contentImage;
    private String jumpUrl;
    private String isLogin;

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
