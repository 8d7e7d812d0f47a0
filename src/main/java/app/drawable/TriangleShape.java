/*
 * Draws a triangle that points UP, DOWN, LEFT or RIGHT and touches the shape's bounds, drawn as an
 * outline by default. The apex sits at the middle of the side it points to, and the base spans the
 * opposite side.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class TriangleShape extends BaseShape {
    public static final class Direction {
        public static final int UP      = 0;
        public static final int DOWN    = 1;
        public static final int LEFT    = 2;
        public static final int RIGHT   = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface DirectionDef {}
    }

    /**
     * Read on each draw, so a change takes effect on the next draw.
     */
    public @Direction.DirectionDef int direction = Direction.UP;

    public TriangleShape() {
        // An outline is the default; calling setFill(true) afterwards gives a solid triangle.
        setFill(false);
    }

    @Override
    public TriangleShape setColor(@ColorInt int color) {
        super.setColor(color);
        return this;
    }

    @Override
    public TriangleShape setStrokeWidth(int strokeWidth) {
        super.setStrokeWidth(strokeWidth);
        return this;
    }

    /**
     * @param direction - one of the {@link Direction} constants
     */
    public TriangleShape setDirection(@Direction.DirectionDef int direction) {
        this.direction = direction;
        return this;
    }

    @Override
    public void drawShape(@NonNull Canvas canvas, @NonNull Paint paint) {
        final float width  = getWidth();
        final float height = getHeight();

        if (Float.compare(width, 0f) <= 0 || Float.compare(height, 0f) <= 0) {
            return;
        }

        final float w = width  / 2f;
        final float h = height / 2f;

        // The path is left open: FILL closes it implicitly, while STROKE draws only the two sides
        // that meet at the apex. A direction outside the four constants leaves the path empty, so
        // nothing is drawn.
        Path path = new Path();
        switch (direction) {
            case Direction.UP: {
                // UP on 20x10 bounds gives (0,10), (10,0), (20,10): the base runs along the bottom
                // and the apex sits at the top middle.
                path.moveTo(0f,    height   );
                path.lineTo(w,     0f       );
                path.lineTo(width, height   );
                break;
            }
            case Direction.DOWN: {
                path.moveTo(0f,    0f       );
                path.lineTo(w,     height   );
                path.lineTo(width, 0f       );
                break;
            }
            case Direction.LEFT: {
                path.moveTo(width, 0f       );
                path.lineTo(0f,    h        );
                path.lineTo(width, height   );
                break;
            }
            case Direction.RIGHT: {
                path.moveTo(0f,    0f       );
                path.lineTo(width, h        );
                path.lineTo(0f,    height   );
                break;
            }
        }

        canvas.drawPath(path, paint);
    }
}
