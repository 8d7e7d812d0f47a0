/*
 * Pairs a source image with a work image for one feed entry. Both are embedded by Room, and the
 * work image's columns get the "work_" prefix so its fields don't collide with the source image's
 * identically named ones.
 */
package com.elvitia.basecore.ui.feed;

import androidx.room.Embedded;

import com.velrelor.entity.JsonEntity;

public class ImagePair extends JsonEntity {
    @Embedded
    private FeedImageBean materialImage;  //原图
    @Embedded(prefix = "work_")
    private FeedImageBean workImage;



    public FeedImageBean getMaterialImage() {
        return materialImage;
    }

    public FeedImageBean getWorkImage() {
        return workImage;
    }

    public void setMaterialImage(FeedImageBean materialImage) {
        this.materialImage = materialImage;
    }

    public void setWorkImage(FeedImageBean workImage) {
        this.workImage = workImage;
    }


}
