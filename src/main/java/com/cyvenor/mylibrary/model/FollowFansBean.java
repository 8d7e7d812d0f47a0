/*
 * Holds one page of FollowFansUserBean entries, the page number and a hasNext flag, extending
 * JsonEntity with plain accessors.
 */
package com.cyvenor.mylibrary.model;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class FollowFansBean extends JsonEntity {
    private List<FollowFansUserBean> contents;

    /**
     * Read through isHasNext; defaults to false.
     */
    private boolean hasNext;

    private int page;

    public List<FollowFansUserBean> getContents() {
        return contents;
    }

    public int getPage() {
        return page;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setContents(List<FollowFansUserBean> contents) {
        this.contents = contents;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
