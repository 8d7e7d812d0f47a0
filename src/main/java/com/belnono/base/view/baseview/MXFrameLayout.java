/*
 * FrameLayout that passes itself to AutoScaler.scaleChildren once inflation finishes. If the
 * MXSelfScale attribute is true, it also passes itself to AutoScaler.scaleView on its first attach
 * to a window. AutoScaler.init runs with the application context whenever AppStateHolder.current()
 * is null, and that path is skipped when the stored context is null.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXFrameLayout extends FrameLayout{
    public Context context;
    public boolean selfScale;

    public MXFrameLayout(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public MXFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MXFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        // Kept so the callbacks can reach the application context for AutoScaler.init.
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
        // selfScale stays false for an instance built in code without attributes, unless the
        // public field is set directly.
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
    public void onFinishInflate() {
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
        }catch (Exception e){
            // Scaling errors are printed and swallowed so inflation of the rest of the layout
            // continues.
            e.printStackTrace();
        }

    }


}
