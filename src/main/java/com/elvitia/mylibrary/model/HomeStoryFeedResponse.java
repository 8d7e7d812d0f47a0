package com.elvitia.mylibrary.model;

import com.velrelor.entity.JsonEntity;

import java.util.List;

/**
 * One page of the home story feed; hasNext tells whether another page can be requested.
 */
public class HomeStoryFeedResponse extends JsonEntity {

    private List<ItemAntiqueStoryFeed> contents;
    private boolean hasNext;

    public List<ItemAntiqueStoryFeed> getContents() {
        return contents;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setContents(List<ItemAntiqueStoryFeed> contents) {
        this.contents = contents;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
