/*
 * Holds one collected item whose data can arrive in either of two shapes: as flat fields, or
 * nested inside a FeedCollectDataBean. Whenever collectInfo is non-null, the getters read from it
 * (and getCollectionId reads id) instead of the flat fields. The flat setters still write the flat
 * fields, so those values are hidden while collectInfo is set.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.json.JsonInterface;
import com.elvitia.basecore.ui.feed.FeedCollectDataBean;

/**
 * 用户收藏的文物信息
 */
public class UserAntiqueInfo implements JsonInterface {
    public static final int NONE_SET = 0;
    String collectionId;
    String collectionImg;
    String collectionName;
    String relationName;

    private String id;
    private int showState;
    private FeedCollectDataBean collectInfo;
    String jumpUrl;

    /**
     * For example, with collectInfo set, id "a" and collectionId "b", this returns "a"; after
     * collectInfo is cleared it returns "b".
     */
    public String getCollectionId() {
        if (collectInfo!=null){
            return id;
        }
        return collectionId;
    }

    public String getCollectionImg() {
        // If collectInfo is present but has no image, this falls back to the flat collectionImg
        // instead of returning null.
        if (collectInfo!=null&&collectInfo.getImage()!=null){
            return collectInfo.getImage().getUrl();
        }
        return collectionImg;
    }

    public String getCollectionName() {
        if (collectInfo!=null){
            return collectInfo.getTitle();
        }
        return collectionName;
    }

    public String getJumpUrl() {
        if (collectInfo!=null){
            return collectInfo.getJumpUrl();
        }
        return jumpUrl;
    }

    public String getRelationName() {
        if (collectInfo!=null){
            return collectInfo.getTags();
        }
        return relationName;
    }

    /**
     * Where the value goes depends on the order of calls. If setCollectInfo is called first, the
     * value goes to id. If it is called later, the value sits in collectionId, and getCollectionId
     * returns id instead.
     */
    public void setCollectionId(String collectionId) {
        if (collectInfo!=null){
            this.id=collectionId;
        }else {
            this.collectionId=collectionId;
        }
    }
    public FeedCollectDataBean getCollectInfo() {
        return collectInfo;
    }

    public String getId() {
        return id;
    }

    public int getShowState() {
        return showState;
    }

    public void setCollectInfo(FeedCollectDataBean collectInfo) {
        this.collectInfo = collectInfo;
    }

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
