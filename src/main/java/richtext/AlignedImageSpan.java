/*
 * Image span that centres its drawable vertically in the text line and reports font metrics sized
 * to the drawable, so the line grows to fit it.
 */
package richtext;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class AlignedImageSpan extends ImageSpan {
    public AlignedImageSpan(@NonNull Drawable b) {
        super(b);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // Shifts down by half the free space between line top and bottom; for example, top 0,
        // bottom 40 and a drawable bottom of 20 give a 10px offset.
        canvas.translate(x, top + ((bottom - top) - d.getBounds().bottom) / 2);
        d.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // 获取行的高度
            int fontHeight = fmPaint.bottom - fmPaint.top;
            // 图片高度
            int drHeight = rect.bottom - rect.top;
            // Splits the drawable height around a point a quarter font height above the baseline:
            // a drawable of 40 and a font of 20 give ascent -25 and descent 15, spanning exactly
            // 40.
            int yDescent = drHeight / 2 - fontHeight / 4;

            fm.top = fm.ascent = -(drHeight / 2 + fontHeight / 4);
            fm.bottom = fm.descent = yDescent;
        }
        return rect.right;
    }
}
