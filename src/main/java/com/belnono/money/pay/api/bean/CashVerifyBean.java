/*
 * Holds the result of PayApi's withdrawVerify call, wrapped in ResponseBean, as three strings with
 * plain getters and setters and no checks.
 */
package com.belnono.money.pay.api.bean;

public class CashVerifyBean {
    private String completeTime;
    private String innerSeqId;
    private String seqId;

    public String getCompleteTime() {
        return completeTime;
    }

    public String getInnerSeqId() {
        return innerSeqId;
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

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }
}
