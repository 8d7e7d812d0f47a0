/*
 * Adds the same touch notification to NestRecyclerView. Each dispatched event first triggers the
 * optional listener, then goes through normal dispatch. On detach, a FullyGridLayoutManager gets
 * setMeasureEnabled(false).
 */
package com.cyvenor.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

/**
 * 分发触摸事件时通知回调的 RecyclerView.
 */
public class CommentInfoItemRecyclerView extends NestRecyclerView {

    private DispatchTouchListener dispatchTouchListener;

    public CommentInfoItemRecyclerView(Context context) {
        // Both shorter constructors chain to the three-argument one, passing null attrs and style
        // 0.
        this(context, null);
    }

    public CommentInfoItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CommentInfoItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A separate listener type from the one in CommentImageRecyclerView, so each view needs its
     * own subclass.
     */
    public abstract static class DispatchTouchListener {
        public void onDispatchTouch() {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Fires before children see the event. The return value comes only from the superclass.
        if (dispatchTouchListener != null) {
            dispatchTouchListener.onDispatchTouch();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        // Exceptions are printed and ignored, so super.onDetachedFromWindow still runs after any
        // Exception.
        try {
            if (getLayoutManager() != null && getLayoutManager() instanceof FullyGridLayoutManager) {
                ((FullyGridLayoutManager) getLayoutManager()).setMeasureEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }


    public void setDispatchTouchData(DispatchTouchListener dispatchTouchListener) {
        this.dispatchTouchListener = dispatchTouchListener;
    }
}
