/*
 * Callback that receives connectivity changes as a single connected flag.
 */
package com.elvitia.feedbase.video.player;

public interface NetChangeListener {
    void onNetStateChanged(boolean connected);
}
