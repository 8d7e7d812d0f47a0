package com.elvitia.rallerel.nft.threed.animation;

/**
 * How an animation's progress advances with time.
 */
public enum AnimationMode {
    /** Constant speed. */
    LINEAR,
    /** Slow start and end. */
    ACCELERATE_DECELERATE
}
