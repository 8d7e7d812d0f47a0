/*
 * Adds nothing to AppCompatTextView: each of its three constructors passes its arguments to the
 * matching superclass constructor, so it can be built in code or inflated with or without a style.
 */
package com.belnono.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The wallet's text view. */
public class MgTypeFacesTextView extends AppCompatTextView {
    public MgTypeFacesTextView(Context context) {
        super(context);
    }

    public MgTypeFacesTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MgTypeFacesTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
