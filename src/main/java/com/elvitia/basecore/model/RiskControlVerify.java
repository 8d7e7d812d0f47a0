/*
 * Adds two optional strings, encKey and imageVerificationInfo, to JsonEntity; each has a plain
 * getter and setter that store and return the value unchanged, and both are null until set.
 */
package com.elvitia.basecore.model;

import com.velrelor.entity.JsonEntity;

public class RiskControlVerify extends JsonEntity {

    private String encKey;
    private String imageVerificationInfo;

    public String getEncKey() {
        return encKey;
    }

    public String getImageVerificationInfo() {
        return imageVerificationInfo;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    public void setImageVerificationInfo(String imageVerificationInfo) {
        this.imageVerificationInfo = imageVerificationInfo;
    }
}
