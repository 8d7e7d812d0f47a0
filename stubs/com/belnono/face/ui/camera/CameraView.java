package com.belnono.face.ui.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the OCR camera preview. No camera is driven here: a picture is taken only when a
 * test has handed one in with setNextPicture, and takePicture then returns exactly that bitmap.
 */
public class CameraView extends FrameLayout {
    public interface PictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    /** The preview's control: flash, pausing, and the permission request. */
    public static class CameraControl {
        private int flashMode;
        private boolean paused;
        private PermissionCallback permissionCallback;

        public int getFlashMode() {
            return flashMode;
        }

        public void setFlashMode(int flashMode) {
            this.flashMode = flashMode;
        }

        public void pause() {
            paused = true;
        }

        public void resume() {
            paused = false;
        }

        public boolean isPaused() {
            return paused;
        }

        public void refreshPermission() {
        }

        public void setPermissionCallback(PermissionCallback callback) {
            this.permissionCallback = callback;
        }
    }

    private final CameraControl cameraControl = new CameraControl();
    private Bitmap nextPicture;
    private int maskType;
    private int orientation;
    private boolean started;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }

    /** The picture that the next takePicture returns; only a test hands one in. */
    public void setNextPicture(Bitmap bitmap) {
        nextPicture = bitmap;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Starts the preview; without the camera permission the permission callback is asked first. */
    public void start() {
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && cameraControl.permissionCallback != null
                && !cameraControl.permissionCallback.onRequestPermission()) {
            return;
        }
        started = true;
    }

    public void stop() {
        started = false;
    }

    /**
     * Writes the picture given by setNextPicture to outputFile, as a camera saves its shot, and hands
     * it to the callback, once; without one nothing is taken.
     */
    public void takePicture(File outputFile, PictureCallback callback) {
        Bitmap picture = nextPicture;
        nextPicture = null;
        if (picture == null) {
            return;
        }
        if (outputFile != null) {
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.onPictureTaken(picture);
        }
    }
}
