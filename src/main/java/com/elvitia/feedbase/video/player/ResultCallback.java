package com.elvitia.feedbase.video.player;

/**
 * Reports only whether an operation succeeded, with no details attached.
 */
public interface ResultCallback {
    void onSuccess();

    /**
     * Implementers that do not react to a failure leave it out.
     */
    default void onFailed() {
    }
}
