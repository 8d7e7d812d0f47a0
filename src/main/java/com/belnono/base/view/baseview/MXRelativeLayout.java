/*
 * A RelativeLayout that passes itself to AutoScaler after XML inflation and, when MXSelfScale is
 * true, again once on first attach. At runtime onFinishInflate runs during inflation, before the
 * view is attached, even though it is declared second. Both hooks rely on the context saved by
 * readAttributes. They also rely on AutoScaler being initialised, which they do themselves when
 * AppStateHolder.getState() returns null.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXRelativeLayout extends RelativeLayout {
    /**
     * The initializer runs before the constructor body, so readAttributes can still set this to
     * true from XML.
     */
    public boolean selfScale = false;
    public Context context;

    public MXRelativeLayout(Context context) {
        super(context);
        readAttributes(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared first so the attach scaling cannot repeat on later attaches.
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

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // A failure in init or applyOnInflate is printed and otherwise ignored, leaving the layout
        // unscaled but usable.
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

    public MXRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public MXRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // With null attrs, selfScale stays false and only the inflate hook could touch the view.
        if (attrs != null) {
            //这里可以设置自己的自定义属性
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            a.recycle();
        }
    }


}
