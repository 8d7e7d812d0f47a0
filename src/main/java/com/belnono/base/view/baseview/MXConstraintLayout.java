/*
 * ConstraintLayout that hands its inflated children to AutoScaler.scaleChildren when inflation
 * finishes. When the MXSelfScale attribute is true, it also scales itself through
 * AutoScaler.scaleView on its first attach. Both steps call AutoScaler.init with the application
 * context first whenever AppStateHolder.current() is null, and do nothing if the stored context is
 * null at that point.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXConstraintLayout extends ConstraintLayout {
    public Context context;
    public boolean selfScale;

    public MXConstraintLayout(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public MXConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MXConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        // Stored here, after the base constructor, for the init calls in the callbacks below.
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
            // Reset first, so only the first attach after the flag is read triggers scaleView.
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
    public void onFinishInflate() {
        // The base call runs first; onFinishInflate is only invoked by layout inflation, so a
        // layout built in code never reaches scaleChildren here.
        super.onFinishInflate();
        try {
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
