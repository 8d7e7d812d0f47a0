package com.elvitia.basecore.login;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class NormalHintEditText extends AppCompatEditText {

    public NormalHintEditText(Context context) {
        super(context);
    }

    public NormalHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // The hint is drawn in normal weight while the field is empty; entered text is drawn bold.
    @Override
    public void onDraw(Canvas canvas) {
        if (getText().length() == 0) {
            getPaint().setFakeBoldText(false);
        }
        super.onDraw(canvas);
        // The paint is switched back to bold after every draw. Only the empty-field draw clears
        // it, so typed text is always drawn bold.
        getPaint().setFakeBoldText(true);
    }
}
