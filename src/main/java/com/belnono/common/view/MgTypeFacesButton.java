/*
 * Adds nothing to AppCompatButton: each of its three constructors passes its arguments to the
 * matching superclass constructor, so it can be built in code or inflated with or without a style.
 */
package com.belnono.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The wallet's button. */
public class MgTypeFacesButton extends AppCompatButton {
    public MgTypeFacesButton(Context context) {
        super(context);
    }

    public MgTypeFacesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MgTypeFacesButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
