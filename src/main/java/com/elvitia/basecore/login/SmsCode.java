/*
 * Holds a request id, an SMS code and a suId, populated from JSON through JsonEntity, with plain
 * getters and setters.
 */
package com.elvitia.basecore.login;

import com.velrelor.entity.JsonEntity;

public class SmsCode extends JsonEntity {
    private String reqId;
    /**
     * 短信code
     */
    private String smsCode;
    private String suId;

    public String getReqId() {
        return reqId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public String getSuId() {
        return suId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSuId(String suId) {
        this.suId = suId;
    }

    @Override
    public String toString() {
        // Only smsCode and suId appear in the text; reqId is left out, and the second label is
        // written in lower case as "suid".
        return "SmsCode{" +
                "smsCode='" + smsCode + '\'' +
                ", suid='" + suId + '\'' +
                '}';
    }
}
