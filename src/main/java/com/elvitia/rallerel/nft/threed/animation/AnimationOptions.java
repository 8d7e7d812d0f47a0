/*
 * Mutable settings that ARAnimation.build reads once, so changing them later has no effect until
 * build runs again. Duration is in milliseconds.
 */
package com.elvitia.rallerel.nft.threed.animation;

/**
 * Settings shared by the 3D animations. A repeat count of -1 repeats forever.
 */
public class AnimationOptions {
    public boolean loop;
    public long duration = 1000L;
    /**
     * Read only when loop is true. Any negative value, not just -1, repeats forever, and 0 runs a
     * single cycle.
     */
    public int repeatCount;
    public AnimationMode mode = AnimationMode.ACCELERATE_DECELERATE;

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public AnimationMode getMode() {
        return mode;
    }

    public void setMode(AnimationMode mode) {
        this.mode = mode;
    }
}
