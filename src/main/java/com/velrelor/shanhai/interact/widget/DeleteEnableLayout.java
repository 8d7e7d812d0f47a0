/*
 * Wraps an EditText (first child) and a clear button (second child), showing the button only when
 * there is text and placing it right after the end of the last text line. onFinishInflate wires
 * both children, and each text change calls updateClearButton(). Tapping the button empties the
 * field, which in turn hides the button.
 */
package com.velrelor.shanhai.interact.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clicks.DoubleClickUtil;

import app.common.DensityUtils;
import app.util2.StringUtils;

public class DeleteEnableLayout extends FrameLayout {

    public DeleteEnableLayout(@NonNull Context context) {
        this(context, null);
    }

    public DeleteEnableLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteEnableLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public View clearButton;
    public EditText editText;
    /**
     * Gap in pixels, 5dp, used between the text end and the button, and between the last baseline
     * and a button moved below it.
     */
    public int margin = DensityUtils.dp2px(5.0F);

    public final void updateClearButton() {
        // Hidden for null or empty text. A clear tap reaches this point through the text watcher.
        if(editText.getText() == null || StringUtils.isEmpty(editText.getText().toString())) {
            clearButton.setVisibility(GONE);
        } else {
            clearButton.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = clearButton.getLayoutParams();
            // The position is adjusted only when the button has margin layout params; otherwise
            // the button is just shown.
            if(!(params instanceof ViewGroup.MarginLayoutParams)) return;
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
            // getLayout() is null before the EditText's first layout, e.g. for text set while the
            // screen is built; the button is then placed once that layout has run.
            Layout layout = editText.getLayout();
            if(layout == null) {
                post(() -> {
                    if(editText.getLayout() != null) updateClearButton();
                });
                return;
            }
            int line = layout.getLineCount() - 1;
            int right = (int)layout.getLineRight(line) + editText.getPaddingLeft();
            // Moves the button below when the space after the last line is smaller than the gap
            // plus the button width. For example, width 300, right padding 10, text end 250, gap 5
            // and button 40 leave 40 < 45, so the button goes below.
            if(editText.getWidth() - editText.getPaddingRight() - right < margin + clearButton.getWidth()) {
                // Below: one gap under the last baseline, aligned with the text's left padding.
                mlp.topMargin = layout.getLineBaseline(line) + margin + editText.getPaddingTop();
                mlp.leftMargin = editText.getPaddingLeft();
            } else {
                // Beside: the top is raised from the baseline by the text size, so the button sits
                // about level with the last line.
                mlp.topMargin = (int)(layout.getLineBaseline(line) - editText.getTextSize() + editText.getPaddingTop());
                mlp.leftMargin = right + margin;
            }
            clearButton.setLayoutParams(mlp);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Relies on the child order in the layout; any other order fails this cast.
        editText = (EditText) getChildAt(0);
        clearButton = getChildAt(1);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that DoubleClickUtil judges too fast.
                if(DoubleClickUtil.isFastDoubleClick()) return;
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
