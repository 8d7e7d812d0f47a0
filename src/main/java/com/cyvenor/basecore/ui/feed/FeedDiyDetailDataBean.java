/*
 * Holds the details of one DIY work shown in the feed: owner, prompt, an image pair, like state
 * and review flags. HomeFeedDiyHolder reads these fields to size and fill a cell. Its like
 * callback writes isUp and upCount back here, so a later rebind shows the new count.
 */
package com.cyvenor.basecore.ui.feed;

import androidx.room.Embedded;

import com.rallerel.imgo.entity.JsonEntity;

public class FeedDiyDetailDataBean extends JsonEntity {

    private String id;

    private int aiScene;

    private String prompt;

    private OtherUserinfo owner;

    @Embedded
    private ImagePair imagePair;

    private int upCount;

    /**
     * Only the value 1 shows the status_private label, and only for an item with audit status 1 in
     * the owner view.
     */
    private int isPrivate;

    private int aiStatus;

    private boolean isUp;

    private boolean isLike;

    private String jumpUrl;

    /**
     * Drives the owner's cell in HomeFeedDiyHolder. 1 shows the like button, 2 shows the audit_ing
     * label, and 3 shows the audit_no text with a delete action. Any other value shows the
     * diy_queue text with a refresh action. For a viewer who is not the owner, a cell click is
     * ignored when the value is 0.
     */
    private int auditStatus;

    public int getAiScene() {
        return aiScene;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getId() {
        return id;
    }

    public ImagePair getImagePair() {
        return imagePair;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isLike() {
        return isLike;
    }

    public OtherUserinfo getOwner() {
        return owner;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getUpCount() {
        return upCount;
    }

    public boolean isUp() {
        return isUp;
    }

    public void setAiScene(int aiScene) {
        this.aiScene = aiScene;
    }

    public void setAiStatus(int aiStatus) {
        this.aiStatus = aiStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImagePair(ImagePair imagePair) {
        this.imagePair = imagePair;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setOwner(OtherUserinfo owner) {
        this.owner = owner;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

}
