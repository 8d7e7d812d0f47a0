/*
 * Serializable response model extending MgtvBaseBean with a data payload holding appId, reqId and
 * suid strings.
 */
package com.cyvenor.mangopass.bean;

import java.io.Serializable;

public class MgtvGainCodeBean extends MgtvBaseBean implements Serializable {

    /**
     * Null until setData is called, so a caller reading getData().getReqId() must check it first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an enclosing MgtvGainCodeBean
     * instance.
     */
    public static class DataBean implements Serializable {

        private String appId;
        private String reqId;
        private String suid;

        public String getAppId() {
            return appId;
        }

        public String getReqId() {
            return reqId;
        }

        public String getSuid() {
            return suid;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setReqId(String reqId) {
            this.reqId = reqId;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }
    }
}
