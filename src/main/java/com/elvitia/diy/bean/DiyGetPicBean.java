/*
 * Holds two image lists returned for a DIY work, images and previewImgs. Both use the shared
 * FeedImageBean type.
 */
package com.elvitia.diy.bean;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.ui.feed.FeedImageBean;

import java.util.List;

public class DiyGetPicBean extends JsonEntity {
    private List<FeedImageBean> images;
    /**
     * Has the same element type as images. Which list a caller uses depends only on the field it
     * reads.
     */
    private List<FeedImageBean> previewImgs;


    public List<FeedImageBean> getImages() {
        return images;
    }

    public List<FeedImageBean> getPreviewImgs() {
        return previewImgs;
    }

    public void setImages(List<FeedImageBean> images) {
        this.images = images;
    }

    public void setPreviewImgs(List<FeedImageBean> previewImgs) {
        this.previewImgs = previewImgs;
    }
}
