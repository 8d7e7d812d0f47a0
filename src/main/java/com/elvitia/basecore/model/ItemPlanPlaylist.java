/*
 * InfHomeBean subclass holding a link and a list of PlaylistDTO; both accessors store and return
 * the references as given, without copying or null checks.
 */
package com.elvitia.basecore.model;

import java.util.List;

public class ItemPlanPlaylist extends InfHomeBean {

    private String jumpUrl;
    private List<PlaylistDTO> playlists;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public List<PlaylistDTO> getPlaylists() {
        return playlists;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPlaylists(List<PlaylistDTO> playlists) {
        this.playlists = playlists;
    }
}
