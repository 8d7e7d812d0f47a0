/*
 * TextView that trims blank space below its last shown line from its measured height. After
 * TextView measures, computeBottomGap works out that space from line bounds and the layout height,
 * and onMeasure subtracts it. When the check inside fails, the amount is 0 and the height is
 * unchanged.
 */
package com.elvitia.comment.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CommentContentTextView extends TextView {

    /**
     * Scratch rects that getLineBounds fills on each measure pass. Every constructor creates them
     * through initRects, so they are never null afterwards.
     */
    public Rect visibleLineBounds;
    public Rect lastLineBounds;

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

    public final void initRects() {
        this.visibleLineBounds = new Rect();
        this.lastLineBounds = new Rect();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - computeBottomGap());
    }

    public final int computeBottomGap() {
        int bottomMargin = 0;
        if (getLineCount() > 0) {
            int lastTextLineNo = getLineCount() - 1;
            // getMaxLines returns -1 when the height limit is set in pixels rather than lines.
            // That gives -2 here, and the next check skips it.
            int lastVisibleLineNo = Math.min(getMaxLines(), getLineCount()) - 1;
            if (lastVisibleLineNo >= 0) {
                Layout layout = getLayout();
                int firstVisibleTextLineTop = getLineBounds(lastVisibleLineNo, visibleLineBounds);
                getLineBounds(lastTextLineNo, lastLineBounds);

                int layoutMeasureHeight = getMeasuredHeight();
                int layoutHeight = layout.getHeight();
                // This is the layout height minus the height of the lines hidden below the last
                // visible one. The trim runs only when the measured height equals it.
                int layoutBottomGap = layoutHeight - (lastLineBounds.bottom - visibleLineBounds.bottom);
                if (layoutMeasureHeight == layoutBottomGap) {
                    // getLineBounds returned the baseline of the last visible line, so this is the
                    // space from its descent down to its bounds' bottom. For example, baseline 40,
                    // descent 8 and bottom 52 give 4 px.
                    int textOffsetWithinLine = visibleLineBounds.bottom - (firstVisibleTextLineTop + layout.getPaint().getFontMetricsInt().descent);
                    bottomMargin = textOffsetWithinLine;
                }
            }
        }
        return bottomMargin;
    }
}
