/*
 * Appcompat image view that, when the MXSelfScale attribute is true, scales itself once through
 * AutoScaler.scaleView the first time it is attached to a window. It calls AutoScaler.init with
 * the application context beforehand if AppStateHolder.current() is null.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXImageView extends AppCompatImageView {
    public Context context;
    public boolean selfScale;

    public MXImageView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public MXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MXImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }


    public void applyAttributes(Context context, AttributeSet attrs) {
        // Needed only for AutoScaler.init in onAttachedToWindow; without attributes selfScale
        // stays false.
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            a.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (selfScale) {
            // Flag cleared first so re-attaching does not scale again; if both
            // AppStateHolder.current() and context are null, no scaling happens.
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
}
