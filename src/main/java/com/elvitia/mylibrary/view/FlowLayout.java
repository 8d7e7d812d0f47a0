package com.elvitia.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elvitia.mylibrary.databinding.ItemSearchHistoryBinding;

import java.util.ArrayList;
import java.util.List;

import app.common.DensityUtils;
import listener.OnSearchHistoryListener;

/**
 * Lays out word chips left to right, wrapping into lines. It is used in pairs by
 * FlowContentLayout: the layout given a FlowContentLayout only measures the full list (it takes
 * no height and draws nothing) and reports how many items fit in FOLDED_MAX_LINES lines; the
 * other one shows that many items, where the FOLD_MARKER item stands for the fold view.
 */
public class FlowLayout extends ViewGroup {

    /** Item standing for the fold view in a list given to setItems. */
    public static final String FOLD_MARKER = "@@";
    /** Lines shown while folded. */
    public static final int FOLDED_MAX_LINES = 2;

    public final int horizontalSpacing = DensityUtils.dp2px(10);
    public final int verticalSpacing = DensityUtils.dp2px(10);

    public final List<String> items = new ArrayList<>();
    public boolean folded = true;
    @Nullable
    public FlowContentLayout flowContentLayout;
    @Nullable
    public View downFoldView;
    @Nullable
    public OnSearchHistoryListener onSearchHistoryListener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlowContentLayout(@Nullable FlowContentLayout flowContentLayout) {
        this.flowContentLayout = flowContentLayout;
    }

    public void setDownFoldView(@Nullable View downFoldView) {
        this.downFoldView = downFoldView;
    }

    public void setOnSearchHistoryListener(@Nullable OnSearchHistoryListener listener) {
        this.onSearchHistoryListener = listener;
    }

    public void setFoldState(boolean folded) {
        this.folded = folded;
    }

    public boolean isMeasuringOnly() {
        return flowContentLayout != null;
    }

    /**
     * Replaces the chips. FOLD_MARKER adds the fold view, taken out of any previous parent.
     */
    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String text : items) {
            if (FOLD_MARKER.equals(text)) {
                if (downFoldView != null) {
                    if (downFoldView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) downFoldView.getParent()).removeView(downFoldView);
                    }
                    addView(downFoldView);
                }
                continue;
            }
            TextView chip = ItemSearchHistoryBinding.inflate(inflater, this, false).getRoot();
            chip.setText(text);
            addView(chip);
        }
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int available = width - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int height = 0;
        int lines = getChildCount() > 0 ? 1 : 0;
        // Number of leading chips that fit within FOLDED_MAX_LINES lines.
        int fitCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, MeasureSpec.makeMeasureSpec(available, MeasureSpec.AT_MOST), heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > available) {
                height += lineHeight + verticalSpacing;
                lines++;
                lineWidth = childWidth;
                lineHeight = child.getMeasuredHeight();
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            }
            if (lines <= FOLDED_MAX_LINES) {
                fitCount = i + 1;
            }
        }
        height += lineHeight;
        if (isMeasuringOnly()) {
            reportFold(fitCount, lines);
            setMeasuredDimension(width, 0);
            return;
        }
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * Tells the content layout which items to show. When folded and not everything fits, one slot
     * is left for the fold view.
     */
    public final void reportFold(int fitCount, int lines) {
        if (flowContentLayout == null) {
            return;
        }
        final boolean hasMore = folded && fitCount < items.size();
        final int validLen = hasMore ? Math.max(fitCount - 1, 0) : items.size();
        final int displayLines = Math.min(lines, folded ? FOLDED_MAX_LINES : lines);
        final FlowContentLayout target = flowContentLayout;
        // Posted: the other layout's children must not change during this measure pass.
        post(() -> target.updateFoldView(folded, validLen, hasMore, displayLines));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (isMeasuringOnly()) {
            return;
        }
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (x > 0 && x + horizontalSpacing + childWidth > available) {
                y += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            } else if (x > 0) {
                x += horizontalSpacing;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + childWidth, y + childHeight);
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
