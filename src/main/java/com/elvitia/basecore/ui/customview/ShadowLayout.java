package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shadowed container under the name that the layouts use; it draws what ShadowLinearLayout
 * draws, from the same ShadowLayout attributes.
 */
public class ShadowLayout extends ShadowLinearLayout {

    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
