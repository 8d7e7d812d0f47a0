/*
 * Models a user profile read from JSON: identity, avatar and background pictures, level, roles,
 * auth titles, medals and an online value, plus a follow state kept as a private string.
 * isFollowed converts that string to a boolean, and setFollowed writes it back as "true" or
 * "false", so the two methods round-trip through the same text.
 */
package com.cyvenor.comment.bean;

import com.cyvenor.json.JsonInterface;

import java.util.List;

/**
 * 用户信息
 */

public class UgcBean implements JsonInterface {

    private static final long serialVersionUID = -4676976438588778620L;
    /**
     * 用户角色列表
     */
    public List<Integer> roles;
    public int accountType;
    public String jumpUrl;
    public String uid;
    public String backgroudPic;
    public String backImgAudit;
    public String photo;
    public String nickName;
    public String cornerIcon;
    public String cornerName;
    public int backgroudPicAudit;// 审核状态
    public int fans;

    public String levelName;
    public int ugcLevel;
    public boolean isCreator;
    public String nicknameColor;

    public List<AuthTitleBean> authTitles;

    public List<MedalBean> medals;

    public String character;

    public String characterName;

    /**
     * 是否是创作者
     *
     * @return
     */
    public boolean isCreator() {
        return isCreator;
    }

    public static class AuthTitleBean implements JsonInterface {
        private static final long serialVersionUID = -8515992814263177717L;
        public String authIcon;
        public String authName;
    }

    public static class MedalBean implements JsonInterface {
        private static final long serialVersionUID = 3212682236728085781L;
        public int medalId;
        public String medalIcon;
        public String medalName;
        public String medalUrl;
        public String medalDesc;
        public String getMedalTime;
    }

    public String online;

    /**
     * 用户是否已关注
     */
    private String isFollowed;

    /**
     * 是否已关注
     *
     * @return
     */
    public boolean isFollowed() {
        try {
            // Boolean.valueOf yields true only for "true" in any letter case. A null or any other
            // text, such as "1" or "yes", gives false.
            return Boolean.valueOf(isFollowed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置是否已关注
     *
     * @param isFollowed
     */
    public void setFollowed(boolean isFollowed) {
        // Stores the text form that isFollowed parses: setFollowed(true) stores "true", so
        // isFollowed() then returns true; setFollowed(false) stores "false", which reads back as
        // false.
        if (isFollowed) {
            //关注状态
            this.isFollowed = "true";
        } else {
            this.isFollowed = "false";
        }
    }


}
