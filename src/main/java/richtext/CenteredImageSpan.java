/*
 * Image span that draws its drawable vertically centred within the line and stretches the line's
 * font metrics to the drawable height. Both overrides catch exceptions, so a failing drawable is
 * skipped when drawing and gets a fixed width when measuring.
 */
package richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    public CenteredImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            // Half the line height minus the drawable's bottom bound, added to top; for top 10,
            // bottom 50 and a bottom bound of 30 this is 15.
            int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        try {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                // 获取行的高度
                int fontHeight = fmPaint.bottom - fmPaint.top;
                // 图片高度
                int drHeight = rect.bottom - rect.top;
                int yDescent = drHeight / 2 - fontHeight / 4;

                // Ascent and descent sum to the drawable height, with the centre a quarter font
                // height above the baseline.
                fm.top = fm.ascent = -(drHeight / 2 + fontHeight / 4);
                fm.bottom = fm.descent = yDescent;
            }
            return rect.right;
        } catch (Exception e) {
            // Any failure while measuring reports a width of 20, so layout can continue.
            return 20;
        }
    }
}
