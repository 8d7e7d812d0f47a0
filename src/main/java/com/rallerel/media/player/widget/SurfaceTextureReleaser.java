package com.rallerel.media.player.widget;

import android.graphics.SurfaceTexture;

/** Takes over a SurfaceTexture that a player lets go, so the view that owns it can release it. */
public interface SurfaceTextureReleaser {
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
