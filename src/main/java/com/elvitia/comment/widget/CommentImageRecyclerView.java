/*
 * RecyclerView that calls an optional listener on every touch event before normal dispatch. When
 * detached, it turns off custom measuring on a FullyGridLayoutManager.
 */
package com.elvitia.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CommentImageRecyclerView extends RecyclerView {

    public TouchDispatchListener dispatchTouchData;

    public CommentImageRecyclerView(Context context) {
        super(context);
    }

    public CommentImageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentImageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDispatchTouchData(TouchDispatchListener dispatchTouchData) {
        this.dispatchTouchData = dispatchTouchData;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs for every MotionEvent, not just the down. The listener cannot stop the event;
        // dispatch always continues to RecyclerView.
        if (dispatchTouchData != null) {
            dispatchTouchData.onDispatchTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        // Any exception is printed and swallowed, so super.onDetachedFromWindow still runs.
        try {
            if (getLayoutManager() != null && getLayoutManager() instanceof FullyGridLayoutManager) {
                ((FullyGridLayoutManager) getLayoutManager()).setCustomMeasureEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Abstract with an empty default, so a listener overrides only what it needs.
     */
    public abstract static class TouchDispatchListener {
        public void onDispatchTouch() {
        }
    }
}
