/*
 * View that marks a before and after split. It draws a white vertical line at dividerX with the
 * "原图" label just left of it, but only while the static HomeFeedDiyHolder.lastAnimatedPosition
 * equals this view's position. setDividerX moves the line and redraws. setPosition does not
 * trigger a redraw.
 */
package com.elvitia.basecore.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.elvitia.basecore.ui.feed.HomeFeedDiyHolder;

import app.common.DensityUtils;

public class TextCompareView extends View
{

    public int labelMargin = DensityUtils.dpToPx(10.0F);
    public Paint paint;
    public int dividerX;

    public void setPosition(int position)
    {
        this.position = position;
    }

    public int position;

    public void setDividerX(int dividerX)
    {
        this.dividerX = dividerX;
        invalidate();
    }


    public String originalLabel = "原图"; // 原图标签
    public float originalLabelWidth; // 原图标签宽度
    public float processedLabelWidth; // 二创标签宽度
    public String processedLabel = "二创"; // 二创标签
    public int strokeWidth = DensityUtils.dpToPx(2.0F);
    public float labelTextSize = DensityUtils.dpToPx(12.0F);
    public TextCompareView(Context context)
    {
        this(context, null);
    }

    public TextCompareView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TextCompareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFFFFFFF"));
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(DensityUtils.dpToPx(12.0F));
        // Label widths are measured once, here, against the 12dp text size set just above.
        originalLabelWidth = paint.measureText(originalLabel);
        processedLabelWidth = paint.measureText(processedLabel);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any other position draws nothing, so only the view whose item last animated shows the
        // divider.
        if(HomeFeedDiyHolder.lastAnimatedPosition == position) {
            canvas.drawLine(dividerX, 0, dividerX, getHeight(), paint);

            // The label's right edge ends labelMargin left of the line. With dividerX 300, a label
            // width of 24 and a 30 px margin, its x is 246. The baseline sits labelTextSize above
            // the bottom.
            canvas.drawText(originalLabel, dividerX - originalLabelWidth - labelMargin, getHeight() - labelTextSize, paint);
        }
    }
}
