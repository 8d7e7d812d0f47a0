/*
 * An image entry with URL, size, background color, id, a selection flag and a display ratio that
 * getRatio keeps within fixed bounds.
 */
package com.elvitia.basecore.ui.feed;

import com.velrelor.entity.JsonEntity;

public class FeedImageBean extends JsonEntity {
    private String bgColor;

    private String id;
    private String url;
    private int w;
    private int h;
    private float ratio;

    private boolean isSelect = false;

    public String getBgColor() {
        return bgColor;
    }

    public int getH() {
        return h;
    }

    /**
     * Equal sides give 1, even when both are 0. Otherwise a positive stored ratio wins, else w/h
     * is used, and the result is clamped to [5/7, 16/9]. With w=100 and h=300, 0.333 rises to
     * about 0.714. A stored ratio of 2.5 drops to about 1.778. With h=0 and w positive, the float
     * division gives infinity, which clamps to 16/9.
     */
    public float getRatio() {
        if (w == h) {
            return 1;
        }
        float ratio = this.ratio > 0 ? this.ratio : (float) w / h;
        return Math.min(Math.max(ratio, 5f / 7f), 16f / 9f);
    }

    public String getId() {
        return this.id;
    }

    public String getUrl() {
        return url;
    }

    public int getW() {
        return w;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setW(int w) {
        this.w = w;
    }

}
