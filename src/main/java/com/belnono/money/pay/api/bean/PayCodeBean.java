/*
 * Holds the reply of PayApi's tradePaySmsSend call as four strings with no validation.
 */
package com.belnono.money.pay.api.bean;

public class PayCodeBean {

    private String status;
    /**
     * Starts as an empty string, so getPhone returns "" rather than null until another value is
     * assigned.
     */
    private String phone = "";
    private String expireTime;
    private String innerSeqId;

    public String getExpireTime() {
        return expireTime;
    }

    public String getInnerSeqId() {
        return innerSeqId;
    }

    public String getPhone() {
        return phone;
    }

    public String getStatus() {
        return status;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setInnerSeqId(String innerSeqId) {
        this.innerSeqId = innerSeqId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
