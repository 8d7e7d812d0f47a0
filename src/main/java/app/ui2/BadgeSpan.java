/*
 * Replaces a run of text with the same text drawn at 11dp inside a rounded rectangle outlined in
 * the given color. getSize and draw both set the text size themselves, so the reserved width and
 * the drawn width come from the same measurement. draw leaves its color, style and stroke width on
 * the paint it is handed.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.DensityUtils;

/***
 * 文字标签
 */
public class BadgeSpan extends ReplacementSpan {
    /*draw边缘线*/
    public int cornerRadius = DensityUtils.dpToPx(3);
    public int strokeWidth = DensityUtils.dpToPx(1);
    public int extraPadding = DensityUtils.dpToPx(4);
    public int sidePadding = DensityUtils.dpToPx(2);
    /*画笔着色颜色*/
    public int color;

    public BadgeSpan (int color) {
        super();
        this.color = color;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        paint.setTextSize(DensityUtils.dpToPx(11));
        // Worked example: if dpToPx gives 8 for 4 and 4 for 2, then 40px of text reserves 8 + 40 +
        // 8 = 56px.
        return extraPadding + Math.round(paint.measureText(text, start, end)) + sidePadding * 2;
    }

    /**
     * 画出标签背景和文字
     * @param canvas    canvas对象
     * @param text      被标记的文本对象
     * @param start     标记在文本的起始位置
     * @param end       标记在文本的结束位置
     * @param x         View对象左边的x坐标
     * @param top       测量的上边纵坐标(并非该View的坐标，view内坐标)
     * @param y         基准线y坐标，即文字的baseline坐标
     * @param bottom    测量的下边纵坐标(并非该View的坐标，view内坐标)
     * @param paint     画笔
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        paint.setTextSize(DensityUtils.dpToPx(11));
        float textWidth = paint.measureText(text, start, end);
        // The outline covers only the text and the side paddings, leaving the rest of extraPadding
        // blank after it. It is inset two strokes from the top and four from the bottom.
        RectF rect = new RectF(x + strokeWidth, top + strokeWidth * 2, x + textWidth + strokeWidth  + sidePadding * 2, bottom - strokeWidth *4);
        //draw rect
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // Baseline that centres the glyphs between top and bottom, since metrics.top is negative.
        // It is then raised one stroke to follow the outline, which sits higher because its bottom
        // inset is larger.
        int centerY = (top + bottom - metrics.bottom - metrics.top) / 2;
        centerY -= strokeWidth;
        //draw text
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DensityUtils.dpToPx(11));
        canvas.drawText(text, start, end, x + strokeWidth + sidePadding, centerY, paint);
    }
}
