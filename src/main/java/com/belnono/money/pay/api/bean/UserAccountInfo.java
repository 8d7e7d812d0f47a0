/*
 * Holds the user profile and account figures returned by PayApi's getAccountUserInfo, with a plain
 * getter and setter for each of its ten string fields.
 */
package com.belnono.money.pay.api.bean;

public class UserAccountInfo {

    private String avatarUrl;
    private String nickName;
    /**
     * All amounts, balance included, are strings. Arithmetic or comparison needs parsing by the
     * caller, and a missing value is null rather than 0.
     */
    private String availableAmount;
    private String balance;
    /**
     * token and openId travel with the profile data; nothing in this class clears or refreshes
     * them.
     */
    private String token;
    private String openId;
    private String payoutAmount;
    private String incomeAmount;
    /**
     * phone and phoneExt are stored separately and never combined here.
     */
    private String phone;
    private String phoneExt;

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBalance() {
        return balance;
    }

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPayoutAmount() {
        return payoutAmount;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneExt() {
        return phoneExt;
    }

    public String getToken() {
        return token;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPayoutAmount(String payoutAmount) {
        this.payoutAmount = payoutAmount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneExt(String phoneExt) {
        this.phoneExt = phoneExt;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
