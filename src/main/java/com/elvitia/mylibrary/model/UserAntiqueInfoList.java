/*
 * One page of collected items; hasNext tells the caller whether a further page can be requested
 * after contents.
 */
package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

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
