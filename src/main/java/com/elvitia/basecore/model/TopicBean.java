/*
 * Plain holder for one topic's numeric id and its name; an id that was never set stays 0, and a
 * name that was never set stays null.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

/**
 * A topic (hash tag) attached to a post.
 */
public class TopicBean implements JsonInterface {

    private long topicId;
    private String topicName;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
