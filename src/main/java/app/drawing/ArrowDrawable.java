/*
 * Draws a downward arrow as one filled outline sized to the drawable bounds. The path is rebuilt
 * only when the width or height changes and is reused otherwise.
 */
package app.drawing;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import loading.PaintDrawable;

/**
 * 向下的箭头图标
 */
public class ArrowDrawable extends PaintDrawable {
    public final Path arrowPath;
    public int lastWidth = 0;
    public int lastHeight = 0;

    public ArrowDrawable() {
        arrowPath = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        if (lastWidth != width || lastHeight != height) {
            // Shaft width scales with the width in integer arithmetic: width 225 gives 30, width
            // 90 gives 12.
            int gap = (width * 30) / 225;

            arrowPath.reset();

            float halfGap = gap / 2f;
            // 线宽在 45° 方向上的投影与斜边长度
            float offset = gap * 0.70710677f;
            float diagonal = gap / 0.70710677f;
            // For 225 by 225 bounds: gap 30, halfGap 15, offset ≈ 21.2, diagonal ≈ 42.4, so the
            // shaft stops at y ≈ 167.6, where the inner wing edges meet it.
            float bodyBottom = height - diagonal - halfGap;

            // The outline starts at the bottom-center tip, runs up the left wing to the shaft, up
            // the shaft to the top edge, across, and back down the right side; close() returns to
            // the tip.
            arrowPath.moveTo(width / 2f, height);

            arrowPath.lineTo(0, height / 2f);

            arrowPath.lineTo(offset, height / 2f - offset);
            arrowPath.lineTo(width / 2f - halfGap, bodyBottom);
            arrowPath.lineTo(width / 2f - halfGap, 0);
            arrowPath.lineTo(width / 2f + halfGap, 0);
            arrowPath.lineTo(width / 2f + halfGap, bodyBottom);
            arrowPath.lineTo(width - offset, height / 2f - offset);
            arrowPath.lineTo(width, height / 2f);

            arrowPath.close();

            // The cache starts at 0 by 0, so empty bounds never build a path, and the empty path
            // draws nothing until the bounds gain a size.
            lastWidth = width;
            lastHeight = height;
        }

        canvas.drawPath(arrowPath, paint);
    }
}
