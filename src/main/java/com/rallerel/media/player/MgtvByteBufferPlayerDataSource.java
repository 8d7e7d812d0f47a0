package com.rallerel.media.player;

import java.nio.ByteBuffer;
import java.util.Map;

/** A source held in memory: the named buffers of one stream, read by the native player. */
public class MgtvByteBufferPlayerDataSource extends MgtvPlayerDataSource {
    public Map<String, ByteBuffer> bufferMap;

    public MgtvByteBufferPlayerDataSource(String path, Map<String, ByteBuffer> bufferMap) {
        super(path);
        this.bufferMap = bufferMap;
    }

    public Map<String, ByteBuffer> getBufferMap() {
        return bufferMap;
    }
}
