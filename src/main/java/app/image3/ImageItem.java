/*
 * List item of type 1 that holds an ImageInfo and exposes its URL.
 */
package app.image3;

import com.elvitia.basecore.model.ImageInfo;

import app.list.type.TypedItem;

public class ImageItem implements TypedItem {

    public ImageInfo imageInfo;

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Returns null instead of throwing when no ImageInfo is set.
     */
    public String getImageUrl() {
        return imageInfo == null ? null : imageInfo.getUrl();
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
