/*
 * JSON entity that holds one linked third-party login account: its nickname, its oauthType, and
 * the openId and unionId strings the provider returns. Every field is a plain String with a getter
 * and a setter, and no field is checked or derived.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

public class OauthAccount extends JsonEntity {
    private String nickname;
    private String oauthType;
    private String openId;
    private String unionId;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getOauthType() {
        return oauthType;
    }

    public void setOauthType(String oauthType) {
        this.oauthType = oauthType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public String toString() {
        return "OauthAccount{" +
                "nickname='" + nickname + '\'' +
                ", oauthType='" + oauthType + '\'' +
                ", openId='" + openId + '\'' +
                ", unionId='" + unionId + '\'' +
                '}';
    }
}
