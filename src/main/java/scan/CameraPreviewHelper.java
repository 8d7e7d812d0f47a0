/*
 * Opens the first camera with the asked facing, asks for a preview size and reads back the size
 * the camera kept, then sets the display rotation from the activity's current screen rotation. The
 * fields camera, cameraId, previewWidth and previewHeight are shared: openCamera fills them, and
 * getLayoutParams, getCameraAngle, startPreview, setPreviewCallback and autoFocus read them. Call
 * openCamera first, since the camera calls do nothing while camera is null. getLayoutParams gives
 * a square view until a preview size is known.
 */
package scan;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

/**
 * The camera of a scan screen (android.hardware.Camera): opens it with a preview size near
 * 1280x720 (or the largest below), turns the preview upright for the screen, and sizes the
 * preview view to the frame's aspect ratio.
 */
@SuppressWarnings("deprecation")
public class CameraPreviewHelper {
    private static final int WANTED_WIDTH = 1280;
    private static final int WANTED_HEIGHT = 720;

    public Camera camera;
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * -1 means no camera was found; getCameraAngle then returns 0.
     */
    public int cameraId = -1;
    public int previewWidth;
    public int previewHeight;
    /** Whether the screen is held upright, so the preview's long side is vertical. */
    public final boolean vertical;
    public final Context context;

    public CameraPreviewHelper(Context context, boolean vertical) {
        this.context = context;
        this.vertical = vertical;
    }

    /** Opens the back camera. */
    public Camera openCamera(Activity activity) {
        return openCamera(activity, Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /** Opens the first camera facing that way, or null when there is none or it cannot be opened. */
    public Camera openCamera(Activity activity, int facing) {
        // Releasing first means a second open frees the earlier camera, and resetting cameraId
        // keeps a failed search at -1.
        closeCamera();
        cameraId = -1;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    cameraId = i;
                    break;
                }
            }
            if (cameraId < 0) {
                return null;
            }
            cameraFacing = facing;
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            // The size is read back from the camera instead of taken from the chosen size, so it
            // also holds when no sizes were listed and setParameters was skipped.
            Camera.Size actual = camera.getParameters().getPreviewSize();
            previewWidth = actual.width;
            previewHeight = actual.height;
            camera.setDisplayOrientation(getCameraAngle(activity));
            return camera;
        } catch (Exception e) {
            closeCamera();
            return null;
        }
    }

    /**
     * An exact 1280x720 is returned at once; otherwise the largest area that fits inside both
     * bounds wins. For 1920x1080, 960x540 and 640x480 it picks 960x540 (518400 > 307200). If
     * nothing fits, it takes the first listed size.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if (s.width == WANTED_WIDTH && s.height == WANTED_HEIGHT) {
                return s;
            }
            if (s.width <= WANTED_WIDTH && s.height <= WANTED_HEIGHT
                    && (best == null || s.width * s.height > best.width * best.height)) {
                best = s;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    /** The preview view's size: the screen width, and the height that keeps the frame's ratio. */
    public RelativeLayout.LayoutParams getLayoutParams(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = width;
        if (previewWidth > 0 && previewHeight > 0) {
            // Integer math: a 1080-pixel-wide screen with a 1280x720 preview gives 1080*1280/720 =
            // 1920 when vertical, and 1080*720/1280 = 607 otherwise.
            height = vertical ? width * previewWidth / previewHeight : width * previewHeight / previewWidth;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        return params;
    }

    public void startPreview(SurfaceTexture surfaceTexture) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        if (camera != null) {
            camera.setPreviewCallback(callback);
        }
    }

    public void autoFocus() {
        if (camera == null) {
            return;
        }
        try {
            // Stops any focus run in flight before starting a new one; the null callback means no
            // focus result is reported.
            camera.cancelAutoFocus();
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // focusing is best effort
        }
    }

    public void closeCamera() {
        if (camera != null) {
            try {
                // The callback is cleared before stopping, so no frame reaches it during release;
                // camera is set to null even when release throws.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera = null;
        }
    }

    /** The degrees the frames must be turned to stand upright on the activity's current rotation. */
    public int getCameraAngle(Activity activity) {
        if (cameraId < 0) {
            return 0;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        // Front cameras are mirrored, so the sum is negated. Orientation 270 at rotation 0 gives
        // (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // For a back camera with orientation 90: rotation 0 gives 90, and rotation 90 gives 0.
        // Adding 360 keeps the value positive before the modulo.
        return (info.orientation - degrees + 360) % 360;
    }
}
