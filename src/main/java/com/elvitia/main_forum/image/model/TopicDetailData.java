/*
 * Holds the fields of a topic detail: topic name, cover image, jump URL and an int flag marking
 * whether the cover is the default one.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.entity.JsonEntity;

public class TopicDetailData extends JsonEntity {
    /**
     * 是否默认封面
     */
    private int isDefaultCover;

    private String jumpUrl;
    private String topicCover;
    private String topicName;

    /**
     * Returns the int flag as delivered, not a boolean, so callers compare it themselves.
     */
    public int getIsDefaultCover() {
        return isDefaultCover;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getTopicCover() {
        return topicCover;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setIsDefaultCover(int isDefaultCover) {
        this.isDefaultCover = isDefaultCover;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setTopicCover(String topicCover) {
        this.topicCover = topicCover;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
