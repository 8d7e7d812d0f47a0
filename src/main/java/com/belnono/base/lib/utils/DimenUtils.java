package com.belnono.base.lib.utils;

import android.content.Context;

public class DimenUtils {
    /** The status bar's height in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The status bar's height, as the top margin that puts a view below it. */
    public static int toPx(Context context) {
        return getStatusBarHeight(context);
    }

    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
