/*
 * A FrameLayout that never takes touches for itself but tells its own parent not to intercept
 * while a child has asked for that or while more than one finger is down. A two-finger pinch thus
 * stays with the photo view instead of being claimed by a scrolling parent.
 */
package com.cyvenor.detail.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhotoViewWrapper extends FrameLayout {

    /**
     * Last request from a child; it stays true until a child asks again with false.
     */
    private boolean disallowIntercept = false;

    public PhotoViewWrapper(@NonNull Context context) {
        super(context);
    }

    public PhotoViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoViewWrapper(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Checked on every event passing through; e.g. a second finger going down gives a pointer
        // count of 2, which blocks the parent for that gesture.
        boolean multiTouch = ev.getPointerCount() > 1;
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept || multiTouch);
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Super is not called, so this layout never blocks its own interception and
        // onInterceptTouchEvent keeps running; a false request is only recorded here and reaches
        // the parent on the next event.
        this.disallowIntercept = disallowIntercept;
        if (disallowIntercept) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }
}
