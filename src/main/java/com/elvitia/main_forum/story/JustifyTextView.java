/*
 * Justifies text character by character, on top of the line breaks the framework Layout has
 * already computed. onDraw walks the Layout's lines. A line that is not the last and does not end
 * in '\n' is spread so its characters fill mViewWidth; every other line is drawn as laid out. A
 * leading indent of two ASCII spaces or two ideographic spaces is drawn first at its natural width
 * and kept out of the stretching.
 */
package com.elvitia.main_forum.story;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {
    public int mLineY;
    public int mViewWidth;
    public static final String INDENT = "  ";

    public JustifyTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public final void drawJustifiedLine(Canvas canvas, int lineStart, String line, float lineWidth) {
        float startX = getPaddingLeft();
        if (startsWithIndent(lineStart, line)) {
            canvas.drawText(INDENT, startX, mLineY, getPaint());
            startX += Layout.getDesiredWidth(INDENT, getPaint());
            line = line.substring(INDENT.length());
        }

        // Gaps are counted after an ASCII indent is removed but before the ideographic indent is
        // skipped.
        int contentSpaceNum = line.length() - 1;

        int indexStart = 0;

        // 判断是否以两个全角空格开头
        if (line.length() > 2 && line.charAt(0) == '\u3000' && line.charAt(1) == '\u3000') {
            String indent = line.substring(0, 2); // 取出前两个全角空格
            float indentWidth = Layout.getDesiredWidth(indent, getPaint());
            canvas.drawText(indent, startX, mLineY, getPaint()); // 绘制缩进
            startX += indentWidth;
            indexStart = 2;
        }

        // Extra space per gap: with a view width of 100 and a five-character line measuring 80,
        // each character is followed by (100 - 80) / 4 = 5 px.
        float d = (mViewWidth - lineWidth) / contentSpaceNum;
        for (int i = indexStart; i < line.length(); i++) {
            String c = String.valueOf(line.charAt(i));
            float cw = Layout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, startX, mLineY, getPaint());
            startX += cw + d;
        }
    }

    // 检查行是否以缩进开头
    public final boolean startsWithIndent(int lineStart, String line) {
        // Requires more than three characters and two leading ASCII spaces; lineStart is not
        // consulted.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    // 检查行是否是软换行
    public final boolean isSoftWrapped(String line) {
        // A Layout line that ends at a hard break still includes its '\n', so only lines cut by
        // wrapping pass this check.
        return line != null && line.length() != 0 && line.charAt(line.length() - 1) != '\n';
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = this.getPaint();
        // Colour and drawable state are copied by hand because this method draws with the paint
        // directly instead of through super.onDraw.
        paint.setColor(this.getCurrentTextColor());
        paint.drawableState = this.getDrawableState();

        mViewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        String text = this.getText().toString();
        mLineY = (int) (getPaddingTop() + getTextSize());

        Layout layout = this.getLayout();
        // Before the first layout pass there is no Layout, so nothing is drawn.
        if (layout == null) {
            return;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);

            float width = Layout.getDesiredWidth(text, lineStart, lineEnd, getPaint());
            String line = text.substring(lineStart, lineEnd);

            boolean isLastLine = i == layout.getLineCount() - 1;
            // Baselines come from the Layout, offset by the top padding, so line spacing matches
            // what TextView measured.
            mLineY = layout.getLineBaseline(i) + this.getPaddingTop(); // 更新基线位置

            if (!isLastLine && isSoftWrapped(line)) {
                drawJustifiedLine(canvas, lineStart, line, width);
            } else {
                canvas.drawText(line, this.getPaddingLeft(), mLineY, paint);
            }
        }
    }
}
