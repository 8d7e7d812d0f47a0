/*
 * A text view whose every text size passes through AutoScaler.scaleFontSize: both setTextSize
 * overloads funnel into one override that scales the size before handing it to the framework.
 * readAttributes, run by each constructor, stores the context and reads MXSelfScale. It then
 * re-applies the current size through that override and scales the extra line spacing. A separate
 * one-time step on first attach hands the whole view to AutoScaler when MXSelfScale is true.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.belnono.pay.R;

import bk.AppStateHolder;
import dk.AutoScaler;

public class MXTextView extends AppCompatTextView {

    public boolean selfScale;
    public Context context;

    public MXTextView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is reset before scaling so a second attach does not repeat applyOnAttach.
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

    public MXTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MXTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    /**
     * Re-applying getTextSize, which is in pixels, sends the XML size through the scaling override
     * once. Every setTextSize call scales its argument, so passing getTextSize back in again would
     * scale an already scaled size a second time.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            //这里可以设置自己的自定义属性
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            a.recycle();
        }
        // 缩放其字号等
        setTextSize(getTextSize());
        // The extra spacing is cut to whole pixels before scalePx, so 2.5f scales as 2; the
        // multiplier is kept as is.
        float lineSpaceExtra = getLineSpacingExtra();
        setLineSpacing(AutoScaler.instance().scalePx((int) lineSpaceExtra), getLineSpacingMultiplier());
    }

    /**
     * Unlike TextView, where this overload means sp, this one routes into the two-argument
     * override as pixels, so it is scaled too.
     */
    @Override
    public void setTextSize(float size) {
        // sizes are treated as pixels
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // If context is still null, as for any call made before readAttributes stores it, and
        // there is no app state, the size passes through unscaled. Any exception is printed, and
        // the original size is still applied.
        try {
            //设置自己
            if (AppStateHolder.getState() == null) {
                if (context != null) {
                    AutoScaler.init(context.getApplicationContext());
                    size = (float) AutoScaler.instance().scaleFontSize(size);
                }
            } else {
                size = (float) AutoScaler.instance().scaleFontSize(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The caller's unit is kept, so the scaled number is read in whatever unit was passed.
        super.setTextSize(unit, size);
    }
}
