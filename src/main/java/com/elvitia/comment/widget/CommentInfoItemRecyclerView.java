/*
 * NestRecyclerView that calls an optional listener on every touch event before passing it on. When
 * detached, it turns off custom measuring on a FullyGridLayoutManager.
 */
package com.elvitia.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

public class CommentInfoItemRecyclerView extends NestRecyclerView {

    public TouchDispatchListener dispatchTouchData;

    public CommentInfoItemRecyclerView(Context context) {
        this(context, null);
    }

    public CommentInfoItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with attrStyle 0.
     */
    public CommentInfoItemRecyclerView(Context context, @Nullable AttributeSet attrs, int attrStyle) {
        super(context, attrs, attrStyle);
    }

    public void setDispatchTouchData(TouchDispatchListener dispatchTouchData) {
        this.dispatchTouchData = dispatchTouchData;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Called for every MotionEvent. The event is always dispatched afterwards, whatever the
        // listener does.
        if (dispatchTouchData != null) {
            dispatchTouchData.onDispatchTouch();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDetachedFromWindow() {
        // Exceptions are printed and swallowed, so the view still finishes detaching through
        // super.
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
     * A separate nested type from the one in CommentImageRecyclerView, so each view needs its own
     * listener subclass.
     */
    public abstract static class TouchDispatchListener {
        public void onDispatchTouch() {
        }
    }
}
