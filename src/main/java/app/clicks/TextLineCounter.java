/*
 * Counts how many lines a string wraps into at a given pixel width and sp text size, by laying it
 * out with a StaticLayout.
 */
package app.clicks;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * 行数计算
 */
public class TextLineCounter {

    /**
     * 计算给定文本在指定宽度下的行数（sp 为单位）
     *
     * @param context         上下文（用于 sp 转 px）
     * @param text            要测量的文本
     * @param textSizeSp      字体大小（单位：sp）
     * @param textViewWidthPx 宽度（单位：px）
     * @return 文本占用的行数
     */
    public static int countTextLines(Context context, String text, float textSizeSp, int textViewWidthPx) {
        if (text == null || text.isEmpty() || textViewWidthPx <= 0) return 0;

        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);

        // SP conversion applies the display's scaled density, which includes the user font scale:
        // 14 sp at a scaled density of 3 is 42 px.
        float textSizePx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                textSizeSp,
                context.getResources().getDisplayMetrics()
        );
        textPaint.setTextSize(textSizePx);

        StaticLayout staticLayout = new StaticLayout(
                text,
                textPaint,
                textViewWidthPx,
                Layout.Alignment.ALIGN_NORMAL,
                1f,      // lineMultiplier
                0f,      // lineExtra
                false    // includePad
        );

        // The count includes lines started by explicit newlines as well as lines wrapped at the
        // width.
        return staticLayout.getLineCount();
    }
}
