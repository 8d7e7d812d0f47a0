/*
 * Wraps the list of recommended authors, one ForumFollowUserBean each, shown in follow
 * recommendations.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;

import java.util.List;

/**
 * 关注推荐中的用户
 */
public class ForumFollowUserRec implements JsonInterface {
    private List<ForumFollowUserBean> users;

    public List<ForumFollowUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<ForumFollowUserBean> users) {
        this.users = users;
    }
}
