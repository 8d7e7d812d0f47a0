/*
 * GridLayout whose children are scaled in onFinishInflate, and which scales itself in
 * onAttachedToWindow when MXSelfScale was set in XML. When AppStateHolder.current() is null, each
 * hook first calls AutoScaler.init with the application context, or does nothing if no context is
 * stored.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridLayout;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXGridLayout extends GridLayout {
    public Context context;
    public boolean selfScale;

    public MXGridLayout(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public MXGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MXGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }


    public void applyAttributes(Context context, AttributeSet attrs) {
        // Set before the attribute read; the hooks below depend on it when
        // AppStateHolder.current() is null.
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
            // Clearing the flag first makes self scaling a one-time step for this instance.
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
        super.onFinishInflate();
        try {
            // Unlike the attach hook, this runs regardless of selfScale and inside a try block.
            if (AppStateHolder.current() == null) {
                if (context != null) {
                    AutoScaler.init(context.getApplicationContext());
                    AutoScaler.getInstance().scaleChildren(this);
                }
            } else {
                AutoScaler.getInstance().scaleChildren(this);
            }
        }catch (Exception e){
            // scaling failures are ignored here
        }
    }
}
