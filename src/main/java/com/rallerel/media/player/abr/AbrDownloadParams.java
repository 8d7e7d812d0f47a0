package com.rallerel.media.player.abr;

/** One downloaded segment, as the player reports it to the bitrate controller. */
public class AbrDownloadParams {
    public int definition = -1;
    public int sequence = -1;
    public long partSize;
    public long totalSize;
    public long startTimestamp;
    public long firstByteElapsed;
    public long totalElapsed;
    public int defLevel;
}
