/*
 * HorizontalScrollView that hands itself to AutoScaler.scaleChildren once inflated, and on first
 * attach scales itself through AutoScaler.scaleView if MXSelfScale is true in XML. Either step
 * first calls AutoScaler.init with the application context when AppStateHolder.current() is null,
 * and is skipped if no context is stored.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXHorizontalScrollView extends HorizontalScrollView {
    public Context context;
    public boolean selfScale;

    public MXHorizontalScrollView(Context context) {
        super(context);
        applyAttributes(context,null);
    }

    public MXHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MXHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public void applyAttributes(Context context, AttributeSet attrs){
        // The single-argument constructor passes null attrs, so selfScale keeps its default false
        // there.
        this.context=context;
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
            // Reset before scaling so detaching and re-attaching the view does not scale it a
            // second time.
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
        // The inflater calls onFinishInflate after the children from XML are added, so they exist
        // when scaleChildren runs; errors are printed, not thrown.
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
            e.printStackTrace();
        }

    }
}
