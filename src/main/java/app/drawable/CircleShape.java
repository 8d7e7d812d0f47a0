/*
 * Draws a circle centered in the shape's bounds, filled or as a ring, with the smaller side as its
 * diameter.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class CircleShape extends BaseShape {
    @Override
    public CircleShape setColor(@ColorInt int color) {
        super.setColor(color);
        return this;
    }

    @Override
    public CircleShape setFill(boolean filled) {
        super.setFill(filled);
        return this;
    }

    @Override
    public void drawShape(@NonNull Canvas canvas, @NonNull Paint paint) {
        float width = getWidth();
        float height = getHeight();

        float strokeWidth = 0f;
        if(!filled) {
            float radiusMax = Math.min(width / 2f, height / 2f);
            strokeWidth = Math.min(this.strokeWidth, radiusMax);
            paint.setStrokeWidth(strokeWidth);
        }
        // The stroke is capped at half the smaller side, and the radius shrinks by half the stroke
        // so the ring's outer edge stays in bounds: 40x30 with stroke 4 gives radius 13 and outer
        // edge 15.
        canvas.drawCircle(width/2f, height/2f, (Math.min(width, height) - strokeWidth) / 2f, paint);
    }
}
