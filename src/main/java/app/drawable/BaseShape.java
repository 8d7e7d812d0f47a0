/*
 * Base for the drawable shapes here: holds fill, color and stroke width, and its final draw
 * prepares the paint that ShapeDrawable hands in, calls the subclass's drawShape, then resets that
 * paint. Setters return this so calls chain, and subclasses override them with their own return
 * type. getWidth and getHeight are the size last given to resize, which ShapeDrawable sets from
 * its bounds.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.elvitia.basecore.R;

import appcontext.AppContext;

public abstract class BaseShape extends Shape {
    public boolean   filled      = true;
    public @ColorInt int color   = Color.TRANSPARENT;
    /**
     * Default stroke is the dp_1 dimension in pixels, read as each instance is built, so
     * AppContext must already hold a context.
     */
    public int       strokeWidth = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_1);

    // region set color

    /**
     * @param color - 形状颜色
     */
    public BaseShape setColor(@ColorInt int color) {
        this.color = color;
        return this;
    }

    // endregion

    // region set fill

    /**
     * @param filled - 是否填充 (默认: true); 否则(false), 为空心形状, 只绘制形状的边
     */
    public BaseShape setFill(boolean filled) {
        this.filled = filled;
        return this;
    }

    // endregion

    // region set stroke width

    /**
     * @param width - (只在 filled: false 时有效) 形状边的宽度
     */
    public BaseShape setStrokeWidth(int width) {
        // Negative widths are clamped to 0; with filled false and width 0, draw skips all drawing.
        this.strokeWidth = width < 0 ? 0 : width;
        return this;
    }

    // endregion

    @Override
    final public void draw(Canvas canvas, Paint paint) {
        if(filled || strokeWidth > 0) {
            float width = getWidth();
            float height = getHeight();
            if (Float.compare(width, 0f) <= 0 || Float.compare(height, 0f) <= 0) {
                return;
            }

            // Only a ColorMatrixColorFilter is kept across the resets below; any other filter on
            // the paint is dropped.
            ColorMatrixColorFilter filter = null;
            if (paint.getColorFilter() instanceof ColorMatrixColorFilter) {
                filter = (ColorMatrixColorFilter) paint.getColorFilter();
            }
            try {
                paint.reset();
                paint.setColorFilter(filter);
                paint.setFlags(paint.getFlags() | Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setColor(color);
                paint.setStrokeWidth(strokeWidth);

                drawShape(canvas, paint);
            } finally {
                // Runs even if drawShape throws, so the shared paint leaves with default settings
                // plus the kept filter rather than this shape's style.
                paint.reset();
                paint.setColorFilter(filter);
            }
        }
    }

    /**
     * @param canvas - 将被用来绘制当前形状的画布
     * @param paint  - 将被用来绘制当前形状的画笔
     */
    public abstract void drawShape(@NonNull Canvas canvas, @NonNull Paint paint);
}
