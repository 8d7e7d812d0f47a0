package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

/**
 * Share card of a content item as the server sends it: title, description, cover image and link.
 */
public class ShareBean implements JsonInterface {

    private String title;
    private String desc;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
