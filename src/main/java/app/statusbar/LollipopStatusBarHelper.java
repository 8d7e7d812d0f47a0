/*
 * StatusBarHelper for devices before API 23. Light mode is not supported, and the color can only
 * be transparent or opaque black.
 */
package app.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;

public class LollipopStatusBarHelper implements StatusBarHelper {

    private static LollipopStatusBarHelper INSTANCE = new LollipopStatusBarHelper();

    public static LollipopStatusBarHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void setLightStatusBar(Activity activity, boolean isLight) {

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setStatusBarColor(Activity act, int color) {
        // Color 0 (fully transparent) is passed through; any other value, such as 0xFFFF0000,
        // becomes 0xFF000000.
        if (color == 0) {
            act.getWindow().setStatusBarColor(color);
        } else {
            act.getWindow().setStatusBarColor(Color.argb(255, 0, 0, 0));
        }
    }
}
