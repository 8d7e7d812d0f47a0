/*
 * Holds an owner's profile fields for JSON mapping and adds one derived check, needShowCreator,
 * which combines creatorType and creatorLogo. The other members only store and return values.
 */
package com.elvitia.basecore.model;

import com.velrelor.json.JsonInterface;

import app.util2.StringUtils;

public class OwnerInfo implements JsonInterface {

    private String avatar;
    private String nickname;
    private String uid;
    private String creatorLogo;
    private int creatorType;
    private String creatorIntro;

    public String getAvatar() {
        return avatar;
    }

    public String getCreatorIntro() {
        return creatorIntro;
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
     * True only when creatorType is exactly 1 and StringUtils.isEmpty reports the logo as
     * non-empty. For example, type 1 with logo "a.png" gives true, type 1 with "" gives false, and
     * type 2 with any logo gives false. It reads through the getters, so overriding either one
     * changes the result.
     */
    public boolean needShowCreator() {
        return getCreatorType() == 1 && !StringUtils.isEmpty(getCreatorLogo());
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
     * Prints five fields, and creatorIntro is not among them.
     */
    @Override
    public String toString() {
        return "OwnerInfo{" +
                "avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", uid='" + uid + '\'' +
                ", creatorLogo='" + creatorLogo + '\'' +
                ", creatorType=" + creatorType +
                '}';
    }
}
