/*
 * Carries two FeedImageBean lists returned for DIY pictures, one for each mode described on the
 * fields. Either list stays null until set, so callers check both before iterating.
 */
package com.cyvenor.diy.bean;

import com.rallerel.imgo.entity.JsonEntity;
import com.cyvenor.basecore.ui.feed.FeedImageBean;

import java.util.List;

public class DiyGetPicBean extends JsonEntity {
    //动态生成模式返回表情列表
    private List<FeedImageBean> images;
    //预览列表，已经渲染，只需要预览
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
