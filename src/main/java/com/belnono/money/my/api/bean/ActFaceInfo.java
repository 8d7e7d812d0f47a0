/*
 * Serializable holder for two strings, a liveness type and a URL, read and written through plain
 * getters and setters with no validation, so both start as null.
 */
package com.belnono.money.my.api.bean;

import java.io.Serializable;

public class ActFaceInfo implements Serializable {
    String actFaceType; //活体类型
    String actFaceUrl;

    public String getActFaceType() {
        return actFaceType;
    }

    public String getActFaceUrl() {
        return actFaceUrl;
    }

    public void setActFaceType(String actFaceType) {
        this.actFaceType = actFaceType;
    }

    public void setActFaceUrl(String actFaceUrl) {
        this.actFaceUrl = actFaceUrl;
    }
}
