package com.elvitia.feedbase.video.player;

/**
 * Reports only whether an operation succeeded, with no details attached.
 */
public interface ResultCallback {
    void onSuccess();

    void onFailure();
}
