/*
 * Draws a rectangle whose four corners can each be rounded or square, filled or as an outline,
 * inside the bounds set by resize. drawShape clamps the stroke and radius to half the smaller
 * side, falls back to drawRect when the radius is not larger than the stroke, and otherwise traces
 * a clockwise path from the top-left corner, inset by half the stroke so the outline stays within
 * bounds.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class RoundRectShape2 extends BaseShape {
    /**
     * The default of Integer.MAX_VALUE gives capsule ends, since drawShape limits the radius to
     * half the smaller side.
     */
    public int cornerRadius    = Integer.MAX_VALUE; // 圆角半径
    public boolean roundLeftTop        = true;                // 左上角圆角
    public boolean roundLeftBottom     = true;                // 左下角圆角
    public boolean roundRightTop       = true;                // 右上角圆角
    public boolean roundRightBottom    = true;                // 右下角圆角

    public RoundRectShape2() {
        super();
    }

    @Override
    public RoundRectShape2 setColor(@ColorInt int color) {
        super.setColor(color);
        return this;
    }

    @Override
    public RoundRectShape2 setFill(boolean filled) {
        super.setFill(filled);
        return this;
    }

    @Override
    public RoundRectShape2 setStrokeWidth(int strokeWidth) {
        super.setStrokeWidth(strokeWidth);
        return this;
    }

    public RoundRectShape2 setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius < 0 ? 0 : cornerRadius;
        return this;
    }

    /**
     * 设置四角, 是否使用圆角 (为 true 是, 圆角; 否则, 直角)
     */
    public RoundRectShape2 setRoundedCorners(boolean roundLeftTop, boolean roundLeftBottom, boolean roundRightTop, boolean roundRightBottom) {
        this.roundLeftTop = roundLeftTop;
        this.roundLeftBottom = roundLeftBottom;
        this.roundRightTop = roundRightTop;
        this.roundRightBottom = roundRightBottom;

        return this;
    }

    @Override
    public void drawShape(@NonNull Canvas canvas, @NonNull Paint paint) {
        final float width = getWidth();
        final float height = getHeight();

        final float radiusMax =  Math.min(width / 2f, height / 2f);
        // Filled shapes draw with stroke 0; an outline is at most half the smaller side, so 100x40
        // with stroke 30 draws with 20.
        final float strokeWidth = filled ? 0f : Math.min(this.strokeWidth, radiusMax);

        // 修复边框宽度
        paint.setStrokeWidth(strokeWidth);

        // 获取合法的圆角半径
        float radius = Math.min(cornerRadius, radiusMax);

        // 当矩形宽或高太小, 无法绘制出边框时
        if (Float.compare(radius, strokeWidth) <= 0) {
            // A radius no larger than the stroke drops to 0, so every corner turns square,
            // including those flagged as round.
            radius = 0f;
        }

        // 当圆角半径等于 0, 直接绘制矩形(坐标原点在左上角)
        if (Float.compare(radius, 0f) <= 0) {
            // Half the stroke is inset on each side because the stroke is centered on the edge:
            // 100x40 with stroke 4 draws from (2,2) to (98,38).
            canvas.drawRect(
                    new RectF(strokeWidth / 2f, strokeWidth / 2f, width - strokeWidth / 2f, height - strokeWidth / 2f),
                    paint);
            // 绘制圆角矩形
        } else {
            final float offset = strokeWidth / 2f;
            final float cornerDiameter = 2 * radius;
            Path path = new Path();

            // 绘制左上角圆角
            if(roundLeftTop) {
                // Each corner oval spans 2*(radius - offset) and is centered radius from both
                // edges, so the stroke's outer edge follows a circle of the full radius; radius 10
                // with stroke 4 gives the oval (2,2,18,18).
                RectF outsideOval = new RectF(offset, offset, cornerDiameter - offset, cornerDiameter - offset);
                // Android angles run clockwise from the positive x axis, so sweeping 90 from 180
                // runs from the left side up to the top.
                path.arcTo(outsideOval, 180f, 90f);
            } else {
                path.moveTo(offset, offset);
            }
            path.lineTo(width - radius + offset, offset);

            // 绘制右上角圆角
            if(roundRightTop) {
                RectF outsideOval = new RectF(width - cornerDiameter + offset, offset, width - offset, cornerDiameter - offset);
                path.arcTo(outsideOval, 270f, 90f);
            } else {
                path.lineTo(width - offset, offset);
            }
            path.lineTo(width - offset, height - radius + offset);

            // 绘制右下角圆角
            if(roundRightBottom) {
                RectF outsideOval = new RectF(width - cornerDiameter + offset, height - cornerDiameter + offset, width - offset, height - offset);
                path.arcTo(outsideOval, 0f, 90f);
            } else {
                path.lineTo(width - offset, height - offset);
            }
            path.lineTo(radius - offset, height - offset);

            // 绘制左下角圆角
            if(roundLeftBottom) {
                RectF outsideOval = new RectF(offset, height - cornerDiameter + offset, cornerDiameter - offset, height - offset);
                path.arcTo(outsideOval, 90f, 90f);
            } else {
                path.lineTo(offset, height - offset);
            }

            path.close();

            canvas.drawPath(path, paint);
        }   // end else
    }
}
