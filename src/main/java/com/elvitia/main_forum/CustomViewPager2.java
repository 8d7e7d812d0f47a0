/*
 * A ViewPager whose swiping can be switched off entirely, or blocked only for touches inside a
 * region that an OnCheckTouchAreaListener reports. That region is tested with raw screen
 * coordinates. The intercept handler and the touch handler run the same check before calling the
 * ViewPager code, so a blocked touch is neither taken from child views nor used by the pager.
 */
package com.elvitia.main_forum;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import common.view.listener.OnCheckTouchAreaListener;

public class CustomViewPager2 extends ViewPager {

    /**
     * Starts as true, so the pager swipes normally until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;
    private OnCheckTouchAreaListener touchAreaListener;

    public CustomViewPager2(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Touches inside the area reported by the listener are not handled by the pager
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no listener set, every touch goes to the plain ViewPager behaviour while paging is
        // enabled.
        if (touchAreaListener == null) {
            return pagingEnabled && super.onInterceptTouchEvent(ev);
        }
        return pagingEnabled && !touchAreaListener.checkTouchArea(ev.getRawX(), ev.getRawY()) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchAreaListener == null) {
            return pagingEnabled && super.onTouchEvent(ev);
        }
        // The && chain means the listener is asked only while paging is enabled, and a false
        // result leaves the event unconsumed.
        return pagingEnabled && !touchAreaListener.checkTouchArea(ev.getRawX(), ev.getRawY()) && super.onTouchEvent(ev);
    }

    public void setOnCheckTouchAreaListener(OnCheckTouchAreaListener touchAreaListener) {
        this.touchAreaListener = touchAreaListener;
    }


    public void setPagingEnabled(boolean enable) {
        this.pagingEnabled = enable;
    }
}
