/*
 * Comment body that collapses long text to a line limit, with an expand row beneath it. setContent
 * stores the text, marks a pending measure and resets the expanded flag. The next onMeasure
 * measures the text uncapped; if it has more lines than linesLimit, it caps the lines and shows
 * the row. Tapping the expand text lifts the cap until setContent runs again.
 */
package com.elvitia.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvitia.comment.R;

import app.clicks.DoubleClickUtil;

public class CommentContentView extends FrameLayout {

    public TextView contentText;//内容
    public TextView expandText;//全文
    public View expandLayout;//展开布局

    public boolean expanded;//是否展开
    /**
     * setContent sets this, and the first onMeasure that runs the collapse check clears it, so
     * later measures keep the current state.
     */
    public boolean pendingMeasure;
    /**
     * Lines kept when collapsed. At the default 0, any text is capped to zero lines and the expand
     * row is shown.
     */
    public int linesLimit = 0;

    public CommentContentView(Context context) {
        this(context, null);
    }

    public CommentContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_comment_content, this);
    }

    public void setContent(CharSequence content) {
        setContent(content, null);
    }

    public void setContent(CharSequence content, OnTouchListener listener) {
        pendingMeasure = true;
        expanded = false;
        if (contentText != null) {
            contentText.setText(content);
            if (listener != null) {
                contentText.setOnTouchListener(listener);
            }
        }
        requestLayout();
    }

    public void setLinesLimit(int limit) {
        linesLimit = limit;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        expandLayout = findViewById(R.id.ll_expand);
        contentText = findViewById(R.id.tv_content);
        expandText = findViewById(R.id.tv_expand);
        expandText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                // pendingMeasure stays false here, so onMeasure will not collapse the text again.
                expanded = true;
                expandLayout.setVisibility(GONE);
                if (contentText != null) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getVisibility() == GONE || !pendingMeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        pendingMeasure = false;

        // Reset to the full-text state first, so getLineCount below reports every wrapped line
        // rather than the capped count.
        expandLayout.setVisibility(GONE);
        contentText.setMaxLines(Integer.MAX_VALUE);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int lineCount = contentText.getLineCount();
        // Example: with linesLimit 3, text of 2 lines stays whole with no expand row, while 5
        // lines are capped to 3 and the row is shown.
        if (lineCount <= linesLimit) {
            return;
        }

        // setContent resets expanded, so this only matters if a tap lands before the pending
        // measure runs.
        if (!expanded) {
            contentText.setMaxLines(linesLimit);
            expandLayout.setVisibility(VISIBLE);
        }

        // Measure again so the frame's size reflects the capped text and the now visible row.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
