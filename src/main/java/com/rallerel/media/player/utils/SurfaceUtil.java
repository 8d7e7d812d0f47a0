/*
 * Wraps a SurfaceTexture in a new Surface that a player can render into.
 */
package com.rallerel.media.player.utils;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public class SurfaceUtil {
    public static Surface create(SurfaceTexture st) {
        return new Surface(st);
    }
}
