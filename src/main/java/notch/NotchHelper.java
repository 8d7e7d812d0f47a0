package notch;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * The display cutout (notch) of the screen, as the web pages ask for it: whether there is one and
 * the safe insets around it in pixels. All zero (no notch) until update has read a window that
 * is attached.
 */
public final class NotchHelper {

    private NotchHelper() {
    }

    /**
     * The last safe area read by update.
     */
    public static final class SafeArea {
        public static volatile boolean hasNotch;
        public static volatile int left;
        public static volatile int top;
        public static volatile int right;
        public static volatile int bottom;

        private SafeArea() {
        }
    }

    /**
     * Reads the cutout of the activity's window (Android 9 and later); keeps the earlier values
     * when the window has no insets yet.
     */
    public static void update(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity.getWindow() == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        if (insets == null) {
            return;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        if (cutout == null) {
            SafeArea.hasNotch = false;
            SafeArea.left = SafeArea.top = SafeArea.right = SafeArea.bottom = 0;
            return;
        }
        SafeArea.hasNotch = true;
        SafeArea.left = cutout.getSafeInsetLeft();
        SafeArea.top = cutout.getSafeInsetTop();
        SafeArea.right = cutout.getSafeInsetRight();
        SafeArea.bottom = cutout.getSafeInsetBottom();
    }
}
