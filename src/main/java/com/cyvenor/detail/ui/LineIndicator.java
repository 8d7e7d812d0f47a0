/*
 * Draws a banner page indicator as a row of equal rounded bars spanning the screen width, 3dp
 * tall. On each draw it reads the item count and current index from the inherited config. It then
 * splits the width, minus 10dp side padding and 4dp gaps, among the bars, and gives every bar up
 * to and including the current one the stronger color.
 */
package com.cyvenor.detail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.cyvenor.basecore.ui.banner.indicator.BaseIndicator;
import com.cyvenor.mylibrary.R;

import lib.common.base.utils.DensityUtils;
import lib.common.base.utils.LogUtils;

public class LineIndicator extends BaseIndicator {

    private int itemCount;
    private int currentIndex;
    private int gap;
    private Paint paint;
    private int padding;

    public LineIndicator(Context context) {
        super(context);
        initPaint();
    }

    /**
     * Converts the gap, padding and 1dp stroke from dp; all three constructors call this, so the
     * fields are set before any draw.
     */
    private void initPaint() {
        gap = DensityUtils.dp2px(getContext(), 4.0F);
        padding = DensityUtils.dp2px(getContext(), 10.0F);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL); // 样式设置为FILL，即填充
        paint.setAntiAlias(true); // 抗锯齿
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 1.0F));
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        itemCount = config.getCount();
        currentIndex = config.getCurrentIndex();
        LogUtils.debug("testtag", "count:" + itemCount + ",index:" + currentIndex);

        // A count of one or zero draws nothing, so a single page shows no indicator.
        if (itemCount > 1) {
            // Example at density 3 with width 1080: gap 12px and padding 30px, so 4 items give
            // (1080 - 36 - 60) / 4 = 246px per bar, and bar 1 spans 288 to 534. Integer division
            // can leave up to itemCount - 1 spare pixels at the right edge.
            int width = (getWidth() - (itemCount - 1) * gap - padding * 2) / itemCount;
            // Too many items for the width give a zero or negative bar width, and then nothing is
            // drawn.
            if (width > 0) {
                for (int i = 0; i < itemCount; i++) {
                    int left = padding + i * width + i * gap;
                    int right = left + width;
                    // Bars 0 through currentIndex share one color and the rest take the other, so
                    // the row fills up as the index grows instead of marking a single bar.
                    if (i <= currentIndex) {
                        paint.setColor(getResources().getColor(R.color.color_FFFFFF_30));
                    } else {
                        paint.setColor(getResources().getColor(R.color.color_FFFFFF_15));
                    }

                    // Each bar covers the full view height with 1dp corner radii.
                    canvas.drawRoundRect(left, 0, right, getHeight(), DensityUtils.dp2px(getContext(), 1.0F), DensityUtils.dp2px(getContext(), 1.0F), paint);
                }
            }
        }
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 设置测量的宽度和高度
        int width = DensityUtils.getScreenWidth(getContext());
        int height = DensityUtils.dp2px(getContext(), 3.0F);
        // Both measure specs are overridden: the width is always the full screen width and the
        // height always 3dp, whatever the parent allows.
        setMeasuredDimension(width, height);
    }

    public LineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LineIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
