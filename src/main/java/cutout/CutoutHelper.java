package cutout;

import android.os.Build;
import android.view.WindowManager;

/**
 * Sets how a window uses the display cutout (notch): the WindowManager.LayoutParams
 * LAYOUT_IN_DISPLAY_CUTOUT_MODE_* values (0 default, 1 short edges, 2 never). Systems before
 * Android 9 have no such setting; there nothing changes.
 */
public final class CutoutHelper {

    private CutoutHelper() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (params != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = mode;
        }
    }

    public static void applyCutoutMode(WindowManager.LayoutParams params, int mode) {
        setCutoutMode(params, mode);
    }
}
