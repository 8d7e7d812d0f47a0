package com.rallerel.media.player.datasource.p2p;

/** The last playlist fetched from the CDN: its declared length and the bytes really read. */
public class CdnM3u8Entity {
    public long contentLength;
    public long httpBodySize;
    /** True when the two sizes differ, a cut-off playlist. */
    public boolean isSizeError;

    public CdnM3u8Entity(long contentLength, long httpBodySize) {
        this.contentLength = contentLength;
        this.httpBodySize = httpBodySize;
        this.isSizeError = contentLength >= 0 && contentLength != httpBodySize;
    }
}
