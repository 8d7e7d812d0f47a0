/*
 * A JSON entity pairing a material image with a work image, stored by Room as flattened columns in
 * the owning row.
 */
package com.cyvenor.basecore.ui.feed;

import androidx.room.Embedded;

import com.rallerel.imgo.entity.JsonEntity;

public class ImagePair extends JsonEntity {
    @Embedded
    private FeedImageBean materialImage;
    /**
     * The "work_" prefix gives the second image's columns names distinct from the first image's
     * columns.
     */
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
