/*
 * Describes one collection entry with two sources of values: its own public fields and an optional
 * FeedCollectDataBean. Once collectInfo is set, the getters for id, image, name, jump link and
 * relation return values from it instead of the own fields. setCollectInfo must therefore run
 * before setCollectionId for the id to land where getCollectionId reads it.
 */
package com.cyvenor.mylibrary.model;

import com.cyvenor.basecore.ui.feed.FeedCollectDataBean;
import com.cyvenor.json.JsonInterface;

public class UserAntiqueInfo implements JsonInterface {

    public static final int NONE_SET = 0;


    public String collectionName;
    public String collectionId;
    public String collectionImg;
    public String relationName;
    public String jumpUrl;
    // 收藏id
    private String id;

    private int showState;

    private FeedCollectDataBean collectInfo;

    public FeedCollectDataBean getCollectInfo() {
        return collectInfo;
    }

    /**
     * With collectInfo set, this returns the separate id field, not collectionId; for example,
     * setId("a") plus a non-null collectInfo yields "a" even if collectionId holds "b".
     */
    public String getCollectionId() {
        if (collectInfo != null) {
            return id;
        }
        return collectionId;
    }

    public String getCollectionImg() {
        //优先使用feed带的展品信息
        return collectInfo != null && collectInfo.getImage() != null ? collectInfo.getImage().getUrl() : collectionImg;
    }

    public String getCollectionName() {
        return collectInfo != null ? collectInfo.getTitle() : collectionName;
    }

    public String getId() {
        return id;
    }

    public String getJumpUrl() {
        return collectInfo != null ? collectInfo.getJumpUrl() : jumpUrl;
    }

    public String getRelationName() {
        return collectInfo != null ? collectInfo.getTags() : relationName;
    }

    public int getShowState() {
        return showState;
    }

    public void setCollectInfo(FeedCollectDataBean collectInfo) {
        this.collectInfo = collectInfo;
    }

    public void setCollectionId(String collectionId) {
        // Mirrors getCollectionId: it writes id when collectInfo is set and collectionId
        // otherwise, so the value reads back from the same getter.
        if (collectInfo != null) {
            this.id = collectionId;
        } else {
            this.collectionId = collectionId;
        }
    }

    /**
     * This and the plain setters below write only the own fields, which the getters ignore while
     * collectInfo is non-null.
     */
    public void setCollectionImg(String collectionImg) {
        this.collectionImg = collectionImg;
    }

    public void setCollectionName(String collectionName) {
        this.collectionName = collectionName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setRelationName(String relationName) {
        this.relationName = relationName;
    }

    public void setShowState(int showState) {
        this.showState = showState;
    }
}
