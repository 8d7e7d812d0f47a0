/*
 * Holds one DIY work's details: id, owner, prompt, image pair, like and up state, privacy, channel
 * and AI fields. needScanAnim and needShowDefaultCover both decide from auditStatus alone, and
 * auditStatus starts at -1 before any value arrives.
 */
package com.elvitia.basecore.ui.feed;

import androidx.room.Embedded;

import com.elvitia.basecore.model.OwnerInfo;
import com.velrelor.entity.JsonEntity;

public class FeedDiyDetailDataBean extends JsonEntity {
    private int aiScene;
    private int aiStatus;
    /**
     * Starting at -1 rather than 0 means an object with no audit value yet needs the scan
     * animation and does not show the default cover.
     */
    private int auditStatus = -1;
    /**
     * Integer rather than int, so an absent value stays null instead of becoming 0.
     */
    private Integer createChannel;
    private String id;
    /**
     * Room flattens ImagePair's fields into this entity's columns.
     */
    @Embedded
    private ImagePair imagePair;
    private boolean isLike;
    private int isPrivate;
    private boolean isUp;
    private String jumpUrl;
    private OwnerInfo owner;
    private String prompt;
    private int upCount;

    public int getAiScene() {
        return aiScene;
    }

    public int getAiStatus() {
        return aiStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public Integer getCreateChannel() {
        return createChannel;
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

    public OwnerInfo getOwner() {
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

    /**
     * True for 1 and for the initial -1; 2, 0 and any other value give false.
     */
    public boolean needScanAnim() {

        return auditStatus == 1 || auditStatus == -1;
    }

    /**
     * False for 1, 2 and -1, true for any other value such as 0 or 3. So status 2 gets neither the
     * scan animation nor the default cover, while 1 and -1 get only the animation.
     */
    public boolean needShowDefaultCover() {
        return (auditStatus == 1 || auditStatus == 2 || auditStatus == -1) ? false : true;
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

    public void setCreateChannel(Integer createChannel) {
        this.createChannel = createChannel;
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

    public void setOwner(OwnerInfo owner) {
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
