package com.meltebex.sceneform.rendering;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Stand-in for a texture fed from outside (a video player or a canvas): a SurfaceTexture and the
 * Surface that draws into it.
 */
public class ExternalTexture {
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public ExternalTexture() {
        surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.detachFromGLContext();
        surface = new Surface(surfaceTexture);
    }

    public Surface c() {
        return surface;
    }

    public SurfaceTexture d() {
        return surfaceTexture;
    }
}
