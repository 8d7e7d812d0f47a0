/*
 * Carries one integer tips flag as a JsonEntity, with a plain getter and setter.
 */
package com.elvitia.main_forum;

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
