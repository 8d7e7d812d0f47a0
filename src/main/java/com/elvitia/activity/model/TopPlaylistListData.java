/*
 * Pairs a hasNext flag, false by default, with a contents list of PlaylistDTO entries that stays
 * null until set and is kept as the given list object.
 */
package com.elvitia.activity.model;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.model.PlaylistDTO;

import java.util.List;

public class TopPlaylistListData extends JsonEntity {

    private boolean hasNext;
    private List<PlaylistDTO> contents;

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public List<PlaylistDTO> getContents() {
        return contents;
    }

    public void setContents(List<PlaylistDTO> contents) {
        this.contents = contents;
    }
}
