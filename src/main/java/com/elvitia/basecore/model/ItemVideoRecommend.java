/*
 * InfHomeBean subclass holding a title, a link and a list of HeaderVideoInfo. The accessors store
 * and return each reference unchanged, so the list is shared with the caller and is null until
 * set.
 */
package com.elvitia.basecore.model;

import java.util.List;

public class ItemVideoRecommend extends InfHomeBean {

    private String jumpUrl;
    private String title;
    private List<HeaderVideoInfo> videoInfo;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTitle() {
        return title;
    }

    public List<HeaderVideoInfo> getVideoInfo() {
        return videoInfo;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoInfo(List<HeaderVideoInfo> videoInfo) {
        this.videoInfo = videoInfo;
    }
}
