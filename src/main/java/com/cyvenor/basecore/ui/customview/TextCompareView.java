/*
 * An overlay that, only for the item whose position matches HomeFeedDiyHolder.animatedPosition,
 * draws a white vertical line at lineX and a label just left of it near the bottom edge.
 * setPosition binds the view to its item index, and setLineX moves the line and redraws. Label
 * widths are measured once in the constructor with the same paint used for drawing.
 */
package com.cyvenor.basecore.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvenor.basecore.ui.feed.HomeFeedDiyHolder;

import lib.base.app.util.DensityUtils;

public class TextCompareView extends View {

    private int lineX;

    /**
     * Space between the line and the right edge of the label.
     */
    private int textGap = DensityUtils.dp2px(10);

    private String originalLabel = "原图";

    private String remixLabel = "二创";

    private int strokeWidth = DensityUtils.dp2px(2);

    /**
     * Distance of the label's text baseline above the bottom edge.
     */
    private float bottomPadding = DensityUtils.dp2px(12);

    private Paint paint = new Paint();

    private float originalLabelWidth;

    private float remixLabelWidth;

    /**
     * Compared in onDraw against the shared HomeFeedDiyHolder.animatedPosition.
     */
    private int position;

    public TextCompareView(Context context) {
        this(context, null);
    }

    public TextCompareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#FFFFFFFF"));
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(DensityUtils.dp2px(12));
        // Measured after the text size is set, so the widths match the drawn text.
        originalLabelWidth = paint.measureText(originalLabel);
        remixLabelWidth = paint.measureText(remixLabel);
    }

    public void setLineX(int lineX) {
        this.lineX = lineX;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The static value is read only while drawing; a change to it does not by itself make this
        // view redraw.
        if (HomeFeedDiyHolder.animatedPosition == position) {
            canvas.drawLine(lineX, 0, lineX, getHeight(), paint);
            // Example: lineX 200, label width 24 and textGap 10 start the label at x = 166, so its
            // right edge ends 10 px before the line.
            canvas.drawText(originalLabel, lineX - originalLabelWidth - textGap, getHeight() - bottomPadding, paint);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
