/*
 * Owner details for a piece of content: avatar, nickname, uid and a creator badge given by
 * creatorType and creatorLogo. needShowCreator joins the two into one show-or-hide answer.
 */
package com.cyvenor.basecore.model;

import com.cyvenor.json.JsonInterface;

import l.l.a.g.StringUtils;

public class OwnerInfo implements JsonInterface {
    private String avatar;
    private String nickname;
    private String uid;
    private String creatorLogo;
    private int creatorType;

    public String getAvatar() {
        return avatar;
    }

    public String getCreatorLogo() {
        return creatorLogo;
    }

    public int getCreatorType() {
        return creatorType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    /**
     * True only when creatorType is 1 and StringUtils.isEmpty rejects the logo. For example, type
     * 1 with a logo URL set gives true, and type 2 gives false whatever the logo.
     */
    public boolean needShowCreator() {
        return getCreatorType() == 1 && !StringUtils.isEmpty(getCreatorLogo());
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreatorLogo(String creatorLogo) {
        this.creatorLogo = creatorLogo;
    }

    public void setCreatorType(int creatorType) {
        this.creatorType = creatorType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Prints all five fields.
     */
    @Override
    public String toString() {
        return "OwnerInfo{"
                + "avatar='" + avatar + '\''
                + ", nickname='" + nickname + '\''
                + ", uid='" + uid + '\''
                + ", creatorLogo='" + creatorLogo + '\''
                + ", creatorType=" + creatorType
                + '}';
    }
}
