package com.rallerel.media.player.datasource;

import com.rallerel.media.player.libnative.IMGTVMediaDataSource;

import java.nio.ByteBuffer;
import java.util.Map;

/** Stand-in for the native player's in-memory data source: reads the buffer kept under the path. */
public class MGTVByteBufferDataSource implements IMGTVMediaDataSource {
    private final ByteBuffer buffer;
    private IInfoListener infoListener;
    private String logTag = "";

    public MGTVByteBufferDataSource(Map<String, ByteBuffer> bufferMap, String path) {
        this.buffer = bufferMap != null ? bufferMap.get(path) : null;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        if (buffer == null || position >= buffer.limit()) {
            return -1;
        }
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        int n = Math.min(size, view.remaining());
        view.get(out, offset, n);
        return n;
    }

    @Override
    public long getSize() {
        return buffer == null ? -1 : buffer.limit();
    }

    @Override
    public void close() {
    }

    @Override
    public MGTVByteBufferDataSource setLogTag(String tag) {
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
}
