/*
 * Holds one process-wide, in-memory copy of the signed-in user's profile and token, reached
 * through getInstance. saveUserData copies every profile field from a UserData and derives
 * loggedIn from it, then asks DolphinClient2 to refresh the UI. toUserData builds the reverse
 * copy. The two update methods change one field both in memory and in the userDao table. logout
 * signals an unbind through a GeTuiViewModel value, deletes the stored user, overwrites the
 * session with an empty UserData and clears ticket info. Fields are public and unsynchronized, so
 * any caller can change them directly.
 */
package app.account;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import app.common.security.DolphinClient2;
import app.core2.TicketManager;
import com.elvitia.basecore.db.AppDatabase;
import com.elvitia.basecore.login.GeTuiViewModel;
import com.elvitia.basecore.login.RelateInfo;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.login.UserDynamic;
import com.elvitia.basecore.login.UserMuseum;
import com.elvitia.basecore.scope.ViewModelAccessor;

public class UserSession {
    public UserSession() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the JVM creates INSTANCE
     * lazily and only once.
     */
    public static final class SessionHolder {
        public static final UserSession INSTANCE = new UserSession();
    }
    public static UserSession getInstance() {
        return SessionHolder.INSTANCE;
    }

    /**
     * Set by saveUserData from UserData.isEmpty, and read by requireLogin to decide whether to
     * redirect.
     */
    public boolean loggedIn;

    public String userId; //用户id

    public String avatar; //用户头像

    public String nickName; //昵称

    public String mobile; //手机号

    public String originMobile;  // 原始手机号

    public String token; //登录token

    public String joinDay; //拾遗纪天数

    public String viewTime; //拾遗时长

    public String withDay; //陪伴天数

    public String readRecordJumpUrl; //阅读记录

    public String viewNum; //拾遗数
    public String intro; //简介

    public RelateInfo relateInfo; //个人主页关联信息

    public UserMuseum userMuseum; //用户博物馆

    public UserDynamic userDynamic; //用户动态

    /**
     * saveUserData and toUserData do not copy allowRc, so it is kept across logout and saved user
     * data.
     */
    public boolean isAllowRc() {
        return allowRc;
    }

    public void setAllowRc(boolean allowRc) {
        this.allowRc = allowRc;
    }

    public boolean allowRc; //允许风控


    public String getAvatar() {
        return avatar;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * 更新头像
     * @param avatar 新头像url
     */
    public void updateAvatar(String avatar) {
        this.avatar = avatar;
        AppDatabase.getInstance().userDao().updateAvatar(avatar);
    }

    /**
     * 更新昵称
     * @param nickName 新昵称
     */
    public void updateNickName(String nickName) {
        this.nickName = nickName;
        AppDatabase.getInstance().userDao().updateNickName(nickName);
    }

    /**
     * 需要登录且未登录时跳转登录页
     */
    public boolean requireLogin(String isLoginJump) {
        // Only the exact string "1" asks for a redirect, and a null argument is allowed. For
        // example, "1" while logged out opens the login route and returns true, while "0", null,
        // or a logged-in user returns false with no navigation.
        if ("1".equals(isLoginJump) && !isLoggedIn()) {
            ARouter.getInstance().build("/base_core/login").navigation();
            return true;
        }
        return false;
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

    public String getToken() {
        return token;
    }

    public UserDynamic getUserDynamic() {
        return userDynamic;
    }

    public String getUserId() {
        return userId;
    }

    public UserMuseum getUserMuseum() {
        return userMuseum;
    }

    public RelateInfo getRelateInfo() {
        // Callers never get null here, which also means toUserData always passes a RelateInfo,
        // even a fresh empty one.
        return relateInfo == null? new RelateInfo() : relateInfo;
    }

    /**
     * Builds a snapshot from the getters. loggedIn and allowRc are not included, and relateInfo
     * comes through the null-safe getter.
     */
    public UserData toUserData() {
        UserData userData = new UserData();
        userData.setAvatar(getAvatar());
        userData.setUid(getUserId());
        userData.setMobile(getMobile());
        userData.setNickName(getNickName());
        userData.setToken(getToken());
        userData.setUserDynamic(getUserDynamic());
        userData.setUserMuseum(getUserMuseum());
        userData.setJoinDay(getJoinDay());
        userData.setReadRecordJumpUrl(getReadRecordJumpUrl());
        userData.setViewNum(getViewNum());
        userData.setViewTime(getViewTime());
        userData.setWithDay(getWithDay());
        userData.setOriginMobile(getOriginMobile());
        userData.setRelateInfo(getRelateInfo());
        userData.setIntro(getIntro());
        return userData;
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

    public boolean isCurrentUser(String targetId) {
        // TextUtils.equals treats two nulls as equal, so a null targetId matches when no user id
        // is set.
        return TextUtils.equals(targetId, getUserId());
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void logout() {
        final GeTuiViewModel geTuiViewModel = new ViewModelAccessor().getAppViewModel(GeTuiViewModel.class);
        // KEY_UNBIND carries a plain placeholder object, so only the arrival of the value signals
        // the unbind.
        geTuiViewModel.putValue("KEY_UNBIND", new Object());

        // The stored user row is removed first, and then the in-memory fields are overwritten with
        // the empty object's values. loggedIn then follows that object's isEmpty result.
        AppDatabase.getInstance().userDao().delete();
        saveUserData(new UserData());
        TicketManager.getInstance().clearTicketInfo();

    }

    /**
     * Every listed field is overwritten, including with null when the source lacks it. Nothing is
     * written to the database here, which is why logout deletes the stored user row separately.
     */
    public void saveUserData(UserData userData){
        setLoggedIn(!userData.isEmpty());           //加判断userData是否为空，如返回有数据时LoggedIn设为true
        setAvatar(userData.getAvatar());
        setMobile(userData.getMobile());
        setNickName(userData.getNickName());
        setToken(userData.getToken());
        setUserId(userData.getUid());
        setUserDynamic(userData.getUserDynamic());
        setUserMuseum(userData.getUserMuseum());
        setReadRecordJumpUrl(userData.getReadRecordJumpUrl());
        setJoinDay(userData.getJoinDay());
        setViewNum(userData.getViewNum());
        setViewTime(userData.getViewTime());
        setWithDay(userData.getWithDay());
        setOriginMobile(userData.getOriginMobile());
        setRelateInfo(userData.getRelateInfo());
        setIntro(userData.getIntro());

        // The UI refresh runs only after all fields are set, so it reads the complete new state.
        DolphinClient2.getInstance().refreshUi();
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserDynamic(UserDynamic userDynamic) {
        this.userDynamic = userDynamic;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserMuseum(UserMuseum userMuseum) {
        this.userMuseum = userMuseum;
    }

    public void setRelateInfo(RelateInfo relateInfo) {
        this.relateInfo = relateInfo;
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
