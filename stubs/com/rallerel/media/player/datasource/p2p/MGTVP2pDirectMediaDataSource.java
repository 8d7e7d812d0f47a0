package com.rallerel.media.player.datasource.p2p;

import com.rallerel.media.player.ImgoMediaPlayerCore;
import com.rallerel.media.player.libnative.IMGTVMediaDataSource;

/**
 * Stand-in for the P2P engine's direct data source, through which the native player reads a
 * stream from the engine. No engine runs here: the source has no data and reports the end at
 * once.
 */
public class MGTVP2pDirectMediaDataSource implements IMGTVMediaDataSource {
    /** The engine's timeout error: what 200001 with extra 110 (ETIMEDOUT). */
    public static final int TIMEOUT_WHAT = 200001;
    public static final int TIMEOUT_EXTRA = 110;

    public final String url;
    public final int streamType;
    public final Object task;
    public final Config config;
    public String logTag = "";
    public IInfoListener infoListener;
    public CdnM3u8Entity lastM3u8Entity;

    public static class Config {
        public int connectTimeOutUs;
        public int reciveDataTimeOutUs;

        public Config setConnectTimeOutUs(int us) {
            connectTimeOutUs = us;
            return this;
        }

        public Config setReciveDataTimeOutUs(int us) {
            reciveDataTimeOutUs = us;
            return this;
        }
    }

    public MGTVP2pDirectMediaDataSource(ImgoMediaPlayerCore core, String url, int streamType, Object task, Config config) {
        this.url = url;
        this.streamType = streamType;
        this.task = task;
        this.config = config;
    }

    public static boolean isP2pDirectTimeoutError(int what, int extra) {
        return what == TIMEOUT_WHAT && extra == TIMEOUT_EXTRA;
    }

    public CdnM3u8Entity getLastM3u8Entity() {
        return lastM3u8Entity;
    }

    @Override
    public MGTVP2pDirectMediaDataSource setLogTag(String tag) {
        logTag = tag;
        return this;
    }

    @Override
    public void setInfoListener(IInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void release() {
        infoListener = null;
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
