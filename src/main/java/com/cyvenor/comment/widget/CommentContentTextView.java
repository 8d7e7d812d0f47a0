/*
 * Trims the blank space a TextView leaves under its last displayed line. onMeasure runs the normal
 * measure, then subtracts getBottomGap from the height. getBottomGap reads the bounds of laid-out
 * lines into two reusable Rects. Every constructor creates those Rects, and they must exist before
 * the first measure.
 */
package com.cyvenor.comment.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentContentTextView extends TextView {

    /**
     * Bounds of the last line actually shown. It is refilled on each measure.
     */
    private Rect visibleLineRect;
    /**
     * Bounds of the final line of the whole text, even when maxLines hides that line.
     */
    private Rect lastLineRect;

    public CommentContentTextView(@NonNull Context context) {
        super(context);
        initRects();
    }

    public CommentContentTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initRects();
    }

    public CommentContentTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRects();
    }

    // 计算实际展示的最后一行文字下方多余的间距，需要对 TextView 内部的 layout 进行度量。
    private int getBottomGap() {

        // 如果当前的 lineCount 是 0，就直接返回。
        if (getLineCount() <= 0) {
            return 0;
        }
        // 最后一行的id
        int lastLineId = getLineCount() - 1;
        // 实际展示的最后一行的id
        int visibleLastLineId = Math.min(getMaxLines(), getLineCount()) - 1;
        // With maxLines of 0, min(0, lineCount) - 1 gives -1, so there is no shown line to
        // measure.
        if (visibleLastLineId < 0) {
            return 0;
        }
        Layout layout = getLayout();
        // 获取边界
        int visibleLastLineBaseline = getLineBounds(visibleLastLineId, visibleLineRect);
        getLineBounds(lastLineId, lastLineRect);
        // 测量高度
        int measuredHeight = getMeasuredHeight();
        // 实际Text高度
        int textHeight = layout.getHeight();
        int textAllBottom = lastLineRect.bottom;
        int lastLineBottom = visibleLineRect.bottom;
        // The measured height must equal the full text height minus the part hidden below the last
        // shown line. For example, text height 300, last line bottom 300 and shown line bottom 180
        // give 180. Any other measured height is left unchanged.
        if (measuredHeight != textHeight - (textAllBottom - lastLineBottom)) {
            // 测量高度与布局高度对不上时不做修正。
            return 0;
        }
        // 实际展示的最后一行的底边与其基线加下沉之间的距离。
        return lastLineBottom - (visibleLastLineBaseline + layout.getPaint().getFontMetricsInt().descent);
    }

    private void initRects() {
        visibleLineRect = new Rect();
        lastLineRect = new Rect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super runs first so that the layout and measured height read by getBottomGap are
        // current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 去掉最后一行文字下方多余的间距。
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - getBottomGap());
    }

}
