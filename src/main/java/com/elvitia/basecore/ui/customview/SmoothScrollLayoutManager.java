/*
 * Linear layout manager whose smooth scrolls spend fewer milliseconds per pixel the farther the
 * target is from the first visible item, scaled by speedFactor. Each smoothScrollToPosition call
 * builds a new LinearSmoothScroller that reads the public field through getSpeedFactor.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager
{

    /**
     * Speed factor for smooth scrolling; larger values scroll faster. Default is 1.
     * You can alter it via [setSpeedFactor()]
     */
    public float speedFactor = 1;

    public SmoothScrollLayoutManager(Context context)
    {
        super(context);
    }

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout)
    {
        super(context, orientation, reverseLayout);
    }

    public SmoothScrollLayoutManager(Context context, AttributeSet attrs,
                                     int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int targetPosition)
    {
        RecyclerView.SmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext())
        {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
            {
                int firstPos = findFirstVisibleItemPosition();

                // Example: with target 10 and first visible 6, 25/5 = 5, then 5*3/1/480 dpi =
                // 0.03125 ms per pixel. A target equal to the first visible item gives 25/1, which
                // is five times slower per pixel.
                float MILLISECONDS_PER_INCH = 25f / (Math.abs(targetPosition - firstPos) + 1);
                return MILLISECONDS_PER_INCH * 3 / getSpeedFactor(SmoothScrollLayoutManager.this)
                        / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(targetPosition);
        startSmoothScroll(scroller);
    }

    public void setSpeedFactor(float speedFactor)
    {
        this.speedFactor = speedFactor;
    }

    /**
     * Static accessor the anonymous scroller calls with the enclosing manager. It returns the
     * field as it is at that moment.
     */
    public static float getSpeedFactor(SmoothScrollLayoutManager manager)
    {
        return manager.speedFactor;
    }
}
