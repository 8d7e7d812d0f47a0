/*
 * Extends the shared report data with forum-specific values: a post id, a target uuid, the forum
 * screen type and a topic detail id. The int constants name the screen types that forumType can
 * hold.
 */
package com.elvitia.main_forum.image.model;

import com.elvitia.basecore.model.ReportShowData;

public class ForumShowData extends ReportShowData {
    public static final int FORUM_IMAGE = 1;
    public static final int FORUM_AI_EXPLAIN = 2;

    public static final int CAPTAIN_IMAGE = 3;
    public static final int CAPTAIN_AI_EXPLAIN = 4;
    public static final int DRAFT_AI_EXPLAIN = 5;
    public static final int FORUM_FOLLOW = 6;

    private String posts;
    private String to_uuid;
    /**
     * One of the constants above; ExposureRecyclerview chooses page names, element ids and report
     * positions from it.
     */
    private int forumType;
    /**
     * When not empty, exposure reports use the topic detail page name whatever forumType holds.
     */
    private String topicDetail_id;

    public int getForumType() {
        return forumType;
    }

    public String getPosts() {
        return posts;
    }

    public String getTo_uuid() {
        return to_uuid;
    }

    public String getTopicDetail_id() {
        return topicDetail_id;
    }

    public void setForumType(int forumType) {
        this.forumType = forumType;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public void setTo_uuid(String to_uuid) {
        this.to_uuid = to_uuid;
    }

    public void setTopicDetail_id(String topicDetail_id) {
        this.topicDetail_id = topicDetail_id;
    }
}
