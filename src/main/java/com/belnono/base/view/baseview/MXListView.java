package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

/**
 * ListView that scales itself only on first attach, and only when MXSelfScale is true. It does no
 * scaling at inflate time.
 */
public class MXListView  extends ListView {
    public boolean selfScale;
    public Context context;

    public MXListView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (selfScale) {
            // Reset before scaling, so re-attaching never scales twice.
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

    public MXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This and the style constructor store context. After the single-argument one it stays null,
        // so with no app state the attach step scales nothing.
        this.context = context;
        readAttributes(context, attrs);
    }

    public MXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        // Null attrs leave selfScale false.
        if (attrs != null) {
            //这里可以设置自己的自定义属性
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            a.recycle();
        }
    }
}
