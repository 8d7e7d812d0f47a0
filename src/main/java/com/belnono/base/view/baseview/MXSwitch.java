/*
 * A Switch that scales its own font size and extra line spacing while it is being constructed,
 * then optionally asks AutoScaler to adjust the whole view on first attach. That second step
 * happens only when the MXSelfScale attribute is true. Both steps live in readAttributes and the
 * attach hook, which share the stored context and the selfScale flag. The attach hook initialises
 * AutoScaler when AppStateHolder.getState() is null.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Switch;

import com.belnono.pay.R;

import bk.AppStateHolder;
import dk.AutoScaler;

public class MXSwitch extends Switch {
    public boolean selfScale;
    public Context context;

    public MXSwitch(Context context) {
        super(context);
        readAttributes(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing the flag before scaling makes applyOnAttach run at most once per instance.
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

    public MXSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public MXSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Font and spacing scaling here run on every constructor path, including a null attrs, and use
     * AutoScaler.instance() directly without checking AppStateHolder. getTextSize returns pixels,
     * so the scaled size is set back with COMPLEX_UNIT_PX. Later setTextSize calls are not scaled.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Null attrs skips only the flag read; the scaling below still applies.
        if (attrs != null) {
            //这里可以设置自己的自定义属性
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            a.recycle();
        }

        // 缩放其字号等
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) AutoScaler.instance().scaleFontSize(getTextSize()));
        // Extra spacing is truncated to whole pixels before scaling, for example 3.7f becomes 3,
        // while the spacing multiplier is passed back unchanged.
        float lineSpaceExtra = getLineSpacingExtra();
        setLineSpacing(AutoScaler.instance().scalePx((int) lineSpaceExtra), getLineSpacingMultiplier());
    }
}
