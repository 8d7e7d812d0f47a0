package com.google.android.filament.utils;

import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;

import java.nio.ByteBuffer;

/**
 * Stand-in for Filament's KTX environment loader: the light keeps the environment data.
 */
public class KTXLoader {

    public static final KTXLoader INSTANCE = new KTXLoader();

    public static class Options {
        public boolean srgb;
    }

    public IndirectLight createIndirectLight(Engine engine, ByteBuffer buffer, Options options) {
        return new IndirectLight(buffer);
    }
}
