/*
 * Holds one page of UserAntiqueInfo entries with a hasNext flag, extending JsonEntity; contents is
 * null and hasNext false until their setters run.
 */
package com.cyvenor.mylibrary.model;

import com.rallerel.imgo.entity.JsonEntity;

import java.util.List;

public class UserAntiqueInfoList extends JsonEntity {
    private boolean hasNext;

    private List<UserAntiqueInfo> contents;

    public List<UserAntiqueInfo> getContents() {
        return contents;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setContents(List<UserAntiqueInfo> contents) {
        this.contents = contents;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
