/*
 * Extends the flex layout with a listener-driven fit rule and a collapse step. Rows are filled by
 * addFlexView, where a FlexListener may keep an item in a row it overflows. showLines then keeps
 * only the first rows visible. When rows are cut off, the last visible row receives the listener's
 * more view, shrinking or replacing that row's last item if space is short. Row fill is read from
 * each InnerVerticalFlexLayout's stored width, so rows must be built through addFlexView before
 * showLines is called.
 */
package com.cyvenor.mylibrary.view.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lib.core.android.util.DensityUtils;

public class ShowMoreFlexLayout extends VerticalFlexLayout {
    /**
     * First positive width returned by the listener's measureWidth; once set, getCustomWidth
     * returns it for every view.
     */
    private int cachedWidth;
    /**
     * Set through setFlexListener; when null, an overflowing item starts a new row, no more view
     * is inserted and the custom width is 0.
     */
    private ShowMoreFlexLayout.FlexListener listener2;

    /**
     * canAddView is asked only when an item overflows the current row: remainingWidth is the inner
     * width minus the row's stored width, and itemWidth includes margins.
     */
    public interface FlexListener {
        boolean shouldIgnore(View view);

        boolean canAddView(LinearLayout line, View view, int remainingWidth, int itemWidth, int customWidth);

        int measureWidth(View view);

        View getMoreView();
    }

    public ShowMoreFlexLayout(Context context) {
        super(context);
    }

    public ShowMoreFlexLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowMoreFlexLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the width minus the view's horizontal margins when its params are LinearLayout params
     * with a positive sum, e.g. 1080 with 16 + 16 margins gives 1048; screenGap is not updated,
     * and this class's addFlexView reads maxWidth directly.
     */
    @Override
    public void setMaxWidth(int maxWidth) {
        int gap = 0;
        if (this.getLayoutParams() != null && this.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams)this.getLayoutParams();
            gap = params.leftMargin + params.rightMargin;
        }

