package com.rallerel.media.player.datasource;

import com.rallerel.media.player.libnative.IMediaDataSource;

/**
 * Stand-in for the native player's RTMP reader. No RTMP client exists here, so the source has no
 * size and every read reports the end of the stream.
 */
public class DataSourceHelper implements IMediaDataSource {
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        return -1;
    }

    @Override
    public long getSize() {
        return -1;
    }

    @Override
    public void close() {
    }
}
