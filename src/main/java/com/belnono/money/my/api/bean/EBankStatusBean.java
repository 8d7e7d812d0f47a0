/*
 * Data holder for one bank card's online-banking state: display images and name, card and bank
 * codes, card type, a channel flag, an integer open status, a remark and a user ID. Every field is
 * private, and its getter and setter store and return the value unchanged, with no validation or
 * conversion. Unlike the other beans beside it, it does not implement Serializable.
 */
package com.belnono.money.my.api.bean;

public class EBankStatusBean {
    //银行背景图片
    private String bankBackgroundImage;
    //银行卡序号
    private String bankCardCode;
    //银行卡类型
    private String bankCardType;
    //银行代码
    private String bankCode;
    //银行logo图标
    private String bankIconImage;
    //银行名称
    private String bankName;
    //渠道标识
    private String channelFlag;
    //开通状态
    private int openStatus;
    //备注信息
    private String remark;
    //用户ID
    private String uuid;

    public String getBankBackgroundImage() {
        return bankBackgroundImage;
    }

    public String getBankCardCode() {
        return bankCardCode;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBankIconImage() {
        return bankIconImage;
    }

    public String getBankName() {
        return bankName;
    }

    public String getChannelFlag() {
        return channelFlag;
    }

    /**
     * openStatus is a primitive int, so an instance whose status was never set reports 0, and
     * callers cannot tell an unset status from an explicit 0.
     */
    public int getOpenStatus() {
        return openStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Setters assign without checks, so any string field, codes and IDs included, may hold null.
     */
    public void setBankBackgroundImage(String bankBackgroundImage) {
        this.bankBackgroundImage = bankBackgroundImage;
    }

    public void setBankCardCode(String bankCardCode) {
        this.bankCardCode = bankCardCode;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankIconImage(String bankIconImage) {
        this.bankIconImage = bankIconImage;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setChannelFlag(String channelFlag) {
        this.channelFlag = channelFlag;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
