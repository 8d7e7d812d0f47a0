package com.elvitia.mylibrary.model;

import com.velrelor.json.JsonInterface;

/**
 * The item that a message refers to; img is its cover, shown beside the message.
 */
public class OriginContentBean implements JsonInterface {

    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
