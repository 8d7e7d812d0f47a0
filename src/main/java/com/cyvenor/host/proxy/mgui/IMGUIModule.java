/*
 * Declares the gray-mode hooks a module reaches through MGUIModuleProxy. It covers queries for
 * whether gray mode applies to a module, all screens or a view, and calls that apply it to
 * backgrounds, canvases, image drawables and JavaScript.
 */
package com.cyvenor.host.proxy.mgui;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * mgui interface
 * Access to the application self interface collection
 *
 */

public interface IMGUIModule {
    boolean isModuleGrayMode();

    boolean isGrayMode(View view);

    boolean isSingleGrayModel();

    boolean isAllGrayModel();

    String jsStringByGray(boolean isGray);

    boolean getHomeViewTag(View view);

    void setViewGrayTag(View view, boolean isHomeTag);

    void grayBackground(View view, Drawable backgroundDrawable);

    void grayCanvas(View view, Canvas canvas);

    void grayImageDrawable(ImageView viImage, Drawable drawable);
}
