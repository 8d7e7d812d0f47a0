/*
 * One user in a follow list, with avatar, nickname, uid and a follow status code whose known
 * values are the constants declared below.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.json.JsonInterface;

public class FollowFansUserBean implements JsonInterface {


    /**
     * The constants name codes 0, 1 and 2. setFollowStatus accepts any int, and an unset field
     * reads 0, the same as STATUS_UNFOLLOW.
     */
    public static final int STATUS_UNFOLLOW = 0;
    public static final int STATUS_FOLLOW = 1;
    public static final int STATUS_FOLLOW_TOGETHER = 2;

    private String avatar;
    private int followStatus;
    private String nickname;
    private String uid;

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
