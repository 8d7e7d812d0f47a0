/*
 * Serves both as a JSON entity parsed from login replies and as a Room row in the user_data table
 * keyed by uid. Fields marked @Ignore (originMobile, relateInfo, state, tempToken) travel only in
 * memory and JSON. The @Embedded UserDynamic and UserMuseum fields are flattened into columns of
 * the same table. isEmpty decides whether the object carries any identity at all.
 */
package com.elvitia.basecore.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.velrelor.entity.JsonEntity;

/**
 * Room stores each non-ignored field as a column of user_data.
 */
@Entity(tableName = "user_data")
public class UserData extends JsonEntity {

    /**
     * 未注册的账号
     */
    public static final int ACCOUNT_STATUS_UNREGISTER = 4;

    /**
     * 用户头像
     */
    private String avatar;

    private String awardUrl;

    private String creatorLogo;

    /**
     * 关注状态
     */
    private int followState;

    /**
     * 简介
     */
    private String intro;

    private String joinDay;

    /**
     * 手机号码
     */
    private String mobile;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * Not a column; it exists only on objects built from a response or set in code.
     */
    @Ignore
    private String originMobile;

    private String readRecordJumpUrl;

    @Ignore
    private RelateInfo relateInfo;

    /**
     * Ignored by Room, so a user read back from the database has state 0 until it is set again.
     */
    @Ignore
    private int state;

    /**
     * Kept off the table, so the temporary token is lost once only the stored row remains.
     */
    @Ignore
    private String tempToken;

    /**
     * token
     */
    private String token;

    /**
     * id
     */
    @NonNull
    @PrimaryKey
    private String uid = "";

    /**
     * No prefix is set, so the embedded class's field names become columns directly and must not
     * clash with UserData's or UserMuseum's names.
     */
    @Embedded
    private UserDynamic userDynamic;

    @Embedded
    private UserMuseum userMuseum;

    /**
     * 浏览量
     */
    private String viewNum;

    /**
     * 浏览时间
     */
    private String viewTime;

    private String withDay;

    /**
     * Returns true only when uid, token, nickName, avatar and mobile are all null or empty. For
     * example, uid "" with token "abc" gives false. Other fields, such as viewNum or the embedded
     * objects, do not count.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(uid) && TextUtils.isEmpty(token) && TextUtils.isEmpty(nickName)
                && TextUtils.isEmpty(avatar) && TextUtils.isEmpty(mobile);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAwardUrl() {
        return awardUrl;
    }

    public String getCreatorLogo() {
        return creatorLogo;
    }

    public int getFollowState() {
        return followState;
    }

    public String getIntro() {
        return intro;
    }

    public String getJoinDay() {
        return joinDay;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOriginMobile() {
        return originMobile;
    }

    public String getReadRecordJumpUrl() {
        return readRecordJumpUrl;
    }

    public RelateInfo getRelateInfo() {
        return relateInfo;
    }

    public int getState() {
        return state;
    }

    public String getTempToken() {
        return tempToken;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public UserDynamic getUserDynamic() {
        return userDynamic;
    }

    public UserMuseum getUserMuseum() {
        return userMuseum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getViewTime() {
        return viewTime;
    }

    public String getWithDay() {
        return withDay;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardUrl(String awardUrl) {
        this.awardUrl = awardUrl;
    }

    public void setCreatorLogo(String creatorLogo) {
        this.creatorLogo = creatorLogo;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setJoinDay(String joinDay) {
        this.joinDay = joinDay;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOriginMobile(String originMobile) {
        this.originMobile = originMobile;
    }

    public void setReadRecordJumpUrl(String readRecordJumpUrl) {
        this.readRecordJumpUrl = readRecordJumpUrl;
    }

    public void setRelateInfo(RelateInfo relateInfo) {
        this.relateInfo = relateInfo;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTempToken(String tempToken) {
        this.tempToken = tempToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserDynamic(UserDynamic userDynamic) {
        this.userDynamic = userDynamic;
    }

    public void setUserMuseum(UserMuseum museum) {
        this.userMuseum = museum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public void setViewTime(String viewTime) {
        this.viewTime = viewTime;
    }

    public void setWithDay(String withDay) {
        this.withDay = withDay;
    }
}
