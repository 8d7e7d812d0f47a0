/*
 * Describes one banner entry (image, title, subtitle, jump URL) mapped from JSON through fastjson
 * key names and annotated for Room; FeedDataBean keeps a list of these as contentInfo.
 */
package com.elvitia.basecore.ui.feed;

import androidx.room.Embedded;
import androidx.room.Ignore;

import com.alibaba.fastjson.annotation.JSONField;
import com.velrelor.entity.JsonEntity;

public class FeedBannerDataBean extends JsonEntity {

    /**
     * Room ignores this field, so it is not stored and holds only what code or JSON sets.
     */
    @Ignore
    private int contId;

    /**
     * It has no JSONField name, so fastjson maps it by its getter and setter name.
     */
    private String isLogin;
    /**
     * Read from the JSON key "image" rather than "contentImage", so both sides must change
     * together if the key changes.
     */
    @JSONField(name = "image")
    @Embedded
    private String contentImage;

    @JSONField(name = "jumpUrl")
    private String jumpUrl;
    @JSONField(name = "subtitle")
    private String subtitle;
    @JSONField(name = "title")
    private String title;



    public int getContId() {
        return contId;
    }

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

    public void setContId(int contId) {
        this.contId = contId;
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
