/*
 * Status bar operations added to ActivityHelper, implemented per API level, with
 * StatusBarHelperFactory picking one.
 */
package app.statusbar;

import android.app.Activity;

import app.device5.ActivityHelper;

public interface StatusBarHelper extends ActivityHelper {

    void setLightStatusBar(Activity activity, boolean isLight);

    /**
     * 设置状态栏的背景颜色
     *
     * @param activity
     * @param color
     */
    void setStatusBarColor(Activity activity, int color);
}
