/*
 * A serializable answer bean whose status code and message come from MgtvBaseBean and whose data
 * is a list of DataBean entries, each holding three strings read and set through plain accessors.
 */
package com.cyvenor.mangopass.bean;

import java.io.Serializable;
import java.util.List;

/** The area codes that a phone number may have: a name to show, a short label and the code. */
public class MgtvAreaCodeBean extends MgtvBaseBean implements Serializable {

    /**
     * Null until set, since nothing here fills it with an empty list, so callers check for null
     * before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String name;
        private String short_name;
        private String smsCode;

        public String getName() {
            return name;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getSmsCode() {
            return smsCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public void setSmsCode(String smsCode) {
            this.smsCode = smsCode;
        }
    }
}
