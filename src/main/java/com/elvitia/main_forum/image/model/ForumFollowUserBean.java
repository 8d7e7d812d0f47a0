/*
 * Describes one recommended author card: avatar, nickname, uid, creator intro and logo, plus an
 * int follow flag.
 */
package com.elvitia.main_forum.image.model;

import com.velrelor.json.JsonInterface;

public class ForumFollowUserBean implements JsonInterface {
    private String avatar;
    private String nickname;
    private String uid;
    private String creatorIntro;
    private String creatorLogo;
    private int isNoFollow;

    public String getAvatar() {
        return avatar;
    }

    public String getCreatorIntro() {
        return creatorIntro;
    }

    public String getCreatorLogo() {
        return creatorLogo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 是否没有关注
     */
    public int isNoFollow() {
        // Returns the raw int rather than a boolean, so callers compare it against a value
        // themselves.
        return isNoFollow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatorIntro(String creatorIntro) {
        this.creatorIntro = creatorIntro;
    }

    public void setCreatorLogo(String creatorLogo) {
        this.creatorLogo = creatorLogo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The setter name drops the "is" prefix but still writes isNoFollow.
     */
    public void setNoFollow(int noFollow) {
        this.isNoFollow = noFollow;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
