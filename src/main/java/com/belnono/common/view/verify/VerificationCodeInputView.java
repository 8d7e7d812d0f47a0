package com.belnono.common.view.verify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of six boxes that shows a verification code, one digit a box. The digits come from the
 * wallet's keyboard through setCode; each change (and a cleared code) is told to the input
 * listener.
 */
public class VerificationCodeInputView extends LinearLayout {
    public static final int CODE_LENGTH = 6;

    public interface OnInputListener {
        void onInputChanged(String code);

        /** The code became empty. */
        void onInputCleared();
    }

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private String code = "";
    private OnInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            GradientDrawable line = new GradientDrawable();
            line.setStroke(1, Color.GRAY);
            box.setBackground(line);
            boxes[i] = box;
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(4, 0, 4, 0);
            addView(box, lp);
        }
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /** Shows the code's digits (others are dropped, at most six) and tells the listener. */
    public void setCode(String value) {
        StringBuilder sb = new StringBuilder();
        if (value != null) {
            for (char c : value.toCharArray()) {
                if (Character.isDigit(c) && sb.length() < CODE_LENGTH) {
                    sb.append(c);
                }
            }
        }
        code = sb.toString();
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
        if (listener != null) {
            listener.onInputChanged(code);
            if (code.isEmpty()) {
                listener.onInputCleared();
            }
        }
    }

    public String getCode() {
        return code;
    }

    public void clear() {
        setCode("");
    }
}
