/*
 * Holds the title and jump URL of the create button attached to a submitted work through
 * DiyAddResultBean.
 */
package com.elvitia.diy.bean;

import com.google.gson.annotations.SerializedName;
import com.velrelor.json.JsonInterface;

public class RealCreateButton implements JsonInterface {
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("title")
    private String title;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * For example, with jumpUrl "a" and title "b" this yields RealCreateButton{jumpUrl='a',
     * title='b'}. A null field prints as null inside the quotes.
     */
    @Override
    public String toString() {
        return "RealCreateButton{" +
                "jumpUrl='" + jumpUrl + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
