/*
 * Draws the text of a TextView with a horizontal two-color gradient. The text, bold flag and two
 * colors come from XML attributes, with fixed defaults for the colors. setGradientText wraps the
 * whole string in one GradientSpan. The span reports the text's own width in getSize and later
 * paints a gradient across exactly that width in draw.
 */
package com.elvitia.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.elvitia.mylibrary.R;

public class GradientTextView extends AppCompatTextView {

    /**
     * Read once from attributes; setGradientText copies the current pair into each new span, so
     * later changes would not alter text already set.
     */
    private int startColor;
    private int endColor;

    public GradientTextView(@NonNull Context context) {
        this(context, null);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        // With null attrs the default colors still apply and no text is set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView);
        if (typedArray == null) {
            return;
        }
        String text = typedArray.getString(R.styleable.GradientTextView_gradient_text);
        boolean bold = typedArray.getBoolean(R.styleable.GradientTextView_gradient_bold, false);
        // The colors are read before setGradientText is called, so the span gets the attribute
        // values rather than zero.
        startColor = typedArray.getColor(R.styleable.GradientTextView_gradient_start_color, getResources().getColor(R.color.color_fff5d9));
        endColor = typedArray.getColor(R.styleable.GradientTextView_gradient_end_color, getResources().getColor(R.color.color_fddea4));
        typedArray.recycle();
        // The bold flag applies to the view's paint, which the span uses when it draws.
        setGradientText(text);
        if (bold) {
            getPaint().setFakeBoldText(true);
        }
    }


    public void setGradientText(String text) {
        // Null or empty text leaves the current text unchanged.
        if (text == null || text.length() == 0) {
            return;
        }
        SpannableString spannableString = new SpannableString(text);
        // One span covers the whole string, so the gradient runs across all of it as a single
        // piece.
        spannableString.setSpan(new GradientSpan(startColor, endColor), 0, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setText(spannableString);
        invalidate();
    }

    /**
     * Replaces its characters with one piece whose width is the measured text width and whose
     * paint has a gradient shader.
     */
    public static class GradientSpan extends ReplacementSpan {
        private final int startColor;
        private final int endColor;
        /**
         * Set by getSize and used by draw, so it depends on layout measuring the span before it is
         * drawn.
         */
        private int textWidth;

        public GradientSpan(int startColor, int endColor) {
            this.startColor = startColor;
            this.endColor = endColor;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // The gradient runs from x to x plus the measured width and clamps beyond it; a new
            // shader is built and set on the shared paint on every draw.
            Shader shader = new LinearGradient(x, 0, x + textWidth, 0, startColor, endColor, Shader
                    .TileMode.CLAMP);
            paint.setShader(shader);
            canvas.drawText(text, start, end, x, y, paint);
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Rounded to whole pixels, e.g. 41.6 becomes 42, and this is both the reported size
            // and the gradient width.
            textWidth = Math.round(paint.measureText(text, start, end));
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            // Copying the paint's metrics keeps the line height the same as for plain text with
            // this paint.
            if (fm != null) {
                fm.top = fontMetricsInt.top;
                fm.ascent = fontMetricsInt.ascent;
                fm.descent = fontMetricsInt.descent;
                fm.bottom = fontMetricsInt.bottom;
            }
            return textWidth;
        }
    }
}
