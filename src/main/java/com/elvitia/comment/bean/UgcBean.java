/*
 * Carries a user's profile display data mostly as public fields, with medal and badge entries in
 * nested bean lists. Follow state is the exception: it lives in a private String, and isFollowed()
 * and setFollowed() convert it between the text "true"/"false" and a boolean.
 */
package com.elvitia.comment.bean;

import com.velrelor.json.JsonInterface;

import java.util.List;

public class UgcBean implements JsonInterface {

    private static final long serialVersionUID = -4676976438588778620L;

    public int ugcLevel;// ugc等级
    public String levelName;//等级名称
    public String photo;// 头像
    public String nickName;// 用户昵称
    public String character;// 人设
    public String characterName;// 人设名称
    public int fans;// 作者粉丝数
    public List<AuthTitleBean> authTitles;// 认证徽章
    public String online;// 在线
    public String jumpUrl;// 点击跳转吧
    public List<MedalBean> medals;
    public String backgroudPic;// 背景图片
    public int backgroudPicAudit;// 背景图片是否审核通过
    public String backImgAudit;// 背景图片审核url
    public String uid;
    public int accountType = 0;//账号类型 0普通用户 1企业(官方号,认证号,BOSS号) 2艺人
    public String cornerName;//认证信息 标签筛选
    public String cornerIcon;//认证信息 标签筛选
    public String nicknameColor;//昵称颜色 标签筛选
    /**
     * Null until set; read it only through isFollowed(), which turns null into false.
     */
    private String isFollowed;//是否已经关注
    //此字段为盟主标
    public boolean isCreator;
    public List<Integer> roles;

    /**
     * 是否已经关注
     */
    public boolean isFollowed() {
        // Boolean.valueOf yields true only for "true" in any letter case, so "TRUE" gives true
        // while null, "1" or "yes" give false.
        try {
            return Boolean.valueOf(isFollowed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setFollowed(boolean isFollowed) {
        // Always writes lowercase "true" or "false", so a value set here comes back unchanged from
        // isFollowed().
        if (isFollowed) {
            this.isFollowed = "true";
        } else {
            this.isFollowed = "false";
        }
    }

    public boolean isCreator() {
        return isCreator;
    }

    /**
     * Static nested bean, one per entry of medals; its fields are public and nothing here fills or
     * checks them.
     */
    public static class MedalBean implements JsonInterface {

        private static final long serialVersionUID = 3212682236728085781L;

        public int medalId;
        public String medalName;//勋章名称
        public String medalUrl;//跳转链接
        public String getMedalTime;//获取时间
        public String medalIcon;//勋章icon
        public String medalDesc;//勋章描述

    }

    public static class AuthTitleBean implements JsonInterface {

        private static final long serialVersionUID = -8515992814263177717L;

        public String authIcon;// 头像下面的customIcon字段的url
        public String authName;// 认证
    }

}
