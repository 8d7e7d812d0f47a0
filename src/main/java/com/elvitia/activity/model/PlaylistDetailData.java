package com.elvitia.activity.model;

import com.velrelor.entity.JsonEntity;
import com.elvitia.basecore.model.PlaylistChapterDTO;
import com.elvitia.basecore.model.PlaylistDTO;

import java.util.List;

/**
 * One page of a playlist's detail: the playlist itself (title, cover, owner, like and share
 * data) and the chapters of this page with their works; hasNext says whether another page of
 * chapters follows.
 */
public class PlaylistDetailData extends JsonEntity {

    private PlaylistDTO playlist;
    private List<PlaylistChapterDTO> chapters;
    private boolean hasNext;

    public PlaylistDTO getPlaylist() {
        return playlist;
    }

    public void setPlaylist(PlaylistDTO playlist) {
        this.playlist = playlist;
    }

    public List<PlaylistChapterDTO> getChapters() {
        return chapters;
    }

    public void setChapters(List<PlaylistChapterDTO> chapters) {
        this.chapters = chapters;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
