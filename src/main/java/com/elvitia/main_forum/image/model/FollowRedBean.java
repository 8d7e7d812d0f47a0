/*
 * Carries red-dot badge data: an int flag for whether to show the dot and the count shown with it.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;

/**
 * 红点信息
 */
public class FollowRedBean implements JsonInterface {
    /**
     * An int flag as it arrives in JSON, not a boolean.
     */
    private int isShowRedDot;
    private int redDotCount;

    public int getIsShowRedDot() {
        return isShowRedDot;
    }

    public int getRedDotCount() {
        return redDotCount;
    }

    public void setIsShowRedDot(int isShowRedDot) {
        this.isShowRedDot = isShowRedDot;
    }

    public void setRedDotCount(int redDotCount) {
        this.redDotCount = redDotCount;
    }
}
