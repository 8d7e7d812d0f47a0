/*
 * JSON entity holding a single int, tipsFlag, which reads 0 until set.
 */
package com.elvitia.activity.model;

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
