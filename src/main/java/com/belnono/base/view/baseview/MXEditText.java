/*
 * Appcompat edit text that scales each text size it is given through AutoScaler.scaleFontSize.
 * When MXSelfScale is set, it also scales itself once through AutoScaler.scaleView on first
 * attach. Both setSelection overloads are wrapped so their exceptions are printed instead of
 * thrown. When AppStateHolder.current() is null, AutoScaler.init is called with the application
 * context before scaling, and scaling is skipped if no context is stored yet.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXEditText extends AppCompatEditText {
    public Context context;
    public boolean selfScale;

    public MXEditText(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public MXEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);

    }

    public MXEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        // Assigned after the base constructor returns; a setTextSize call made before then finds
        // it null and, without AppStateHolder state, leaves the size unscaled.
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            a.recycle();
        }
        // Re-applies the current pixel size so a size from XML also goes through scaleFontSize.
        setTextSize(getTextSize());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (selfScale) {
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
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }

    @Override
    public void setTextSize(float size) {
        // Pixels, matching getTextSize().
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setSelection(int index) {
        try {
            // Exceptions from the base call, such as an index outside the text, are printed and
            // the call returns normally.
            super.setSelection(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelection(int start, int stop) {
        try {
            // Same handling for a range: a failing start/stop pair is printed, not thrown.
            super.setSelection(start, stop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
