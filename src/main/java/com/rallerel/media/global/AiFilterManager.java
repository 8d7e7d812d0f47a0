package com.rallerel.media.global;

/** Holds the player's AI picture filters; recycle drops them when the SDK shuts down. */
public class AiFilterManager {
    private static final AiFilterManager INSTANCE = new AiFilterManager();
    private final java.util.Map<String, Object> filters = new java.util.concurrent.ConcurrentHashMap<>();

    public static AiFilterManager get() {
        return INSTANCE;
    }

    public void recycle() {
        filters.clear();
    }
}
