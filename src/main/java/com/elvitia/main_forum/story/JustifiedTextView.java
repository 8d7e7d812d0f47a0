/*
 * Draws its text justified instead of using the standard TextView drawing. onDraw splits the text
 * at newlines and wraps each paragraph greedily, word by word, into availableWidth. Every line
 * except a paragraph's last is stretched so its words reach both edges. countLines repeats the
 * same wrapping to find where the next paragraph starts. onDraw must set availableWidth before
 * either helper runs, and both helpers use textPaint from initPaint.
 */
package com.elvitia.main_forum.story;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端均衡的文本框
 * com.elvitia.main_forum.story.JustifiedTextView
 */
public class JustifiedTextView extends AppCompatTextView {
    /**
     * Text width inside the horizontal padding, refreshed on every draw.
     */
    public float availableWidth;
    public TextPaint textPaint;

    public JustifiedTextView(Context context) {
        super(context);
        initPaint();
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public JustifiedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    // 计算文本占用的行数
    public final int countLines(String text) {
        // Each word is measured with a trailing space, and a line breaks only when it already
        // holds a word, so a word wider than the line still gets a line to itself. Blank input
        // counts as one line because splitting "" yields one empty word, which keeps blank
        // paragraphs one line tall in onDraw.
        String[] words = text.split("\\s+");
        StringBuilder currentLine = new StringBuilder();
        float currentWidth = 0;
        int lines = 0;

        for (String word : words) {
            float wordWidth = textPaint.measureText(word + " ");

            if (currentWidth + wordWidth > availableWidth && currentLine.length() > 0) {
                lines++;
                currentLine.setLength(0);
                currentWidth = 0;
            }
            currentLine.append(word).append(" ");
            currentWidth += wordWidth;
        }
        if (currentLine.length() > 0) {
            lines++;
        }
        return lines;
    }

    // 绘制两端对齐的段落
    public final void drawJustifiedParagraph(Canvas canvas, String paragraph, float startX, float startY) {
        // A blank paragraph draws nothing, but onDraw still advances one line for it through
        // countLines.
        if (paragraph.trim().isEmpty()) {
            return;
        }

        String[] words = paragraph.split("\\s+");
        StringBuilder currentLine = new StringBuilder();
        float currentWidth;
        int wordIndex = 0;

        while (wordIndex < words.length) {
            currentLine.setLength(0);
            currentWidth = 0;

            while (wordIndex < words.length) {
                String word = words[wordIndex];
                float wordWidth = textPaint.measureText(word + " ");
                if (currentWidth + wordWidth > availableWidth && currentLine.length() > 0) {
                    break;
                }
                currentLine.append(word).append(" ");
                currentWidth += wordWidth;
                wordIndex++;
            }

            String line = currentLine.toString().trim();
            // gapCount is the number of words on the wrapped line minus one.
            float gapCount = line.split(" ").length - 1;

            // A lone word, or the paragraph's final line, is drawn left-aligned at its natural
            // width.
            if (gapCount <= 0 || wordIndex >= words.length) {
                // 这是最后一行或无需特殊拉伸空格
                canvas.drawText(line, startX, startY, textPaint);
            } else {
                // 绘制两端对齐的文本
                float spaceWidth = availableWidth - textPaint.measureText(line.replace(" ", ""));
                float gapSize = spaceWidth / gapCount;
                String[] lineWords = line.split(" ");
                float x = startX;
                for (int i = 0; i < lineWords.length; i++) {
                    canvas.drawText(lineWords[i], x, startY, textPaint);
                    x += textPaint.measureText(lineWords[i]);
                    if (i < lineWords.length - 1) {
                        x += gapSize;
                    }
                }
            }
            startY += getLineHeight(); // 移动到下一行
        }
    }

    public final void initPaint() {
        // Uses the view's own paint, so text size and colour set on the view also apply to the
        // custom drawing.
        textPaint = getPaint();
        setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence text = getText();
        // Empty text falls back to the normal TextView drawing.
        if (text == null || text.length() == 0) {
            super.onDraw(canvas);
            return;
        }

        // 计算文本区域宽度
        availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();

        // 起始位置
        float startY = getLineHeight(); // 初始行距
        float startX = getPaddingLeft();
        startY += getPaddingTop();

        String[] paragraphs = text.toString().split("\n");

        for (String paragraph : paragraphs) {
            drawJustifiedParagraph(canvas, paragraph, startX, startY);
            startY += countLines(paragraph) * getLineHeight();
        }
    }

}
