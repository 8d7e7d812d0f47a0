/*
 * Holds one user's nickname, avatar, uid and follow status, implementing JsonInterface; the status
 * is a plain int that the two constants give meaning to.
 */
package com.cyvenor.mylibrary.model;

import com.cyvenor.json.JsonInterface;

public class FollowFansUserBean implements JsonInterface {
    /**
     * 关注状态-未关注
     */
    public static final int STATUS_UNFOLLOW = 0;
    /**
     * 关注状态-已关注
     */
    public static final int STATUS_FOLLOW = 1;


    private String nickname;

    private String avatar;

    private String uid;

    /**
     * Expected to be STATUS_UNFOLLOW (0) or STATUS_FOLLOW (1), but the setter stores any int
     * without checking, and zero is the default.
     */
    private int followStatus;

    public String getAvatar() {
        return avatar;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
