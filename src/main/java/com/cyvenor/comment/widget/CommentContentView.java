/*
 * Shows comment text folded to a line limit, with an expand control below it. setContent marks the
 * content as changed and requests layout. The next onMeasure measures the text without a limit; if
 * it wraps past maxLines, it caps the lines and shows the expand container. Tapping the expand
 * text sets expanded, hides the container and lifts the limit. Child views come from
 * view_comment_content and are looked up in onFinishInflate, so content set before then only
 * records state.
 */
package com.cyvenor.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyvenor.comment.R;

import lib.core.base.utils.ClickUtils;

// 评论内容视图，超出行数限制时显示展开按钮。
public class CommentContentView extends FrameLayout {

    /**
     * Becomes true once the expand text is tapped. Every new content resets it to false.
     */
    private boolean expanded;

    /**
     * Set by new content so that only the next measure recounts lines. Later measures skip the
     * folding step.
     */
    private boolean contentChanged;
    /**
     * Stays 0 until setLinesLimit is called. With 0, any text of one or more lines is over the
     * limit and gets folded.
     */
    private int maxLines;

    private TextView contentView;
    private TextView expandView;
    private View expandContainer;

    public CommentContentView(Context context) {
        this(context, null);
    }

    public CommentContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    private void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_comment_content, this);
    }

    public void setContent(CharSequence content) {
        setContentWithListener(content, null);
    }

    public void setContentWithListener(CharSequence content, OnTouchListener listener) {

        contentChanged = true;
        expanded = false;
        if (null != contentView) {
            contentView.setText(content);

            if (null != listener) {
                // A null listener leaves any touch listener set earlier in place.
                contentView.setOnTouchListener(listener);
            }
        }

        requestLayout();
    }

    /**
     * Takes effect at the next content change, because only then does onMeasure compare the line
     * count.
     */
    public void setLinesLimit(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        expandContainer = findViewById(R.id.ll_expand);
        contentView = (TextView) findViewById(R.id.tv_content);
        expandView = (TextView) findViewById(R.id.tv_expand);
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 过滤快速重复点击。
                if (ClickUtils.isFastClick()) {
                    return;
                }
                expanded = true;
                expandContainer.setVisibility(GONE);
                if (null != contentView) {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (getVisibility() == View.GONE || !contentChanged) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // 首先消除展开状态，然后在第一次确定行数，重置状态
        contentChanged = false;
        expandContainer.setVisibility(GONE);
        // Lifting the limit makes getLineCount report the full wrapped length, for example 7 lines
        // against a limit of 3.
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 测量一次之后，开始根据情况测量
        int lineCount = contentView.getLineCount();
        if (lineCount <= maxLines) {
            return;
        }

        // 设置行数限制未展开状态
        if (!expanded) {
            // With 7 lines and a limit of 3, the text is cut to 3 lines and the expand row
            // appears. Measuring again afterwards makes the final size match the capped text.
            contentView.setMaxLines(maxLines);
            expandContainer.setVisibility(VISIBLE);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
