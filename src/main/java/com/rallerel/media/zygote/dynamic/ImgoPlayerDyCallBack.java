package com.rallerel.media.zygote.dynamic;

/** Handed in by the app to deliver the player's optional native libraries. */
public interface ImgoPlayerDyCallBack {
}
