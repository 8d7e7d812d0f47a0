package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

public class MessageConfig extends JsonEntity {

    public static final int STATUS_UNREAD = 1;

    private int commentUnread;
    private int sysUnread;

    public String redDotMap;

    private int setStatus;

    public int isShowRedDot;

    public boolean hasSettingRedDot(){
        // True only for exactly 1.
        return isShowRedDot == 1;
    }

    public int getCommentUnread() {
        return commentUnread;
    }

    public int getSetStatus() {
        return setStatus;
    }

    public int getSysUnread() {
        return sysUnread;
    }

    public void setCommentUnread(int commentUnread) {
        this.commentUnread = commentUnread;
    }

    public void setSetStatus(int setStatus) {
        this.setStatus = setStatus;
    }

    public void setSysUnread(int sysUnread) {
        this.sysUnread = sysUnread;
    }

    public boolean hasMsgRedDot() {
        // True only when one of the counts is exactly 1. For example, sysUnread 2 with
        // commentUnread 0 gives false.
        return sysUnread == STATUS_UNREAD || commentUnread == STATUS_UNREAD;
    }


    public int myPrizeRedDotCount;

    public boolean hasGiftRedDot() {
        // Matches only a count of exactly 1, so a count of 3 gives false.
        return myPrizeRedDotCount == STATUS_UNREAD;
    }
}
