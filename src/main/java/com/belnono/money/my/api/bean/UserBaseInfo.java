/*
 * Data holder for a user-center profile: amounts, verification states, contact details in plain
 * and encrypted form, flags and identifiers, each with a plain getter and setter. Its identity is
 * defined by its fastjson serialization. toString renders the object as JSON text, and equals and
 * hashCode both work from that text, so two instances compare equal when their serialized forms
 * match exactly. LoginApi caches one instance as the current user's profile.
 */
package com.belnono.money.my.api.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class UserBaseInfo {
    /**
     * Amounts are kept as strings exactly as received, so nothing is parsed or rounded here;
     * callers that do arithmetic must parse them and handle null.
     */
    private String aggregateAmount;//	聚合金额
    private String approveAmount;//	授权额度
    private String ardSum;
    private String balance;//	账户余额
    private String bankCardRecognition;//	银行卡识别
    private String bonusAmount;//	赠金
    private String did;
    /**
     * The boolean fields are primitives and default to false, so a value the server never sent
     * looks the same as an explicit false.
     */
    private boolean ebankFlag;//	如果为True，则表示网银可用
    private String ebankStatus;//	网银开通状态
    private String email;//	邮箱
    private boolean existLoginPassword;//	是否存在登录密码
    private boolean existPaymentPassword;//	是否存在支付密码
    private String faceRecognition;//	人脸识别
    private String headImageUrl;//	头像路径地址
    private String identityRecognition;//	身份识别
    private String mgtvUuid;//	mgtvUuid
    private String mobilePhone;//	手机号
    private String mobilePhoneEnc;//	加密手机号
    private String nickName;//	昵称
    private boolean payFlag;
    private String phoneFlag;//	是否验证
    private String realName;//	真实姓名
    private String realNameEnc;//	加密姓名
    private String stockSum;
    private String ticket;
    private String userName;//	用户名
    private String userNameEnc;//	加密用户名
    private String uuid;

    /**
     * Equality rests on comparing the two JSON texts, so a difference in any serialized field
     * makes the instances unequal, even when the amounts are numerically equal but written
     * differently, such as 1.0 and 1. instanceof admits subclasses and rejects null, and any
     * exception raised while building either text is caught and reported as not equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        try {
            if (obj instanceof UserBaseInfo) {
                if (toString().equals(obj.toString()))
                    return true;
                else
                    return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The hash comes from the same text that equals compares, so equal objects always share a hash
     * code. It is recomputed by serializing on every call and changes whenever a setter changes a
     * serialized field. An instance therefore must not be mutated while it is held as a HashMap
     * key or HashSet element.
     */
    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Serializes this object with fastjson, parses that text back into a JSONObject and renders
     * the object, so the result is JSON text rather than the default class-and-hash form. Example:
     * with nickName set to Ann, the text contains "nickName":"Ann", along with the four boolean
     * flags, which appear as false unless set.
     */
    @NonNull
    @Override
    public String toString() {
        String text;
        try {
            // The parsed object is checked for null before use, and any exception from either
            // fastjson call sends control to the catch below.
            JSONObject jo = JSON.parseObject(JSON.toJSONString(this));
            if (jo != null) {
                text = jo.toString();
            } else {
                text = super.toString();
            }
        } catch (Exception e) {
            text = super.toString();
        }

        return text;
    }

    public String getAggregateAmount() {
        return aggregateAmount;
    }

    public String getApproveAmount() {
        return approveAmount;
    }

    public String getArdSum() {
        return ardSum;
    }

    public String getBalance() {
        return balance;
    }

    public String getBankCardRecognition() {
        return bankCardRecognition;
    }

    public String getBonusAmount() {
        return bonusAmount;
    }

    public String getDid() {
        return did;
    }

    public String getEbankStatus() {
        return ebankStatus;
    }

    public String getEmail() {
        return email;
    }

    public String getFaceRecognition() {
        return faceRecognition;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getIdentityRecognition() {
        return identityRecognition;
    }

    public String getMgtvUuid() {
        return mgtvUuid;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getMobilePhoneEnc() {
        return mobilePhoneEnc;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneFlag() {
        return phoneFlag;
    }

    public String getRealName() {
        return realName;
    }

    public String getRealNameEnc() {
        return realNameEnc;
    }

    public String getStockSum() {
        return stockSum;
    }

    public String getTicket() {
        return ticket;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameEnc() {
        return userNameEnc;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * For boolean getters, fastjson drops the is prefix, so this flag appears in toString output
     * under the key ebankFlag.
     */
    public boolean isEbankFlag() {
        return ebankFlag;
    }

    public boolean isExistLoginPassword() {
        return existLoginPassword;
    }

    public boolean isExistPaymentPassword() {
        return existPaymentPassword;
    }

    public boolean isPayFlag() {
        return payFlag;
    }

    /**
     * Because equals and hashCode read every serialized field, any setter call can change the
     * result of both.
     */
    public void setAggregateAmount(String aggregateAmount) {
        this.aggregateAmount = aggregateAmount;
    }

    public void setApproveAmount(String approveAmount) {
        this.approveAmount = approveAmount;
    }

    public void setArdSum(String ardSum) {
        this.ardSum = ardSum;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankCardRecognition(String bankCardRecognition) {
        this.bankCardRecognition = bankCardRecognition;
    }

    public void setBonusAmount(String bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setEbankFlag(boolean ebankFlag) {
        this.ebankFlag = ebankFlag;
    }

    public void setEbankStatus(String ebankStatus) {
        this.ebankStatus = ebankStatus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExistLoginPassword(boolean existLoginPassword) {
        this.existLoginPassword = existLoginPassword;
    }

    public void setExistPaymentPassword(boolean existPaymentPassword) {
        this.existPaymentPassword = existPaymentPassword;
    }

    public void setFaceRecognition(String faceRecognition) {
        this.faceRecognition = faceRecognition;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public void setIdentityRecognition(String identityRecognition) {
        this.identityRecognition = identityRecognition;
    }

    public void setMgtvUuid(String mgtvUuid) {
        this.mgtvUuid = mgtvUuid;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobilePhoneEnc(String mobilePhoneEnc) {
        this.mobilePhoneEnc = mobilePhoneEnc;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPayFlag(boolean payFlag) {
        this.payFlag = payFlag;
    }

    public void setPhoneFlag(String phoneFlag) {
        this.phoneFlag = phoneFlag;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameEnc(String realNameEnc) {
        this.realNameEnc = realNameEnc;
    }

    public void setStockSum(String stockSum) {
        this.stockSum = stockSum;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameEnc(String userNameEnc) {
        this.userNameEnc = userNameEnc;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
