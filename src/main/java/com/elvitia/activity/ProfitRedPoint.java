/*
 * JSON entity wrapping one integer flag, tipsFlag, with plain accessors.
 */
package com.elvitia.activity;

import com.velrelor.entity.JsonEntity;

public class ProfitRedPoint extends JsonEntity {
    private int tipsFlag;

    public int getTipsFlag() {
        return tipsFlag;
    }

    public void setTipsFlag(int tipsFlag) {
        this.tipsFlag = tipsFlag;
    }
}
