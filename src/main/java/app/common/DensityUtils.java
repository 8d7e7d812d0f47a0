package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import app.util.ScreenUtil;

/**
 * dp and px conversions. The forms without a context use the system display density; all results
 * are rounded to the nearest pixel.
 */
public class DensityUtils {

    protected DensityUtils() {
    }

    public static int dp2px(float dp) {
        return ScreenUtil.dp2px(dp);
    }

    public static int dp2px(Context context, float dp) {
        return ScreenUtil.dpToPx(context, dp);
    }

    public static int dpToPx(float dp) {
        return ScreenUtil.dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.dpToPx(context, dp);
    }

    public static int dipToPx(float dip) {
        return ScreenUtil.dp2px(dip);
    }

    public static int dp(float dp) {
        return ScreenUtil.dp2px(dp);
    }

    public static int toPx(float dp) {
        return ScreenUtil.dp2px(dp);
    }

    public static int px2dp(Context context, float px) {
        return ScreenUtil.pxToDp(context, px);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics() : ScreenUtil.getDisplayMetrics(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ScreenUtil.getStatusBarHeight(context);
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * True on HarmonyOS, which names itself "harmony" through com.huawei.system.BuildEx; false on
     * any other system or when that class is absent.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(brand));
        } catch (Throwable e) {
            return false;
        }
    }
}
