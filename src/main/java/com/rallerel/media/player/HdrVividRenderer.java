/*
 * Wraps a native renderer object: the constructor creates one and logs its version, and each
 * method forwards to that object. A nonzero return code or a false init result is logged, not
 * thrown. The input surface is created on the first request and cached. The static field points at
 * the renderer of the most recently built instance.
 */
package com.rallerel.media.player;

import android.view.Surface;

import com.rallerel.media.player.libnative.MgtvHdrVividRender;
import com.rallerel.media.player.pragma.DebugLog;

public class HdrVividRenderer {

    /**
     * Static: every constructor replaces it. Each instance acts on its own renderer, held in
     * ownRenderer.
     */
    public static MgtvHdrVividRender renderer;
    /**
     * The renderer this instance forwards every call to; it is set once in the constructor.
     */
    private final MgtvHdrVividRender ownRenderer;
    public Surface inputSurface;

    public HdrVividRenderer() {
        ownRenderer = new MgtvHdrVividRender();
        renderer = ownRenderer;
        DebugLog.i("ImgoHdrVividRender", "version:" + MgtvHdrVividRender.getVersion());
    }

    public Surface getInputSurface() {
        if (inputSurface == null) {
            inputSurface = ownRenderer.createInputSurface();
        }
        DebugLog.e("ImgoHdrVividRender", "getInputSurface:" + inputSurface);
        return inputSurface;
    }

    public void setOutputSize(int width, int height) {
        DebugLog.i("ImgoHdrVividRender", "setOutputSurfaceSize:" + width + "x" + height);
        // Nonzero means failure; it is only logged, and the caller gets no result.
        int ret = ownRenderer.setOutputSurfaceSize(width, height);
        if (ret != 0) {
            DebugLog.e("ImgoHdrVividRender", "setOutputSurfaceSize fail:" + ret);
        }
    }

    public void configureOutput(Surface outputSurface) {
        DebugLog.i("ImgoHdrVividRender", "configure output:" + outputSurface);
        int ret = ownRenderer.configure(outputSurface);
        if (ret != 0) {
            DebugLog.e("ImgoHdrVividRender", "configure fail:" + ret);
        }
    }

    /**
     * Returns the native init result so the caller can decide whether to use the renderer.
     */
    public boolean initRenderer() {
        DebugLog.e("ImgoHdrVividRender", "init");
        boolean result = ownRenderer.init();
        if (!result) {
            DebugLog.e("ImgoHdrVividRender", "init fail");
        }
        return result;
    }

    /**
     * inputSurface is not cleared here, so a later getInputSurface returns the same cached
     * surface.
     */
    public void release() {
        DebugLog.i("ImgoHdrVividRender", "release");
        ownRenderer.release();
    }


}
