/*
 * Wraps a SuperPlayerView in a weak reference and acts as an EventListener whose callbacks do
 * nothing, so holding it never keeps the view alive.
 */
package com.elvitia.feedbase.video.player;

import java.lang.ref.WeakReference;

public class PlayerViewRef implements VideoPlayer.EventListener {
    public WeakReference<SuperPlayerView> viewRef;

    public PlayerViewRef(SuperPlayerView instance) {
        this.viewRef = new WeakReference<>(instance);
    }

    /**
     * Returns null once the view has been collected, so callers must check the result.
     */
    public SuperPlayerView getView() {
        if (viewRef != null) {
            return viewRef.get();
        }

        return null;
    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onCodeChanged(int code) {

    }

    @Override
    public void onMessage(String msg) {

    }

}
