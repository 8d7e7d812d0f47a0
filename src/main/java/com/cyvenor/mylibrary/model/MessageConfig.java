/*
 * Holds the message config: system and comment unread counts plus an int setStatus, extending
 * JsonEntity. setStatus is the same field name that MessageActivityViewmodel writes in its
 * set-status request body.
 */
package com.cyvenor.mylibrary.model;

import com.rallerel.imgo.entity.JsonEntity;

public class MessageConfig extends JsonEntity {
    private int sysUnread;// 系统通知未读数

    private int commentUnread;// 评论未读数

    private int setStatus;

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
}
