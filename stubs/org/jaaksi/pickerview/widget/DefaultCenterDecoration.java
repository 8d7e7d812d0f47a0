package org.jaaksi.pickerview.widget;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the picker library's centre-row decoration defaults, read by every PickerView.
 */
public class DefaultCenterDecoration {
    public static float sDefaultLineWidth = 1;
    public static int sDefaultLineColor = 0xFFCCCCCC;
    public static Drawable sDefaultDrawable;
}
