/*
 * Extends the parent's row wrapping in two ways: a child that fails the plain width check can
 * still join the current row if the LineCallback's tryAddChild accepts it, and showLinesAnimated
 * can show just the first rows. addChildView fills the last row, keeps moreWidth free on the first
 * row and places moreView there once a child no longer fits, then opens a new row and retries.
 * showLinesAnimated reads each row's currentWidth, counted at add time against maxWidth, to fit
 * the callback's more view onto the last shown row. Because both steps depend on these values,
 * call setMaxWidth and setFlexListener before the adds.
 */
package com.elvitia.mylibrary.view.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.common.DensityUtils;

/**
 * 展开收起更多的 FlexLayout
 */
public class ShowMoreFlexLayout extends VerticalFlexLayout {

    /**
     * Callback through which the owner decides overflow, measures a child's shrinkable width and
     * supplies the more view for a truncated row.
     */
    public interface LineCallback {
        //测量 child 的 width
        int measureChildWidth(View child);

        boolean shouldSkipChild(View child);

        /**
         * @param container      当前行
         * @param child          需要添加的控件
         * @param remainingWidth 当前行剩余宽度
         * @param childWidth     当前 child 宽度(包括 leftMargin，rightMargin)
         * @param availedWidth   child 的测量宽度
         * @return true:放入当前行; false:换行处理
         */
        boolean tryAddChild(LinearLayout container, View child, int remainingWidth, int childWidth, int availedWidth);

        /**
         * 行数被截断时追加到最后一个显示行的 more view
         */
        View getMoreView();
    }

    public LineCallback lineCallback;
    /**
     * Holds the first positive result of lineCallback.measureChildWidth; once it is set,
     * getChildWidth returns it for every child without asking the callback again.
     */
    public int cachedChildWidth;

    public ShowMoreFlexLayout(Context context) {
        super(context);
    }

    public ShowMoreFlexLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMoreFlexLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int measureHeight(View view) {
        return measurer.measure(view).y;
    }

    public int measureWidth(View view) {
        return measurer.measure(view).x;
    }

    /**
     * 添加子控件，当前行放不下时由 lineCallback 决定是否仍放入当前行
     */
    @Override
    public void addChildView(View view, LinearLayout.LayoutParams lp) {
        if (view == null || lp == null) {
            return;
        }
        int count = getChildCount();
        // Rows are this layout's direct children, so the last child is the row being filled; with
        // no rows, one is created and the call repeats on it.
        int currLineIndex = count == 0 ? 0 : count - 1;
        if (count == 0) {
            addLine(count);
            addChildView(view, lp);
            return;
        }

        InnerVerticalFlexLayout currLine = (InnerVerticalFlexLayout) getChildAt(currLineIndex);
        // Child width including both margins: lp.width 100 with margins 8 and 8 gives 116.
        // WRAP_CONTENT and MATCH_PARENT are negative, so the measured width is used for them
        // instead.
        int currentChildWidth = (lp.width > 0 ? lp.width + lp.leftMargin : measureWidth(view) + lp.leftMargin) + lp.rightMargin;
        int newWidth = currLine.getCurrentWidth() + currentChildWidth;
        //第一行时计算加上 more 留出的长度，防止 more 超出一行
        if (currLineIndex == 0) {
            newWidth += moreWidth;
        }

        // maxWidth is read as last stored (the screen width from the base constructor by default);
        // unlike the base, this method does not recompute it.
        int desiredWidth = maxWidth - (getPaddingLeft() + getPaddingRight());
        if (maxWidth < 0 || desiredWidth < 0) {
            return;
        }

        //第一行放不下时，先放入 more 再换行
        if (currLineIndex == 0 && newWidth >= desiredWidth) {
            if (this.moreView != null && this.moreView.getParent() == null) {
                LinearLayout.LayoutParams moreLp = (LinearLayout.LayoutParams) this.moreView.getLayoutParams();
                if (moreLp == null) {
                    moreLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    moreLp.leftMargin = lp.leftMargin;
                    moreLp.rightMargin = lp.rightMargin;
                    moreLp.gravity = Gravity.CENTER;
                }
                currLine.addView(moreView, moreLp);
                // The row width becomes the old width plus moreWidth, since removing the child
                // from newWidth leaves exactly those two.
                currLine.setCurrentWidth(newWidth - currentChildWidth);
                addLine(count);
                addChildView(view, lp);
                return;
            }
        }

        if (newWidth <= desiredWidth) {
            currLine.addView(view, lp);
            // On the first row moreWidth is taken back out of the stored width, so each later
            // child reserves it again.
            currLine.setCurrentWidth(currLineIndex == 0 ? newWidth - moreWidth : newWidth);
            return;
        }

        // The callback gets the row's remaining width, the child width with margins and
        // getChildWidth. An empty row always accepts, so the retry after addLine places the view
        // without recursing further.
        if ((lineCallback != null && lineCallback.tryAddChild(currLine, view, desiredWidth - currLine.getCurrentWidth(), currentChildWidth, getChildWidth(view))) || currLine.getChildCount() == 0) {
            currLine.addView(view, lp);
            currLine.setCurrentWidth(currLineIndex == 0 ? newWidth - moreWidth : newWidth);
            return;
        }

        //当前行放不下，添加新行
        addLine(count);
        addChildView(view, lp);
    }


