package com.elvitia.h5.browser;

import android.content.Context;

import app.common.ToastUtils;

/**
 * Permission result for a web page's request. When the user has refused for good, the guide text
 * (how to allow the permission in the settings) is shown before onDenied() runs.
 */
public abstract class PermissionCallback implements permission.PermissionCallback {

    public final Context context;
    public final int guideRes;
    public final boolean showGuide;

    public PermissionCallback(Context context, int guideRes) {
        this(context, guideRes, true);
    }

    public PermissionCallback(Context context, int guideRes, boolean showGuide) {
        this.context = context;
        this.guideRes = guideRes;
        this.showGuide = showGuide;
    }

    @Override
    public void onDenied(String permission, boolean neverAskAgain, boolean isLast) {
        if (neverAskAgain && showGuide && guideRes != 0) {
            ToastUtils.showRes(guideRes);
        }
        if (isLast) {
            onDenied();
        }
    }

    /**
     * Runs once for a request that was not fully granted.
     */
    public void onDenied() {
    }
}
