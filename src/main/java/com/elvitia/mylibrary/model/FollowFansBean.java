/*
 * One page of a follow or fans list: the users on it, the page number and a hasNext flag telling
 * whether more pages follow.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

import java.util.List;

public class FollowFansBean extends JsonEntity {

    private List<FollowFansUserBean> contents;
    /**
     * Defaults to false when the field is never set, so a missing value reads as the last page.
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
