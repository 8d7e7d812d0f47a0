/*
 * Replaces a text range with a pill: a rounded rectangle in backgroundColor, the text drawn bold
 * in textColor, and an optional bitmap after the text. getSize reserves the width, and draw fills
 * that same width: text width plus bitmap width plus padding and spacing on each side. spacing is
 * fixed at 2dp, while the other fields are public and can change.
 */
package app.widget2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.common.DensityUtils;

/**
 * 圆角背景Span
 *
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    public final int spacing;//圆角矩形向左右两侧延伸的像素宽度
    public int backgroundColor;
    public int textColor;
    public int cornerRadius;
    public int padding;
    public Bitmap bitmap;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, int cornerRadius, int padding, Bitmap bitmap) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        this.bitmap = bitmap;
        spacing = DensityUtils.dpToPx(2.0F);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        //依次绘制text文字前后圆角矩形背景、文字
        float textWidth = paint.measureText(text, start, end);
        // A null bitmap counts as zero width and height, both here and in getSize.
        final int bitmapWidth = bitmap != null ? bitmap.getWidth() : 0;
        final int bitmapHeight = bitmap != null ? bitmap.getHeight() : 0;
        //背景矩形
        float left = x;
        // Example: text 40, bitmap 10, padding 6, spacing 4 gives left = x and right = x + 70.
        float right = x + textWidth + bitmapWidth + padding * 2 + spacing * 2;
        // The rectangle spans the line's full height, from top to bottom.
        RectF rect = new RectF(left, top, right, bottom);

        //绘制圆角矩形背景
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        //绘制文字内容
        paint.setColor(textColor);
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Picks a baseline that puts the text's center on the line's center. Example: top 0,
        // bottom 40, metrics top -30 and bottom 8 give (40 - 8 + 30) / 2 = 31, so the glyphs run
        // from 1 to 39.
        int centerY = (top + bottom - metricsInt.bottom - metricsInt.top) / 2;
        paint.setFakeBoldText(true);
        // The text starts after the left spacing and padding, matching the width that getSize
        // reserved.
        canvas.drawText(text, start, end, x + spacing + padding, centerY, paint);

        if (bitmap != null) {
            // The bitmap sits right after the text and is centered vertically within top..bottom.
            canvas.drawBitmap(bitmap, x + spacing + padding + textWidth, top + (bottom - top - bitmapHeight) / 2.0f, paint);
        }

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Size是填充的内容，我们可以在这里返回合适的长度（width + padding）
        return Math.round(paint.measureText(text, start, end)) + (bitmap != null ? bitmap.getWidth() : 0) + padding * 2 + spacing * 2;
    }
}
