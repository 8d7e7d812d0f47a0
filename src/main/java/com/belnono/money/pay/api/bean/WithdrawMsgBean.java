/*
 * Holds the reply of PayApi's withdrawMsg call as five strings with no validation.
 */
package com.belnono.money.pay.api.bean;

public class WithdrawMsgBean {
    /**
     * Starts as an empty string, so getPhone returns "" rather than null until another value is
     * assigned.
     */
    private String phone = "";
    private String innerSeqId;
    private String msgOrderNo;
    private String completeTime;
    private String seqId;

    public String getCompleteTime() {
        return completeTime;
    }

    public String getInnerSeqId() {
        return innerSeqId;
    }

    public String getMsgOrderNo() {
        return msgOrderNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public void setInnerSeqId(String innerSeqId) {
        this.innerSeqId = innerSeqId;
    }

    public void setMsgOrderNo(String msgOrderNo) {
        this.msgOrderNo = msgOrderNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }
}
