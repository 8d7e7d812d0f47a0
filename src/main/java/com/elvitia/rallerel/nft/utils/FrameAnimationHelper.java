/*
 * Drives a LoadingAnimationView through a fixed sequence of PNG frames numbered 2 to 11 under one
 * path prefix. The constructor sets the view to one-shot playback at 25 ms per frame with an empty
 * frame listener. playForward and playBackward rebuild the frame list in ascending or descending
 * order, hand it to the view and restart it. The other methods forward to the view when one is
 * present.
 */
package com.elvitia.rallerel.nft.utils;

import frameloader.FrameImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FrameAnimationHelper {

    public static final String TAG = "FrameLoadingAnimHelper";
    public static final int FIRST_FRAME = 2;
    public static final int LAST_FRAME = 11;
    public LoadingAnimationView animationView;
    public List<FrameImage> frames = new ArrayList<>();
    /**
     * A frame path is this prefix plus the number and ".png", for example
     * Onelight_frame/Onelight_frame_2.png where the separator is /.
     */
    public String framePathPrefix = "Onelight_frame" + File.separator + "Onelight_frame_";

    public FrameAnimationHelper(LoadingAnimationView animationView) {
        this.animationView = animationView;
        configure();
    }

    public final void configure() {
        try {
            if (this.animationView == null) return;
            this.animationView.setOneShot(true);
            this.animationView.setDuration(25);
            this.animationView.setOnFrameListener(new LoadingAnimationView.OnFrameListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onStop() {
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void showFirstFrame() {
        if (this.animationView != null) {
            animationView.showFirstFrame();
        }
    }

    public void showLastFrame() {
        if (this.animationView != null) {
            animationView.showLastFrame();
        }
    }

    public void playForward() {
        // The list is rebuilt on every call. While the view is running, setFrames ignores the list
        // and restart does nothing, so a call during playback leaves it unchanged. The view copies
        // the entries, so clearing this list later does not touch what it plays.
        this.frames.clear();
        for (int i = FIRST_FRAME; i <= LAST_FRAME; i++) {
            FrameImage frame = new FrameImage(framePathPrefix + i + ".png");
            this.frames.add(frame);
        }
        if (this.animationView != null) {
            this.animationView.setFrames(frames);
            animationView.restart();
        }
    }

    public void playBackward() {
        this.frames.clear();
        // Same as playForward with the numbers reversed, from 11 down to 2.
        for (int i = LAST_FRAME; i >= FIRST_FRAME; i--) {
            FrameImage frame = new FrameImage(framePathPrefix + i + ".png");
            this.frames.add(frame);
        }
        if (this.animationView != null) {
            this.animationView.setFrames(frames);
            animationView.restart();
        }
    }

    public void stop() {
        if (this.animationView != null) {
            animationView.stop();
        }
    }

    public LoadingAnimationView getAnimationView() {
        return this.animationView;
    }
}
