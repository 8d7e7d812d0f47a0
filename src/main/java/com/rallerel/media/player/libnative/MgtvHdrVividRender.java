/*
 * Bridges Android surfaces to a native HDR Vivid renderer. The caller passes its output surface to
 * configure and gets from createInputSurface a Surface backed by a SurfaceTexture on a texture id
 * that the native side supplies. Each frame written there triggers onFrameAvailable, which latches
 * the frame and asks native code to draw it with its timestamp. The input texture and surface are
 * static, so all instances share one pair, and release tears down native state before freeing
 * them. The output size, start and stop calls only log.
 */
package com.rallerel.media.player.libnative;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.rallerel.media.player.pragma.DebugLog;

public class MgtvHdrVividRender implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "MgtvHdrVividRender";

    /**
     * Static, so onFrameAvailable in any instance acts only on the texture most recently made by
     * createInputSurface.
     */
    private static SurfaceTexture mInputSurfaceTexture;
    private static Surface mInputSurface;

    /**
     * Every int-returning method here returns only HDRVIVID_SUCCESS.
     */
    public static final int HDRVIVID_ERROR_UNKNOWN = -1;
    public static final int HDRVIVID_ERROR_NULL_OBJECT = -2;
    public static final int HDRVIVID_SUCCESS = 0;
    public static final int HDRVIVID_ERROR_UNSUPPORTED = 1;
    public static final int HDRVIVID_ERROR_ILLEGAL_STATE = 2;
    public static final int HDRVIVID_ERROR_ILLEGAL_ARGUMENT = 3;
    public static final int HDRVIVID_ERROR_BUFFER_IN_USE = 4;

    public MgtvHdrVividRender(){
        DebugLog.i(TAG, "version:" + getVersion());
    }

    public static String getVersion() {
        return native_getVersion();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Callbacks from any other texture, such as one replaced by a later createInputSurface,
        // are ignored.
        if (mInputSurfaceTexture == surfaceTexture) {
            // updateTexImage latches the newest frame, so it must run before getTimestamp, which
            // reports the timestamp of the latched frame.
            surfaceTexture.updateTexImage();
            native_display(surfaceTexture.getTimestamp());
        }
    }

    public int configure(Surface surface) {
        DebugLog.i(TAG, "configure surface:" + surface);
        native_configure(surface);
        return HDRVIVID_SUCCESS;
    }

    public Surface createInputSurface() {
        int textureId =  native_getTextureId();
        DebugLog.i(TAG, "textureId:" + textureId);
        // The previous texture and surface are released before the new ones are built, so repeated
        // calls do not leave the old pair open.
        if (mInputSurfaceTexture != null) {
            mInputSurfaceTexture.release();
        }
        if (mInputSurface != null) {
            mInputSurface.release();
        }
        mInputSurfaceTexture = new SurfaceTexture(textureId);
        mInputSurfaceTexture.setOnFrameAvailableListener(this);
        mInputSurface = new Surface(mInputSurfaceTexture);
        DebugLog.i(TAG, "createInputSurface:" + mInputSurface);
        return mInputSurface;
    }

    public boolean init() {
        DebugLog.e(TAG, "init");
        return native_init();
    }

    public void release() {
        DebugLog.i(TAG, "release");
        native_unInit();
        // The fields are set to null so that a later release or createInputSurface does not
        // release the same objects twice.
        if (mInputSurfaceTexture != null) {
            mInputSurfaceTexture.release();
            mInputSurfaceTexture = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
    }

    public int setInputVideoSize(int width, int height) {
        DebugLog.i(TAG, "setInputVideoSize:" + width + "x" + height);
        native_setVideoSize(width, height);
        return HDRVIVID_SUCCESS;
    }

    /**
     * Only logs; the size is not passed to native code.
     */
    public int setOutputSurfaceSize(int width, int height) {
        DebugLog.i(TAG, "setOutputSurfaceSize:" + width + "x" + height);
        return HDRVIVID_SUCCESS;
    }

    public int setTransFunc(int transFunc) {
        DebugLog.i(TAG, "setTransFunc:" + transFunc);
        native_setTransFunc(transFunc);
        return HDRVIVID_SUCCESS;
    }

    /**
     * Start and stop only log and report success; they pass nothing to native code.
     */
    public int start() {
        DebugLog.i(TAG, "start");
        return HDRVIVID_SUCCESS;
    }

    public int stop() {
        DebugLog.i(TAG, "stop");
        return HDRVIVID_SUCCESS;
    }

    public static native String native_getVersion();
    public native void native_setVideoSize(int width, int height);
    public native void native_setTransFunc(int type);
    public native void native_display(long timestamp);
    public native void native_configure(Surface surface);
    public native int native_getTextureId();
    public native boolean native_init();
    public native void native_unInit();
}
