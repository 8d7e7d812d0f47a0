package com.elvitia.detail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the antique home (detail and story pages). Paging can be switched off, and while
 * protection is on, a gesture that starts in the top protectRadio part of the pager (the 3D model
 * area of the detail page) goes to the page's own views instead of turning the page.
 */
public class AntiqueViewPager extends ViewPager {

    public boolean touchAllowed = true;
    public boolean protectAllowed;
    public float protectRadio;
    /**
     * Set at ACTION_DOWN for the whole gesture.
     */
    public boolean gestureProtected;

    public AntiqueViewPager(Context context) {
        super(context);
    }

    public AntiqueViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchAllowed(boolean touchAllowed) {
        this.touchAllowed = touchAllowed;
    }

    public void setProtectAllowed(boolean protectAllowed) {
        this.protectAllowed = protectAllowed;
    }

    public void setProtectRadio(float protectRadio) {
        this.protectRadio = protectRadio;
    }

    public final boolean isPagingBlocked(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureProtected = protectAllowed && ev.getY() < getHeight() * protectRadio;
        }
        return !touchAllowed || gestureProtected;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isPagingBlocked(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isPagingBlocked(ev)) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
