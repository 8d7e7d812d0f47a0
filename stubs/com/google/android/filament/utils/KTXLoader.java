package com.google.android.filament.utils;

import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;

import java.nio.ByteBuffer;

/**
 * Stand-in for Filament's KTX environment loader: it checks the KTX file identifier and the light
 * keeps the environment data.
 */
public class KTXLoader {

    public static final KTXLoader INSTANCE = new KTXLoader();

    public static final byte[] KTX_IDENTIFIER = {
            (byte) 0xAB, 'K', 'T', 'X', ' ', '1', '1', (byte) 0xBB, '\r', '\n', 0x1A, '\n'};

    public static class Options {
        public boolean srgb;
    }

    /**
     * @throws IllegalArgumentException when the data is not a KTX file
     */
    public IndirectLight createIndirectLight(Engine engine, ByteBuffer buffer, Options options) {
        if (buffer.remaining() < KTX_IDENTIFIER.length) {
            throw new IllegalArgumentException("Not a KTX file.");
        }
        for (int i = 0; i < KTX_IDENTIFIER.length; i++) {
            if (buffer.get(buffer.position() + i) != KTX_IDENTIFIER[i]) {
                throw new IllegalArgumentException("Not a KTX file.");
            }
        }
        return new IndirectLight(buffer);
    }
}
