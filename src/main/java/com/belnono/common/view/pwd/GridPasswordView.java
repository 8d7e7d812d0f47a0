/*
 * Shows the password as six equal-width framed boxes and keeps it in a StringBuilder. setPassword
 * filters and cuts the input, refresh redraws each box as its character, a dot or nothing, and
 * then the listener hears the change. setPasswordType changes the filter for later setPassword
 * calls, and setPasswordVisibility only redraws.
 */
package com.belnono.common.view.pwd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of boxes for a password of fixed length (6), one character a box, shown as dots unless
 * made visible. The characters come from the wallet's own keyboard through setPassword.
 */
public class GridPasswordView extends LinearLayout {
    public static final int PASSWORD_LENGTH = 6;
    /**
     * Shown in place of each character while the password is not visible.
     */
    private static final String DOT = "\u25CF";

    public interface OnPasswordChangedListener {
        void onTextChanged(String password);

        void onInputFinished(String password);
    }

    /**
     * Box i shows character i of the password.
     */
    private final TextView[] boxes = new TextView[PASSWORD_LENGTH];
    private final StringBuilder password = new StringBuilder();
    private PasswordType passwordType = PasswordType.NUMBER;
    private boolean visible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(1, Color.GRAY);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            // Each box gets its own copy of the frame from its constant state instead of sharing
            // one drawable.
            box.setBackground(frame.getConstantState().newDrawable());
            boxes[i] = box;
            // Width 0 with weight 1 splits the row evenly between the six boxes.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setPasswordType(PasswordType type) {
        this.passwordType = type;
        for (TextView box : boxes) {
            // The password already entered is not filtered again here.
            box.setInputType(type == PasswordType.NUMBER ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        }
    }

    public void setPasswordVisibility(boolean visible) {
        this.visible = visible;
        refresh();
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /** Replaces the password (cut to six characters; digits only for a NUMBER box). */
    public void setPassword(String value) {
        // Cleared first, so the value replaces the password instead of adding to it.
        password.setLength(0);
        if (value != null) {
            for (char c : value.toCharArray()) {
                // For example, "1234567" keeps "123456", and "12a3" as NUMBER keeps "123".
                if (password.length() == PASSWORD_LENGTH) {
                    break;
                }
                if (passwordType != PasswordType.NUMBER || Character.isDigit(c)) {
                    password.append(c);
                }
            }
        }
        refresh();
        // onTextChanged is called on every call, including clearing; onInputFinished is called
        // only when all six boxes are filled.
        if (listener != null) {
            listener.onTextChanged(password.toString());
            if (password.length() == PASSWORD_LENGTH) {
                listener.onInputFinished(password.toString());
            }
        }
    }

    public String getPassWord() {
        return password.toString();
    }

    public void clearPassword() {
        // Goes through setPassword, so the listener hears the empty password.
        setPassword("");
    }

    private void refresh() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // Boxes past the password's length are emptied.
            boxes[i].setText(i < password.length() ? (visible ? String.valueOf(password.charAt(i)) : DOT) : "");
        }
    }
}
