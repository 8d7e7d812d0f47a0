package com.rallerel.media.player.statistic;

/** The bytes that a player has downloaded for the current video. */
public class FlowDataStatistic {
    private long totalBytes;

    public long getTotalBytes() {
        return totalBytes;
    }
}
