/*
 * StatusBarHelper returned by StatusBarHelperFactory on API 23 and up. It toggles the
 * light-status-bar flag on the window's decor view and sets the status bar color directly.
 */
package app.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.annotation.RequiresApi;

public class MarshmallowStatusBarHelper implements StatusBarHelper {

    private static MarshmallowStatusBarHelper INSTANCE = new MarshmallowStatusBarHelper();

    public static MarshmallowStatusBarHelper getInstance() {
        return INSTANCE;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setLightStatusBar(Activity act, boolean isLightMode) {
        Window window = act.getWindow();
        // The current flags are read first so that other system UI flags are kept.
        int flag = window.getDecorView().getSystemUiVisibility();
        // true clears the light-status-bar flag and false sets it; only that one bit changes.
        if (isLightMode) {
            flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flag);
    }

    /**
     * 设置状态栏的背景颜色
     *
     * @param act
     * @param color
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setStatusBarColor(Activity act, int color) {
        // Any ARGB value is applied as-is, unlike the Lollipop helper.
        act.getWindow().setStatusBarColor(color);
    }
}
