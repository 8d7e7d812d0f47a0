/*
 * Describes one exhibit with an id, image, name, sort value, jump link and position, extending
 * JsonEntity. The fields are public and also have accessors; only setPosition transforms its
 * input, so the position read back can differ from the one written.
 */
package com.cyvenor.mylibrary.model;

import com.rallerel.imgo.entity.JsonEntity;

public class AntiqueInfo extends JsonEntity {
    public String exhId;
    public String exhImg;
    public int position;
    public String exhName;
    public int exhSort;
    public String jumpUrl;

    /**
     * The only constructor, so every instance starts with an exhibit id; other fields keep their
     * defaults (null strings, zero ints) until set.
     */
    public AntiqueInfo(String exhId) {
        this.exhId = exhId;
    }

    public String getExhId() {
        return exhId;
    }

    public String getExhImg() {
        return exhImg;
    }

    public String getExhName() {
        return exhName;
    }

    public int getExhSort() {
        return exhSort;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Returns the stored, already remapped value, so setPosition(1) followed by getPosition()
     * gives 2; a value written straight to the public field skips the remap.
     */
    public int getPosition() {
        return position;
    }

    public void setExhId(String exhId) {
        this.exhId = exhId;
    }

    public void setExhImg(String exhImg) {
        this.exhImg = exhImg;
    }

    public void setExhName(String exhName) {
        this.exhName = exhName;
    }

    public void setExhSort(int exhSort) {
        this.exhSort = exhSort;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    // Swaps 1 <-> 2 and 4 <-> 5; other values are stored as given.
    public void setPosition(int position) {
        switch (position) {
            case 1:
                this.position = 2;
                break;
            case 2:
                this.position = 1;
                break;
            case 4:
                this.position = 5;
                break;
            case 5:
                this.position = 4;
                break;
            default:
                this.position = position;
                break;
        }
    }
}
