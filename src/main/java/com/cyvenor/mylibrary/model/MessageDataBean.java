/*
 * Holds one page of MsgDetailDataBean messages with hasNext, extending JsonEntity; contents is
 * null and hasNext false until their setters run.
 */
package com.cyvenor.mylibrary.model;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class MessageDataBean extends JsonEntity {
    private boolean hasNext;// 是否存在下一页
    private List<MsgDetailDataBean> contents;

    public List<MsgDetailDataBean> getContents() {
        return contents;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setContents(List<MsgDetailDataBean> contents) {
        this.contents = contents;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
