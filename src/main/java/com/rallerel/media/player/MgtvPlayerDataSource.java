package com.rallerel.media.player;

/** What the player should play: a path or URL. */
public class MgtvPlayerDataSource {
    public String path;

    public MgtvPlayerDataSource(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