        if (gap > 0) {
            this.maxWidth = maxWidth - gap;
        } else {
            this.maxWidth = maxWidth;
        }

    }

    /**
     * Both read the measurer's size: x for width and y for height, margins not included.
     */
    public int getItemWidth(View view) {
        return measurer.measure(view).x;
    }

    public int getItemHeight(View view) {
        return measurer.measure(view).y;
    }

    /**
     * Same as showLinesAnimated with no animations, so visibility changes at once.
     */
    public void showLines(int expectLine, int currentChildNum) {
        this.showLinesAnimated(expectLine, currentChildNum, (Animation)null, (Animation)null);
    }

    /**
     * Shows rows 0 to expectLine - 1 and hides the rest; a more view is placed on the last shown
     * row only when hidden rows follow it.
     */
    public void showLinesAnimated(int expectLine, int currentChildNum, @Nullable Animation showAnimation, @Nullable Animation hideAnimation) {
        int childCount = this.getChildCount();
        // The limit is min(currentChildNum, row count), and expectLine is clamped to it; e.g. 5
        // rows, currentChildNum 3, expectLine 4 gives 3.
        childCount = currentChildNum > childCount ? childCount : currentChildNum;
        if (expectLine > childCount) {
            expectLine = childCount;
        }

        // The flag becomes true only when more than one row stays visible.
        this.setShowMoreLine(expectLine > 1);
        ShowMoreFlexLayout.VisibilityAnimationListener showListener = new ShowMoreFlexLayout.VisibilityAnimationListener(true);
        ShowMoreFlexLayout.VisibilityAnimationListener hideListener = new ShowMoreFlexLayout.VisibilityAnimationListener(false);
        // The loop visits every row, not only the first currentChildNum, so rows past expectLine
        // are hidden.
        int childPositionLen = this.getChildCount();

        int j;
        for(j = 0; j < childPositionLen; ++j) {
            View childAt = this.getChildAt(j);
            if (childAt != null) {
                if (j <= expectLine - 1) {
                    // The more view goes on the last shown row only when rows follow it,
                    // expectLine is below the limit and the row is an InnerVerticalFlexLayout.
                    if (j == expectLine - 1 && childPositionLen != expectLine && expectLine < childCount && childAt instanceof InnerVerticalFlexLayout) {
                        InnerVerticalFlexLayout holderView = (InnerVerticalFlexLayout)childAt;
                        // currentChildNum is reused here as this row's item count.
                        currentChildNum = holderView.getChildCount();
                        if (currentChildNum > 0) {
                            View moreView;
                            LayoutParams params;
                            int duringWidth;
                            if (this.listener2 != null) {
                                moreView = this.listener2.getMoreView();
                                if (moreView != null) {
                                    // The more view must already carry LinearLayout params; the
                                    // space it needs is 40dp plus any positive margins.
                                    params = (LayoutParams)moreView.getLayoutParams();
                                    duringWidth = DensityUtils.dpToPx(40.0F);
                                    if (params.leftMargin > 0) {
                                        duringWidth += params.leftMargin;
                                    }

                                    if (params.rightMargin > 0) {
                                        duringWidth += params.rightMargin;
                                    }

                                    // True when the row's free space, the inner width minus its
                                    // stored width, is smaller than the more view needs.
                                    boolean checkResult = this.maxWidth - this.getPaddingLeft() - this.getPaddingRight() - holderView.getCurrentWidth() < duringWidth;
                                    if (checkResult) {
                                        // The pre-decrement turns currentChildNum into the index
                                        // of the row's last item.
                                        View lastView = holderView.getChildAt(--currentChildNum);
                                        int remainWidth = this.maxWidth - this.getPaddingLeft() - this.getPaddingRight();
                                        // remainWidth is the free space if the last item were
                                        // removed; e.g. inner width 1000, row 980 and last item
                                        // 200 give 220.
                                        remainWidth -= holderView.getCurrentWidth() - this.measurer.measure(lastView).x;
                                        if (remainWidth > duringWidth) {
                                            // The width left for the last item after the more
                                            // view; continuing the example with 120 px needed
                                            // gives 100, which is then compared with the custom
                                            // width.
                                            duringWidth = remainWidth - duringWidth;
                                            int customWidth = this.getCustomWidth(lastView);
                                            if (duringWidth > customWidth) {
                                                // Only a TextView is narrowed; other views keep
                                                // their width, yet the more view is still appended.
                                                if (lastView instanceof TextView) {
                                                    TextView textView = (TextView)lastView;
                                                    textView.setMaxWidth(duringWidth);
                                                    holderView.invalidate();
                                                }

                                                holderView.addView(moreView);
                                            } else {
                                                // Too little room for a useful last item, so the
                                                // more view takes its slot.
                                                holderView.removeViewAt(currentChildNum);
                                                holderView.addView(moreView, currentChildNum);
                                            }
                                        } else {
                                            // Even without the last item the more view would not
                                            // fit, so it replaces that item anyway.
                                            holderView.removeViewAt(currentChildNum);
                                            holderView.addView(moreView, currentChildNum);
                                        }
                                    } else {
                                        // The row already has space, so the more view is appended
                                        // after its items.
                                        holderView.addView(moreView);
                                    }
                                }
                            }
                        }
                    }

                    // Every shown row gets the same Animation instance and the one listener, which
                    // sets VISIBLE on all tracked rows when the animation ends.
                    if (showAnimation != null) {
                        showListener.track(childAt);
                        showAnimation.setAnimationListener(showListener);
                        childAt.startAnimation(showAnimation);
                    } else {
                        childAt.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Hidden rows are set to GONE immediately, or by the listener when the
                    // animation ends.
                    if (hideAnimation != null) {
                        hideListener.track(childAt);
                        hideAnimation.setAnimationListener(hideListener);
                        childAt.startAnimation(hideAnimation);
                    } else {
                        childAt.setVisibility(GONE);
                    }
                }
            }
        }

    }

    public void setFlexListener(ShowMoreFlexLayout.FlexListener listener) {
        this.listener2 = listener;
    }

    /**
     * Returns the cached value once it is positive; a zero from the listener is not cached, so the
     * listener is asked again on the next call.
     */
    public int getCustomWidth(View view) {
        if (this.cachedWidth > 0) {
            return this.cachedWidth;
        } else {
            return this.listener2 != null ? (this.cachedWidth = this.listener2.measureWidth(view)) : 0;
        }
    }

    /**
     * Places the child on the last row if it fits, otherwise asks the listener, otherwise opens a
     * new row and recurses; an empty row always takes the child, which ends the recursion.
     */
    @Override
    public void addFlexView(View child, LayoutParams params) {
        if (child != null && params != null) {
            int childCount = this.getChildCount();
            int lineLastIndex = childCount == 0 ? 0 : childCount - 1;
            if (childCount == 0) {
                this.addLineAt(childCount);
                this.addFlexView(child, params);
            } else {
                InnerVerticalFlexLayout lastLine = (InnerVerticalFlexLayout)this.getChildAt(lineLastIndex);
                int itemWidth = 0;
                // The item width includes margins; a positive params width skips measuring.
                if (params.width > 0) {
                    itemWidth = params.width + params.leftMargin + params.rightMargin;
                } else {
                    itemWidth = measurer.measure(child).x + params.leftMargin + params.rightMargin;
                }

                int newLineWidth = itemWidth + lastLine.getCurrentWidth();
                // The show-more width is reserved in the fit test only on the first row.
                int verticalMaxShowMoreWidth = lineLastIndex == 0 ? newLineWidth + this.showMoreWidth : newLineWidth;
                // newLineWidth is reused here to hold the horizontal padding.
                newLineWidth = this.getPaddingLeft() + this.getPaddingRight();
                int tempWidth = this.maxWidth - newLineWidth;
                // With a negative max or inner width, nothing is added.
                if (this.maxWidth >= 0 && tempWidth >= 0) {
                    // The show-more view goes at the end of the first row once row plus item plus
                    // it reach the inner width, and only while it is unattached; the item then
                    // moves to a new row.
                    if (lineLastIndex == 0 && verticalMaxShowMoreWidth >= tempWidth && this.showMoreView != null && this.showMoreView.getParent() == null) {
                        LayoutParams innerVerticalParams = (LayoutParams)this.showMoreView.getLayoutParams();
                        if (innerVerticalParams == null) {
                            // -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER; the margins are
                            // copied from the item.
                            innerVerticalParams = new LayoutParams(-2, -2);
                            innerVerticalParams.leftMargin = params.leftMargin;
                            innerVerticalParams.rightMargin = params.rightMargin;
                            innerVerticalParams.gravity = 17;
                        }

                        lastLine.addView(this.showMoreView, innerVerticalParams);
                        // Equals the row's previous width plus showMoreWidth.
                        lastLine.setCurrentWidth(verticalMaxShowMoreWidth - itemWidth);
                        this.addLineAt(childCount);
                        this.addFlexView(child, params);
                    } else {
                        boolean addView = verticalMaxShowMoreWidth <= tempWidth;
                        // e.g. inner width 1040, row 900 and item 150 give 1050, which overflows,
                        // so the listener gets 140 as remaining width.
                        if (!addView && this.listener2 != null) {
                            // 当前行放不下时，由监听器决定是否仍放入当前行
                            addView = this.listener2.canAddView(lastLine, child, tempWidth - lastLine.getCurrentWidth(), itemWidth, this.getCustomWidth(child));
                        }

                        if (addView || lastLine.getChildCount() == 0) {
                            lastLine.addView(child, params);
                            // The first row's stored width excludes showMoreWidth, which is added
                            // back on every fit test.
                            lastLine.setCurrentWidth(lineLastIndex == 0 ? verticalMaxShowMoreWidth - this.showMoreWidth : verticalMaxShowMoreWidth);
                        } else {
                            // The recursive call lands on the new empty row, where the child is
                            // always added.
                            this.addLineAt(childCount);
                            this.addFlexView(child, params);
                        }
                    }

                }
            }
        }
    }
}
