/*
 * A RecyclerView that passes itself to AutoScaler after every XML inflation, and once more on
 * first attach when MXSelfScale is set. The constructors all end in readAttributes, which saves
 * the context both hooks need and reads the flag. When AppStateHolder.getState() is null, each
 * hook first initialises AutoScaler from the application context. When the saved context is also
 * null, the hook does nothing.
 */
package com.belnono.base.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import bk.AppStateHolder;

import com.belnono.pay.R;

import dk.AutoScaler;

public class MXRecyclerView extends RecyclerView {

    public Context context;
    /**
     * This initializer runs after the super constructor returns but before readAttributes in the
     * constructor body, so the XML value is what remains.
     */
    public boolean selfScale = false;

    public MXRecyclerView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Exceptions from scaling are printed and dropped, so inflation continues with the list
        // unscaled.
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
        // Clearing the flag before the call keeps applyOnAttach to a single run even though a
        // RecyclerView can be detached and reattached many times.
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

    public MXRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MXRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Only inflated views carry attrs; with null the flag keeps its initial false.
        if (attrs != null) {
            //这里可以设置自己的自定义属性
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MXScale);
            selfScale = a.getBoolean(R.styleable.MXScale_MXSelfScale, false);
            a.recycle();
        }
    }

}
