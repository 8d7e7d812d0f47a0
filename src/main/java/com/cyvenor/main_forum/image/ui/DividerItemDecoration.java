/*
 * Draws solid horizontal dividers between the rows of a RecyclerView fed by a BaseQuickAdapter.
 * getItemOffsets reserves dividerHeight above each row after the first. onDraw paints into that
 * gap below each row except the last, and above row 0 when drawTopDivider is set. One adapter
 * position can be excluded as a header when the adapter allows it.
 */
package com.cyvenor.main_forum.image.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public BaseQuickAdapter adapter;
    public int dividerHeight;
    public Paint dividerPaint;
    public boolean drawTopDivider;
    public boolean hasHeaderSupport;

    public DividerItemDecoration(@NonNull BaseQuickAdapter baseQuickAdapter, int color, int height) {
        this(baseQuickAdapter, color, height, false);
    }

    /**
     * The position is compared with the value from adapter.i0().i() only when the constructor's
     * probe succeeded; otherwise no position is a header.
     */
    private boolean isHeaderPosition(int position) {
        return this.hasHeaderSupport && this.adapter.i0().i() == position;
    }

    /**
     * A subclass can override this to paint each divider differently. The position is passed in
     * but not used here.
     */
    public void drawDivider(Canvas canvas, int position, float left, float top, float right, float bottom, @NonNull Paint paint) {
        canvas.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (isHeaderPosition(childAdapterPosition)) {
            return;
        }
        // Row 0 gets no space unless drawTopDivider is set. With a height of 2, row 3 gets 2 px
        // above it.
        if (this.drawTopDivider || childAdapterPosition > 0) {
            rect.top = this.dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
        super.onDraw(canvas, recyclerView, state);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(childAt);
            if (this.drawTopDivider && childAdapterPosition == 0 && !isHeaderPosition(0)) {
                int top = childAt.getTop();
                drawDivider(canvas, childAdapterPosition, 0.0f, top - this.dividerHeight, recyclerView.getRight(), top, this.dividerPaint);
            }
            // When the next position is the header, the pass ends here, so no divider is drawn
            // under this row or under any later child.
            if (isHeaderPosition(childAdapterPosition + 1)) {
                return;
            }
            // The bottom divider fills the space reserved above the next row, so the last adapter
            // row gets none.
            if (childAdapterPosition != this.adapter.getItemCount() - 1) {
                int bottom = childAt.getBottom();
                drawDivider(canvas, childAdapterPosition, 0.0f, bottom, recyclerView.getRight(), bottom + this.dividerHeight, this.dividerPaint);
            }
        }
    }

    public DividerItemDecoration(@NonNull BaseQuickAdapter baseQuickAdapter, int color, int height, boolean drawTop) {
        this.dividerHeight = height;
        this.drawTopDivider = drawTop;
        this.dividerPaint = new Paint();
        this.adapter = baseQuickAdapter;
        this.dividerPaint.setColor(color);
        // Calling i0() once probes header support. If it throws, headers are ignored for the life
        // of this decoration.
        try {
            baseQuickAdapter.i0();
            this.hasHeaderSupport = true;
        } catch (Exception ignored) {
            this.hasHeaderSupport = false;
        }
    }
}
