/*
 * Code field capped at BOX_COUNT digits. The constructor limits length, sets numeric input and
 * hides the cursor and default background. onDraw never calls super, so the digits appear only
 * inside the row of boxes it draws.
 */
package com.elvitia.basecore.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input drawn as one box per digit: the typed digits sit centred in their boxes and the box
 * of the next digit is outlined in the accent colour. The text itself is the typed code.
 */
public class SplitEditText extends AppCompatEditText {

    public static final int BOX_COUNT = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The length filter keeps the text at six characters at most, so charAt in onDraw stays
        // within the boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Taking the smaller of the width share and the height keeps the boxes square. With
        // density 2, a width of 600 and a height of 100, the side is (600 − 5 × 16) / 6 ≈ 86.7.
        float side = Math.min((width - gap * (BOX_COUNT - 1)) / BOX_COUNT, height);
        Editable text = getText();
        int length = text == null ? 0 : text.length();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        float top = getPaddingTop() + (height - side) / 2;
        for (int i = 0; i < BOX_COUNT; i++) {
            float left = getPaddingLeft() + i * (side + gap);
            box.set(left, top, left + side, top + side);
            // The accented box at index length is the next digit's slot. With all six digits
            // typed, length is 6 and no box is accented.
            boxPaint.setColor(i == length ? 0xFF04CBCD : Color.LTGRAY);
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < length) {
                // Half of ascent plus descent centres the glyph vertically in the box.
                float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, textPaint);
            }
        }
    }
}
