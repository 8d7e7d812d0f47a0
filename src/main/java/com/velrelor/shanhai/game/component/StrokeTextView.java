/*
 * Draws outlined text by running the normal TextView drawing twice per frame. The first pass uses
 * the text paint in stroke style with strokeColor and strokeWidth. The second pass uses fill style
 * with the text's own colour on top. Only the XML-style constructor exists, and it reads the
 * stroke colour and width from layout attributes.
 */
package com.velrelor.shanhai.game.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrelor.shanhai.R;

public class StrokeTextView extends AppCompatTextView {
    public int strokeColor = Color.BLACK;  // 默认描边颜色
    public float strokeWidth = 8f;         // 默认描边宽度

    public TextPaint strokePaint;
    public int fillColor;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initStroke(attrs);
    }
 
    public final void initStroke(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            // Attributes are read by index 0 and 1 of the StrokeTextView styleable. A missing
            // width attribute gives 5, while a null attrs keeps the field default of 8.
            strokeColor = a.getColor(0, Color.BLACK);
            strokeWidth = a.getDimension(1, 5f);
            a.recycle();
        }
 
        // 保存原始的文本颜色
        fillColor = getCurrentTextColor();
 
        // 初始化描边画笔
        strokePaint = new TextPaint();
        strokePaint.set(getPaint());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);
    }
 
    @Override
    public void onDraw(Canvas canvas) {
        // The colour is read again each frame so that text colour changes made after construction
        // still become the fill colour. It must be read before setTextColor(strokeColor) below
        // overwrites it.
        fillColor = getCurrentTextColor();
        // 绘制描边
        setTextColor(strokeColor);
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeWidth(strokeWidth);
        super.onDraw(canvas);
 
        // 绘制填充
        setTextColor(fillColor);
        // The fill pass runs second so it covers the inner part of the stroke, which leaves only
        // the outline visible around each glyph.
        getPaint().setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
    }
}
