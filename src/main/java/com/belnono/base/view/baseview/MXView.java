/*
 * A plain View that asks AutoScaler to adjust it once, on first attach, when the MXSelfScale XML
 * attribute is true. Every constructor stores the context and reads that flag through
 * readAttributes. When AppStateHolder.getState() returns null, the attach step initialises
 * AutoScaler from the application context. It skips scaling if the stored context is null.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXView extends View {

    public boolean selfScale;
    public Context context;

    public MXView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The flag is cleared before applyOnAttach so detaching and reattaching never scales the
        // view twice.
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

    public MXView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MXView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // A view created in code has no attrs, so its flag stays false and it is never scaled
        // here.
        if (attrs != null) {
            //这里可以设置自己的自定义属性
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            a.recycle();
        }
    }


}
