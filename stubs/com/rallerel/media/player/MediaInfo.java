package com.rallerel.media.player;

/** Stand-in for the native player's stream description; no native player fills it here. */
public class MediaInfo {
    public String mediaPlayerName;
    public String videoDecoder;
    public String audioDecoder;
}
