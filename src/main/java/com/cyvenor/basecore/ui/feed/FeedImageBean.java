/*
 * Describes one feed image: its url, background colour, pixel size, optional ratio, id and a
 * selection flag. getRatio gives a width-to-height ratio, and HomeFeedDiyHolder divides the cell
 * width by it to get the image height.
 */
package com.cyvenor.basecore.ui.feed;

import com.rallerel.imgo.entity.JsonEntity;

public class FeedImageBean extends JsonEntity {

    private String url;
    private String bgColor;
    private int w;
    private int h;
    private float ratio;
    private String id;
    private boolean isSelect;


    public String getBgColor() {
        return bgColor;
    }

    public int getH() {
        return h;
    }

    public String getId() {
        return id;
    }

    public  float getRatio(){
        // Equal sides, including both being 0, return 1 before any division happens.
        if(w == h) return 1;
        float r = ratio;
        // A stored ratio is used only if it is positive, and !(r > 0) also catches NaN. Otherwise
        // w/h is used. For example, 1080x2400 gives 0.45, which is clamped up to 0.714. An h of 0
        // with w above 0 gives infinity, which is clamped to 1.778.
        if(!(r > 0)) r = (float) w/h;
        // clamp between 5:7 and 16:9
        r = Math.max(0.71428573f, r);
        r = Math.min(1.7777778f, r);

        return r;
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
