/*
 * A LinearLayoutManager whose smooth scrolls run faster the farther the target lies from the first
 * visible item, with an extra divisor set through setSpeedScale. Each smoothScrollToPosition call
 * builds a new LinearSmoothScroller, and that scroller reads speedScale and the current first
 * visible position when it computes its speed.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 为使用@SmoothScrollLayoutManager提供控制速度接口，滚动速度有setSpeedScale决定
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    /**
     * Divides the time per pixel in calculateSpeedPerPixel, so 2 makes scrolls twice as fast and
     * values below 1 slow them down.
     */
    private float speedScale = 1;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SmoothScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSpeedScale(float speedScale) {
        this.speedScale = speedScale;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example: scrolling from first visible item 0 to position 9 with speedScale 1 at
                // 480 dpi gives 25/10*3/1/480 = 0.015625 ms per pixel, while a one-item move gives
                // 25/2*3/480 ≈ 0.078. The +1 keeps the divisor at least 1 when the target is the
                // first visible item.
                int fvp = findFirstVisibleItemPosition();
                return 25f / (Math.abs(position - fvp) + 1) * 3 / speedScale / displayMetrics.densityDpi;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
