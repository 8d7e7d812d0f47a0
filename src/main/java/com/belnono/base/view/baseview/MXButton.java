/*
 * Appcompat button whose setTextSize passes every size, in any unit, through
 * AutoScaler.scaleFontSize before the base class applies it. Each constructor stores the context,
 * reads the MXSelfScale flag and pushes the current pixel size back through that setter. If the
 * flag is set, onAttachedToWindow clears it and calls AutoScaler.scaleView once. Both the setter
 * and the attach step first call AutoScaler.init with the application context when
 * AppStateHolder.current() is null.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

/**
 * Button whose text size is scaled through AutoScaler; with MXSelfScale set,
 * the view itself is scaled once it is attached to a window.
 */
public class MXButton extends AppCompatButton {
    /**
     * Can still be null when setTextSize runs; then, with no AppStateHolder state, the size is
     * applied unscaled.
     */
    public Context context;
    public boolean selfScale;

    public MXButton(Context context) {
        super(context);
        this.context = context;
        applyAttributes(context, null);
    }

    public MXButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(context, attrs);
    }

    public MXButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            a.recycle();
        }
        // getTextSize returns pixels, so a size set during inflation is scaled as if it had been
        // passed in pixels.
        setTextSize(getTextSize());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (selfScale) {
            // Cleared before scaling so a later re-attach does not scale the button again.
            selfScale = false;
            if (AppStateHolder.current() == null) {
                if (context != null) {
                    AutoScaler.init(context.getApplicationContext());
                    AutoScaler.getInstance().scaleView(this);
                }
            } else {
                AutoScaler.getInstance().scaleView(this);
            }
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        try {
            if (AppStateHolder.current() == null) {
                if (context != null) {
                    AutoScaler.init(context.getApplicationContext());
                    size = (float) AutoScaler.getInstance().scaleFontSize(size);
                }
            } else {
                size = (float) AutoScaler.getInstance().scaleFontSize(size);
            }
        } catch (Exception e) {
            // Any failure while scaling is printed and the unscaled size is used; the base setter
            // still runs.
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }

    @Override
    public void setTextSize(float size) {
        // Pixels, the unit getTextSize() returns.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
