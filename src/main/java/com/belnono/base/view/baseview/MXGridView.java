/*
 * GridView that scales itself once through AutoScaler.scaleView on first attach when the
 * MXSelfScale attribute is true, and calls AutoScaler.scaleChildren after inflation finishes. Both
 * hooks call AutoScaler.init from the application context first if AppStateHolder.current() is
 * null, and skip scaling if the stored context is null.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXGridView extends GridView {
    public Context context;
    public boolean selfScale;

    public MXGridView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public MXGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MXGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        // Stored before the styled attributes are read so both hooks can initialise AutoScaler.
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
            selfScale = false;
            // Without AppStateHolder state and without a context the flag is still cleared, so
            // self scaling is not retried on a later attach.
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
    public void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Failures are printed and swallowed so inflation is not interrupted.
            if (AppStateHolder.current() == null) {
                if (context != null) {
                    AutoScaler.init(context.getApplicationContext());
                    AutoScaler.getInstance().scaleChildren(this);
                }
            } else {
                AutoScaler.getInstance().scaleChildren(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
