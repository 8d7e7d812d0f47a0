package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image with rounded corners under the name that the layouts use; the corners come from
 * RoundCornerImageView.
 */
public class RoundImageView extends RoundCornerImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
