/*
 * Describes one story card, holding its own title, image, jump target and collection fields next
 * to the inherited module data. Its reported item type is not the stored one: getItemType() is
 * computed from isLarge, while getReItemType() still exposes the stored code.
 */
package com.elvitia.mylibrary.model;

import java.util.List;

public class ItemAntiqueStoryFeed extends HeaderRvData {
    private String collectionId;
    private String collectionTitle;
    private String image;

    private String itemId;
    private String jumpUrl;
    private String params;
    private String title;
    private String subTitle;

    // 是否全宽显示
    private int isLarge;

    public String getCollectionId() {
        return collectionId;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public String getImage() {
        return image;
    }

    public int getIsLarge() {
        return isLarge;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Returns TYPE_ANTIQUE_STORY_BIG (38) only when isLarge is exactly 1; 0, 2 or any other value
     * yields TYPE_ANTIQUE_STORY (37). Because the inherited itemType is ignored, setItemType has
     * no effect on what callers of this method see.
     */
    @Override
    public int getItemType() {
        return isLarge == 1 ? TYPE_ANTIQUE_STORY_BIG : TYPE_ANTIQUE_STORY;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getParams() {
        return params;
    }

    /**
     * Bypasses the override above to return the code given to the constructor or to setItemType.
     */
    public int getReItemType() {
        return super.getItemType();
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A type of 37 or 38 puts the list into the inherited dataAntiqueStory. The card fields start
     * null, and isLarge starts at 0, until their setters run.
     */
    public <T> ItemAntiqueStoryFeed(List<T> list, int moduleType, int moduleId, int modulePos, String channelId, int type) {
        super(list, moduleType, moduleId, modulePos, channelId, type);
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsLarge(int isLarge) {
        this.isLarge = isLarge;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
