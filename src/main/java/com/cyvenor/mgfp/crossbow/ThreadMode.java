package com.cyvenor.mgfp.crossbow;

/** On which thread a subscriber is called: the poster's own, the main thread, or a background one. */
public enum ThreadMode {
    FOLLOW, MAIN, BACKGROUND
}
