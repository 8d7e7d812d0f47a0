/*
 * Holds a user's profile as one Room row of the user_data table keyed by uid, with the fields of
 * UserDynamic and UserMuseum flattened into that same row through @Embedded. Callers fill it
 * through the setters, read it through the getters, and use isEmpty to tell a blank record from a
 * filled one.
 */
package com.cyvenor.basecore.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.rallerel.imgo.entity.JsonEntity;

@Entity(tableName = "user_data")
public class UserData extends JsonEntity {
    /**
     * Each UserDynamic field becomes its own column of this table, so renaming a field there
     * changes this table's schema.
     */
    @Embedded
    private UserDynamic userDynamic;
    @Embedded
    private UserMuseum userMuseum;
    private String awardUrl;//	string	奖励领取地址
    /**
     * The empty-string default lets a new instance meet Room's non-null primary key before setUid
     * runs.
     */
    @NonNull
    @PrimaryKey
    private String uid = "";//	string	用户id
    private String token;//	string	用户token
    private String nickName;//	string	用户昵称
    private String avatar;//	string	用户头像
    private String mobile;//	string	手机号
    private int followState;//	integer	当前用户是否关注了目标用户
    /**
     * Not a column, so this value is lost once the row is read back from the table.
     */
    @Ignore
    private String tempToken;

    public String getAvatar() {
        return avatar;
    }

    public String getAwardUrl() {
        return awardUrl;
    }

    public int getFollowState() {
        return followState;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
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

    /**
     * True only when all five text fields are null or empty. The other fields are not checked, so
     * a record holding only awardUrl still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(uid)
                && TextUtils.isEmpty(token)
                && TextUtils.isEmpty(nickName)
                && TextUtils.isEmpty(avatar)
                && TextUtils.isEmpty(mobile);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAwardUrl(String awardUrl) {
        this.awardUrl = awardUrl;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setUserMuseum(UserMuseum userMuseum) {
        this.userMuseum = userMuseum;
    }
}
