/*
 * Describes one exhibit entry with jump link, sort order, name, image, id and position. The
 * constructor sets only the id, and setPosition remaps some positions before storing them.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

public class AntiqueInfo extends JsonEntity {


    /**
     * Package-private fields with no initializer: the ints stay 0 and the strings stay null until
     * set.
     */
    String jumpUrl;
    int exhSort;
    String exhName;
    String exhImg;
    String exhId;
    int position;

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

    /**
     * Swaps 1 with 2 and 4 with 5, leaving every other value as given: setPosition(1) stores 2,
     * setPosition(5) stores 4 and setPosition(3) stores 3. getPosition returns the stored value,
     * so setting 1 and then reading yields 2.
     */
    public void setPosition(int position) {
        if (position == 1) {
            position = 2;
        }else if (position == 2){
            position = 1;
        }else if (position == 4){
            position = 5;
        }else if (position == 5){
            position = 4;
        }
        this.position = position;
    }
}
