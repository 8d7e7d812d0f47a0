/*
 * Returns the shared Marshmallow helper on API 23 and up, otherwise the Lollipop one.
 */
package app.statusbar;

import android.os.Build;

public class StatusBarHelperFactory {

    public static StatusBarHelper getStatusBarHelper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return MarshmallowStatusBarHelper.getInstance();
        }
        return LollipopStatusBarHelper.getInstance();
    }
}
