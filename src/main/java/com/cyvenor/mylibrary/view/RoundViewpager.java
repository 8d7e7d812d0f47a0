/*
 * A ViewPager that ignores all touch input, so pages change only through setCurrentItem. A page
 * change is allowed when the other flag is set, and otherwise only when the login check reports
 * that no login is needed.
 */
package com.cyvenor.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import lib.base.core.user.UserDataManager;

public class RoundViewpager extends ViewPager {
    private int  measuredHeight;
    private int  measuredWidth;//获取物理尺寸
    private boolean other;

    public RoundViewpager(@NonNull Context context) {
        this(context,null);
    }

    public RoundViewpager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods stops the pager from intercepting or handling
        // swipes.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public boolean isOther() {
        return other;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Applies again the size the superclass measured, which leaves the result unchanged.
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void setCurrentItem(int item) {
        // With other false and needLogin returning true, the call is dropped and the current page
        // stays.
        if (isOther())
            super.setCurrentItem(item);
        else {
            if (!UserDataManager.getInstance().needLogin("1"))
                super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Uses the same gate as the single-argument version.
        if (isOther())
            super.setCurrentItem(item,smoothScroll);
        else {
            if (!UserDataManager.getInstance().needLogin("1"))
                super.setCurrentItem(item,smoothScroll);
        }

    }

    public void setOther(boolean other) {
        this.other = other;
    }
}
