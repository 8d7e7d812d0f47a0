/*
 * Draws a thin horizontal line under each list row except the adapter's last one. getItemOffsets
 * reserves the line's height below every row. onDraw paints into that gap from each attached
 * child's bottom edge, starting a fixed inset in from the left padding. Paint, height and inset
 * are set once in the constructor.
 */
package com.elvitia.alllibrary.museum.pick.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.mylibrary.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Paint dividerPaint;

    /**
     * Stored in pixels as a float: 0.5dp scaled by display density. Example: at density 3.0 it is
     * 1.5px, which getItemOffsets rounds up to a 2px bottom offset.
     */
    public float dividerHeight;
    public float dividerLeftInset;

    public DividerItemDecoration(Context context) {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(context.getResources().getColor(R.color.color_000000_10));
        // 分割线高度
        dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
        // item 左侧偏移距离
        dividerLeftInset = context.getResources().getDimensionPixelSize(R.dimen.dp_15);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Rounded up so the reserved space always covers the line painted in onDraw.
        outRect.bottom = (int) Math.ceil(dividerHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // This counts only attached children. Only the last item of the adapter gets no line.
        int itemCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // 最后一个 ItemView 下方不绘制分割线
        for (int i = 0; i < itemCount; i++) {
            View itemView = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(itemView) == state.getItemCount() - 1) {
                continue;
            }
            float top = itemView.getBottom();
            float bottom = itemView.getBottom() + dividerHeight;
            // The rectangle runs from the padded left edge plus dividerLeftInset to the padded
            // right edge and is dividerHeight tall, directly under the child.
            c.drawRect(left + dividerLeftInset, top, right, bottom, dividerPaint);
        }
    }

}