    /**
     * Returns the cached width when it is positive; otherwise asks lineCallback and caches the
     * answer, or returns 0 when there is no callback.
     */
    public int getChildWidth(View child) {
        if (cachedChildWidth > 0) {
            return cachedChildWidth;
        } else {
            if (lineCallback != null) {
                cachedChildWidth = lineCallback.measureChildWidth(child);
                return cachedChildWidth;
            }
            return 0;
        }
    }

    /**
     * 显示前 lines 行，其余行隐藏
     *
     * @param lines        显示的行数
     * @param maxLineCount 最大行数
     * @param showAnim     显示动画
     * @param dissolveAnim 消失动画
     */
    public void showLinesAnimated(int lines, int maxLineCount, Animation showAnim, Animation dissolveAnim) {

        int realShowLinesSize = Math.min(getChildCount(), maxLineCount);
        lines = Math.min(lines, realShowLinesSize);
        setShowMoreLine(lines > 1);
        // One listener per direction is shared by every row and by the single Animation object, so
        // all tracked rows switch visibility together when that animation ends.
        VisibilityAnimationListener visibleAnimationListener = new VisibilityAnimationListener(true);
        VisibilityAnimationListener goneAnimationListener = new VisibilityAnimationListener(false);

        for (int i = 0, len = getChildCount(); i < len; i++) {
            View childAt = getChildAt(i);
            if (childAt == null) {
                continue;
            }

            if (i <= (lines - 1)) {
                if (i == (lines - 1) && len != lines && lines < realShowLinesSize) {
                    if (childAt instanceof InnerVerticalFlexLayout) {
                        InnerVerticalFlexLayout layout = ((InnerVerticalFlexLayout) childAt);
                        int childCount = layout.getChildCount();
                        if (childCount > 0 && lineCallback != null) {
                            View more = lineCallback.getMoreView();
                            if (more != null) {
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) more.getLayoutParams();
                                //预留 more 所需宽度
                                int reserveWidth = DensityUtils.dp2px(40.0F);
                                if (lp.leftMargin > 0) {
                                    reserveWidth += lp.leftMargin;
                                }
                                if (lp.rightMargin > 0) {
                                    reserveWidth += lp.rightMargin;
                                }

                                //最大可用宽度，预留空间不够，需要控制最后的 view 缩小为 more 留出空间或隐藏最后 view
                                boolean notEnough = (this.maxWidth - getPaddingLeft() - getPaddingRight()) - layout.getCurrentWidth() < reserveWidth;
                                if (notEnough) {
                                    View lastView = layout.getChildAt(childCount - 1);
                                    // This is the space the last child could use: content width
                                    // minus the widths of the row's other children, e.g. 368 -
                                    // (340 - 150) = 178.
                                    int maxWidth = this.maxWidth - getPaddingLeft() - getPaddingRight() - (layout.getCurrentWidth() - measureWidth(lastView));
                                    //最后一个控件可缩小时，为 more 留出空间
                                    if (maxWidth > reserveWidth) {
                                        // With a reserve of 100 this leaves 78. If getChildWidth
                                        // gives 60, the last child is capped at 78 and more is
                                        // appended; if it gives 90, more replaces the last child.
                                        int addMaxWidth = maxWidth - reserveWidth;
                                        if (addMaxWidth > getChildWidth(lastView)) {
                                            // Only a TextView is capped; any other last child
                                            // keeps its width, and more is still appended.
                                            if (lastView instanceof TextView) {
                                                ((TextView) lastView).setMaxWidth(addMaxWidth);
                                                layout.invalidate();
                                            }
                                            layout.addView(more);
                                        } else {
                                            //用 more 替换最后一个控件
                                            layout.removeViewAt(childCount - 1);
                                            layout.addView(more, childCount - 1);
                                        }
                                    } else {
                                        //用 more 替换最后一个控件
                                        layout.removeViewAt(childCount - 1);
                                        layout.addView(more, childCount - 1);
                                    }
                                } else {
                                    layout.addView(more);
                                }
                            }
                        }
                    }
                }
                // With an animation, the listener sets the row VISIBLE when the animation ends,
                // not before it starts.
                if (showAnim != null) {
                    //动画结束后显示 View
                    visibleAnimationListener.trackView(childAt);
                    showAnim.setAnimationListener(visibleAnimationListener);
                    childAt.startAnimation(showAnim);
                } else {
                    childAt.setVisibility(View.VISIBLE);
                }
            } else {
                // Rows past the shown count become GONE, either at once or when dissolveAnim ends.
                if (dissolveAnim != null) {
                    goneAnimationListener.trackView(childAt);
                    dissolveAnim.setAnimationListener(goneAnimationListener);
                    childAt.startAnimation(dissolveAnim);
                } else {
                    childAt.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows rows without animation; the second argument is passed on as maxLineCount.
     */
    public void showLines(int lines, int maxWidth) {
        showLinesAnimated(lines, maxWidth, null, null);
    }

    @Override
    public void setMaxWidth(int maxWidth) {

        //考虑 leftMargin rightMargin
        int margin = 0;
        if (getLayoutParams() != null && getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            margin = lp.leftMargin + lp.rightMargin;
        }

        // E.g. 1080 with margins 16 and 16 stores 1048. Only margins from
        // LinearLayout.LayoutParams count, and reservedWidth is left unchanged.
        if (margin > 0) {
            this.maxWidth = maxWidth - margin;
        } else {
            this.maxWidth = maxWidth;
        }
    }

    /**
     * Replaces any previous callback; with null, the tryAddChild check in addChildView and the
     * more view in showLinesAnimated are both skipped.
     */
    public void setFlexListener(LineCallback listener) {
        lineCallback = listener;
    }
}
