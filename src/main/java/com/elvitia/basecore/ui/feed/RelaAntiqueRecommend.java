/*
 * Plain JSON model with one getter and setter per field: the feed id, title, subtitle, cover image
 * and jump URL. Each field stays null until its setter or the JSON mapping fills it. The setters
 * store values as given, without any checks.
 */
package com.elvitia.basecore.ui.feed;

import com.elvitia.basecore.model.ImageInfo;
import com.velrelor.json.JsonInterface;

/**
 * A related antique story recommended under a post or a story paragraph.
 */
public class RelaAntiqueRecommend implements JsonInterface {

    private String feedId;
    private String title;
    private String subTitle;
    private ImageInfo cover;
    private String jumpUrl;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
