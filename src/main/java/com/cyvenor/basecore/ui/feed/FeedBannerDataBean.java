/*
 * Holds one banner slide of the home feed. fastjson fills it from the keys subtitle, image, title
 * and jumpUrl, and the image key lands in contentImage. HomeFeedBannerHolder shows each slide's
 * image, and on a click it passes isLogin to a login check and parses jumpUrl into a route.
 */
package com.cyvenor.basecore.ui.feed;

import androidx.room.Embedded;

import com.alibaba.fastjson.annotation.JSONField;
import com.rallerel.imgo.entity.JsonEntity;

public class FeedBannerDataBean extends JsonEntity {

    @JSONField(name = "subtitle")
    private String subtitle;

    @JSONField(name = "image")
    @Embedded
    private String contentImage;

    @JSONField(name = "title")
    private String title;

    @JSONField(name = "jumpUrl")
    private String jumpUrl;

    /**
     * Has no JSON key annotation. HomeFeedBannerHolder passes this raw string to
     * UserDataManager.needLogin when the slide is clicked.
     */
    private String isLogin;

    public String getContentImage() {
        return contentImage;
    }

    public String getIsLogin() {
        return isLogin;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setContentImage(String contentImage) {
        this.contentImage = contentImage;
    }

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
