/*
 * Serializable user model extending MgtvBaseBean with a sequence id and a data payload of avatar,
 * nickname and ticket strings.
 */
package com.cyvenor.mangopass.bean;

import java.io.Serializable;

public class MgtvUserBean extends MgtvBaseBean implements Serializable {

    /**
     * Both data and seqId start null and change only through their setters.
     */
    private DataBean data;
    private String seqId;

    public DataBean getData() {
        return data;
    }

    public String getSeqId() {
        return seqId;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    /**
     * Static nested, so instances exist and serialize without the enclosing bean; every field
     * stays null until its setter runs.
     */
    public static class DataBean implements Serializable {

        private String avatar;
        private String nickname;
        private String ticket;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTicket() {
            return ticket;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
