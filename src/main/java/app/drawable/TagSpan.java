/*
 * ImageSpan that draws its drawable as a tag background of fixed height, vertically centered on
 * the surrounding text, with optional text over it. getSize measures the tag, sets the drawable
 * bounds and caches the width in cachedWidth. Setters that change the size reset that cache to 0
 * so the next layout measures again, and draw relies on the bounds and displayText that getSize
 * produced.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util2.StringUtils;

public class TagSpan extends ImageSpan {
    public int tagHeight;
    public int padding;
    public String tagText;
    public String displayText;

    public int textSize;
    public TextPaint textPaint;
    public int textColor = 0xFFFFFFFF;
    public float textOffsetY;

    /**
     * Total width including margins; 0 means not yet measured, so a tag whose measured width is 0
     * is measured again on every call.
     */
    public int cachedWidth;
    public int marginLeft;
    public int marginRight;
    public int maxTextCount;

    public TagSpan(@NonNull Drawable b) {
        super(b);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        textPaint.setColor(textColor);
    }

    public void setPadding(int padding) {
        if (this.padding == padding) {
            return;
        }
        this.padding = padding;
        cachedWidth = 0;
    }

    public void setTagMargins(int left, int right){
        if(marginLeft == left && marginRight == right) return;
        marginLeft = left;
        marginRight = right;
        cachedWidth = 0;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.save();
        // Centers the tag on the middle of the surrounding text, halfway between baseline+ascent
        // and baseline+descent: y 100, ascent -30, descent 8 and tagHeight 20 give 79.
        float transY = (y + fm.descent + y + fm.ascent) / 2 - tagHeight / 2f;
        canvas.translate(x + marginLeft, transY);
        d.draw(canvas);

        if (!StringUtils.isEmpty(displayText)) {
            // Places the text baseline so the middle of the line paint's text meets the tag's
            // middle; with the same metrics, tagHeight 20 and no offset, this is 21.
            float textY = tagHeight / 2f - (fm.descent + fm.ascent) / 2 + textOffsetY;
            canvas.drawText(displayText, 0, displayText.length(), padding, textY, textPaint);
        }
        canvas.restore();
    }

    public void setTagText(String tagText) {
        setTagTextWithMax(tagText, 0);
    }

    public void setTagTextWithMax(String tagText, int max){
        this.tagText = tagText;
        maxTextCount = max;
        // displayText is rebuilt by the next getSize, so no text is drawn until that runs.
        displayText = null;
        cachedWidth = 0;
    }

    public void setTextSize(int size) {
        textSize = size;
        cachedWidth = 0;
    }

    public void setTextColor(int color) {
        textColor = color;
        textPaint.setColor(color);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (cachedWidth == 0) {
            float textWidth;
            if (!StringUtils.isEmpty(tagText)) {
                // A textSize of 0 or less falls back to the size of the paint passed in.
                textPaint.setTextSize(textSize <= 0 ? paint.getTextSize() : textSize);
                if(maxTextCount > 0 && tagText.length() > maxTextCount){
                    // The width limit is the text size times maxTextCount, counting each character
                    // as about one text size wide.
                    displayText = TextUtils.ellipsize(tagText,
                            textPaint, textPaint.getTextSize() * maxTextCount, TextUtils.TruncateAt.END).toString();
                } else {
                    displayText = tagText;
                }
                textWidth = textPaint.measureText(displayText);
            } else {
                if (getDrawable().getIntrinsicHeight() <= 0) {
                    textWidth = 0;
                } else {
                    // Without text the tag keeps the drawable's aspect ratio at tagHeight, in
                    // integer arithmetic: a 40x20 drawable at height 16 gives 32.
                    textWidth = getDrawable().getIntrinsicWidth() * tagHeight / getDrawable().getIntrinsicHeight();
                }
            }
            cachedWidth = (int) (textWidth + padding + padding + marginLeft + marginRight);
            // Bounds exclude the margins; draw supplies marginLeft by translating the canvas.
            getDrawable().setBounds(0, 0, cachedWidth - marginLeft - marginRight, tagHeight);
        }
        return cachedWidth;
    }

    public void setTagHeight(int tagHeight) {
        this.tagHeight = tagHeight;
        cachedWidth = 0;
    }

    public void setTextOffsetY(float textOffsetY) {
        this.textOffsetY = textOffsetY;
    }
}
