/*
 * Draws a TextView's text over a blurred gray outline and a white outline. onDraw paints the wider
 * gray stroke, then the white stroke, at the first baseline starting from the left padding. It
 * then lets AppCompatTextView draw the text itself on top. The outline paints copy the view's text
 * size and typeface on every draw.
 */
package com.elvitia.kaca;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.common.DensityUtils;

public class StrokeShadowTextView extends AppCompatTextView {
    public Paint strokePaint, shadowPaint;

    public StrokeShadowTextView(Context context) {
        super(context);
        initPaints();
    }

    public StrokeShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public StrokeShadowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        TextPaint textPaint = getPaint();
        textPaint.setFakeBoldText(true);
        // The white stroke is 5dp wide and the shadow 7dp, so the gray shows 1dp beyond the white
        // on each side; the blur radius of 4 is in pixels, not dp.
        float strokeWidth = DensityUtils.dp2px(5);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setTextAlign(Paint.Align.LEFT);

        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeWidth(strokeWidth + DensityUtils.dp2px(2));
        shadowPaint.setColor(Color.GRAY);
        shadowPaint.setTextAlign(Paint.Align.LEFT);
        shadowPaint.setMaskFilter(new BlurMaskFilter(4f, BlurMaskFilter.Blur.NORMAL));

        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override public void onDraw(Canvas canvas) {
        String text = getText().toString();
        // With no text, only the default drawing runs.
        if (TextUtils.isEmpty(text)) {
            super.onDraw(canvas);
            return;
        }
        int x = getPaddingLeft();
        int y = getBaseline();
        float textSize = getTextSize();
        Typeface typeface = getTypeface();
        // Copied on each draw so the outlines follow later setTextSize or setTypeface calls.
        strokePaint.setTextSize(textSize);
        strokePaint.setTypeface(typeface);
        shadowPaint.setTextSize(textSize);
        shadowPaint.setTypeface(typeface);

        // 先绘制阴影，再绘制描边，最后绘制文字本身
        canvas.drawText(text, x, y, shadowPaint);
        canvas.drawText(text, x, y, strokePaint);
        // Called last so the regular fill covers the inner half of both strokes.
        super.onDraw(canvas);
    }
}
