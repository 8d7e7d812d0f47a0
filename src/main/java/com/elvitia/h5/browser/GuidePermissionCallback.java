/*
 * Routes the base callback's final-denial hook into onRejected(), an empty method for subclasses
 * to override; the guide text settings pass straight to the base.
 */
package com.elvitia.h5.browser;

import android.content.Context;

/**
 * PermissionCallback whose refusal is reported as onRejected().
 */
public abstract class GuidePermissionCallback extends PermissionCallback {

    public GuidePermissionCallback(Context context, int guideRes, boolean showGuide) {
        super(context, guideRes, showGuide);
    }

    @Override
    public void onDenied() {
        onRejected();
    }

    public void onRejected() {
    }
}
