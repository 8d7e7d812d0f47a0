package liveness;

import android.app.Activity;
import android.hardware.Camera;
import android.widget.RelativeLayout;

import scan.CameraPreviewHelper;

/**
 * The camera of the face scan: an upright scan camera, with the names the face screen uses.
 */
@SuppressWarnings("deprecation")
public class ApkChannelInfo extends CameraPreviewHelper {

    private Activity activity;

    public ApkChannelInfo() {
        super(null, true);
    }

    /** Whether the device has a front camera. */
    public static boolean isFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Camera openCamera(Activity activity, int facing) {
        this.activity = activity;
        return super.openCamera(activity, facing);
    }

    public RelativeLayout.LayoutParams createLayoutParams() {
        return getLayoutParams(activity);
    }

    public int getRotation(Activity activity) {
        return getCameraAngle(activity);
    }

    public void stopPreview() {
        closeCamera();
    }
}
