/*
 * Keyboard view that is scaled once through AutoScaler.scaleView on its first attach when its XML
 * sets MXSelfScale to true. Only the attribute-based constructors exist, so every instance is
 * built with an AttributeSet argument.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXKeyboardView extends KeyboardView {

    public Context context;
    public boolean selfScale;

    public MXKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    public MXKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    /**
     * Final, so subclasses cannot change how the flag is read; a null attrs leaves selfScale
     * false.
     */
    public final void applyAttributes(Context context, AttributeSet attrs){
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
            // If AppStateHolder.current() is null, AutoScaler.init receives the application
            // context first; with no stored context the step is skipped.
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
