/*
 * Draws solid dividers between items of a RecyclerView backed by a BaseQuickAdapter.
 * getItemOffsets reserves dividerSize pixels above each item after the first, and above the first
 * too when includeTop is set. onDraw paints a rect in the gap under each visible item. It skips
 * the load-more view position and any position a subclass excludes through isPositionExcluded.
 * Every divider goes through drawDivider, so a subclass can change how one divider is painted.
 */
package com.elvitia.main_forum.image.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Paint dividerPaint;
    public boolean hasHeaderSupport;
    public BaseQuickAdapter adapter;
    public int dividerSize;
    public boolean includeTop;

    public DividerItemDecoration(@NonNull BaseQuickAdapter adapter, int dividerColor, int size) {
        this(adapter, dividerColor, size, false);
    }

    public DividerItemDecoration(@NonNull BaseQuickAdapter adapter, int dividerColor, int size, boolean includeTop) {
        dividerSize  = size;
        this.includeTop = includeTop;
        dividerPaint = new Paint();
        this.adapter = adapter;
        dividerPaint.setColor(dividerColor);
        // getLoadMoreModule throws when the adapter has no load-more module, so this call detects
        // that support once and caches the result.
        try {
            adapter.getLoadMoreModule();
            hasHeaderSupport = true;
        } catch (Exception e) {
            hasHeaderSupport = false;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The result can be NO_POSITION (-1) for a view being removed; then pos > 0 fails and only
        // includeTop adds a top offset.
        int pos = parent.getChildAdapterPosition(view);
        if (isHeaderPosition(pos)) {
            return;
        }
        if (isPositionExcluded(pos)) {
            return;
        }
        // Space goes above each item, so item 0 gets none by default and the divider for the gap
        // between items n-1 and n sits above item n.
        if (includeTop || pos > 0) {
            outRect.top = dividerSize;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // Item 0 has no item above it to draw under, so its top divider is drawn here in the
            // gap above it.
            if (includeTop && pos == 0 && !isHeaderPosition(0)) {
                int top = child.getTop();
                drawDivider(c, pos, 0, top - dividerSize, parent.getRight(), top, dividerPaint);
            }
            // Stops at the item just before the load-more view, so neither that item nor any later
            // child in this loop gets a bottom divider.
            if (isHeaderPosition(pos + 1)) {
                break;
            }

            // Drawn under pos, in the space reserved above pos + 1. Example: with five items,
            // dividers go under items 0 to 3, and the last item gets none because nothing below it
            // reserved space.
            if (pos != adapter.getItemCount() - 1 && !isPositionExcluded(pos + 1)) {
                int bottom = child.getBottom();
                drawDivider(c, pos, 0, bottom, parent.getRight(), bottom + dividerSize, dividerPaint);
            }
        }
    }

    public final boolean isHeaderPosition(int pos) {
        // Returns false without calling getLoadMoreModule when the adapter has no load-more
        // module.
        return hasHeaderSupport && adapter.getLoadMoreModule().getLoadMoreViewPosition() == pos;
    }

    /**
     * Subclasses may override this to leave positions without a divider.
     * @param pos adapter position
     * @return true: present position needs to be excluded.
     */
    public boolean isPositionExcluded(int pos) {
        return false;
    }

    /**
     * pos is the adapter position of the item above the divider, or item 0 for its top divider.
     */
    public void drawDivider(Canvas c, int pos, float l, float t, float r, float b, @NonNull Paint p) {
        c.drawRect(l, t, r, b, p);
    }
}
