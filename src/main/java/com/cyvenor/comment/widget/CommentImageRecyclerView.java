/*
 * A RecyclerView that calls an optional listener at the start of every touch dispatch, before
 * normal handling. This lets the owner react to any touch on the list. On detach, if the layout
 * manager is a FullyGridLayoutManager, it calls setMeasureEnabled(false) on it.
 */
package com.cyvenor.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分发触摸事件时通知回调的 RecyclerView.
 */
public class CommentImageRecyclerView extends RecyclerView {

    private DispatchTouchListener dispatchTouchListener;

    public CommentImageRecyclerView(Context context) {
        super(context);
    }


    public CommentImageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CommentImageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Abstract but empty by default, so callers override only onDispatchTouch.
     */
    public abstract static class DispatchTouchListener {
        public void onDispatchTouch() {
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Fires for every event, moves included. It has no effect on whether the event is
        // consumed.
        if (dispatchTouchListener != null) {
            dispatchTouchListener.onDispatchTouch();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDetachedFromWindow() {
        // Any Exception here is printed and swallowed, so the superclass detach still runs.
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
