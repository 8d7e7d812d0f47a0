/*
 * A LinearLayout that hands itself to AutoScaler at two points: each time XML inflation finishes,
 * and on its first attach to a window when the MXSelfScale attribute was true. Every constructor
 * goes through readAttributes, which stores the context and reads that flag. Both hooks then use
 * the stored context to call AutoScaler.init when AppStateHolder.getState() returns null.
 * Otherwise they reuse the existing AutoScaler instance.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXLinearLayout extends LinearLayout {
    public boolean selfScale;
    public Context context;

    public MXLinearLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Any exception from the scaler is printed and swallowed, so a scaling failure does not
        // abort inflation of the layout or its parent.
        try {
            //设置自己
            if (AppStateHolder.getState() == null) {
                if (context != null) {
                    AutoScaler.init(context.getApplicationContext());
                    AutoScaler.instance().applyOnInflate(this);
                }
            } else {
                AutoScaler.instance().applyOnInflate(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Clearing the flag before scaling means applyOnAttach runs at most once per instance,
        // even if the view is detached and attached again.
        if (selfScale) {
            selfScale = false;
            //设置自己
            if (AppStateHolder.getState() == null) {
                if (context != null) {
                    AutoScaler.init(context.getApplicationContext());
                    AutoScaler.instance().applyOnAttach(this);
                }
            } else {
                AutoScaler.instance().applyOnAttach(this);
            }
        }
    }

    public MXLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MXLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Views built in code pass null attrs, so selfScale keeps its default of false and the
        // attach hook does nothing for them.
        if (attrs != null) {
            //这里可以设置自己的自定义属性
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            // The TypedArray goes back to the framework here, so it must not be read after this
            // point.
            a.recycle();
        }
    }


}
