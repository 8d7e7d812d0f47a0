/*
 * Implements StatusBarHelper with empty methods, so calls through it leave the window unchanged.
 */
package app.statusbar;

import android.app.Activity;

public class NoOpStatusBarHelper implements StatusBarHelper {

    private static NoOpStatusBarHelper INSTANCE = new NoOpStatusBarHelper();

    public static NoOpStatusBarHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void setLightStatusBar(Activity activity, boolean isLight) {

    }

    @Override
    public void setStatusBarColor(Activity activity, int color) {

    }
}
