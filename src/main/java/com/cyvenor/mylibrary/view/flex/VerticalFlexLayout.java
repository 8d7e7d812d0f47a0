/*
 * Lays children out as wrapping rows. addFlexView measures each item with its margins and appends
 * it to the last row, an InnerVerticalFlexLayout, or opens a new row when it does not fit; each
 * row stores its own used width. The first row also reserves space for an optional show-more view,
 * inserted at its end once the row fills. Limit mode caps the layout at two rows and lets the
 * first row overflow by a threshold. Rows after the first can be hidden or shown, with
 * VisibilityAnimationListener applying visibility when an animation ends.
 */
package com.cyvenor.mylibrary.view.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lib.base.device.screen.DensityUtils;
import lib.core.page.widget.measure.ViewMeasurer;

public class VerticalFlexLayout extends LinearLayout {
    private Context context;
    /**
     * Starts as the screen width; addFlexView recomputes it as the current screen width minus
     * screenGap.
     */
    public int maxWidth;
    /**
     * Screen width minus the width last passed to setMaxWidth; zero by default.
     */
    public int screenGap;
    /**
     * Only stored and reported here; set by the show and hide methods and by setShowMoreLine.
     */
    public boolean showMoreLine;
    /**
     * Set in limit mode once an item overflows the first row; only the setter clears it.
     */
    private boolean exceedMaxWidth = false;
    /**
     * When enabled, at most two rows exist and an item may overflow the first row by up to
     * limitThreshold px.
     */
    private boolean limitEnabled;
    private int limitThreshold;
    public View showMoreView;
    /**
     * Width without margins, set by setShowMoreView and added to the first row's width in fit
     * tests.
     */
    public int showMoreWidth;
    public final ViewMeasurer measurer = new ViewMeasurer();
    /**
     * Notified with the index of each row that addLineAt inserts.
     */
    public ChildAddedListener listener;

    public interface ChildAddedListener {
        void onChildAdded(int index);
    }

    public VerticalFlexLayout(final Context context) {
        this(context, null);
    }

    public VerticalFlexLayout(final Context context, @Nullable final AttributeSet set) {
        this(context, set, 0);
    }

    public VerticalFlexLayout(final Context context, @Nullable final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.context = context;
        this.maxWidth = DensityUtils.getScreenWidth(context);
    }

    /**
     * Storing the gap lets later addFlexView calls follow screen width changes; e.g. screen 1080
     * and width 1000 give a gap of 80.
     */
    public void setMaxWidth(final int width) {
        this.maxWidth = width;
        this.screenGap = DensityUtils.getScreenWidth(context) - maxWidth;
    }

    /**
     * A null view is ignored. With layout params of a positive width, that width is used as is;
     * otherwise the view is measured. Margins are not counted.
     */
    public void setShowMoreView(final View view) {
        if (view == null) {
            return;
        }
        this.showMoreView = view;
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.width > 0) {
            this.showMoreWidth = params.width;
        } else {
            this.showMoreWidth = measurer.measure(showMoreView).x;
        }
    }

    @Override
    public void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /**
     * Returns without adding when limit mode already has two rows or a width is negative;
     * otherwise the child lands on the last row, possibly after one new row and a recursive call.
     */
    public void addFlexView(final View childView, final LinearLayout.LayoutParams childLayoutParams) {
        // 如果子View，或对应的子View参数为空，则不做任何事
        if (childView == null || childLayoutParams == null) {
            return;
        }
        final int childCount = this.getChildCount();
        if (limitEnabled && childCount >= 2) {
            return;
        }
        // Recomputed on each call, so a screen width change between calls moves where rows wrap.
        maxWidth = DensityUtils.getScreenWidth(context) - screenGap;
        if (maxWidth < 0) {
            return;
        }

        final int lineLastIndex = (childCount == 0) ? 0 : childCount - 1;

        // The first call only creates the row, then retries with one empty row.
        if (childCount == 0) {
            this.addLineAt(childCount);
            this.addFlexView(childView, childLayoutParams);
            return;
        }

        // 获取当前行，一次性拿到相关数据，方便对应数值更新
        final InnerVerticalFlexLayout lastLine = (InnerVerticalFlexLayout) this.getChildAt(lineLastIndex);
        final int itemWidth;
        if (childLayoutParams.width > 0) {
            itemWidth = childLayoutParams.width + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
        } else {
            itemWidth = measurer.measure(childView).x + childLayoutParams.leftMargin + childLayoutParams.rightMargin;
        }
        // Row width after adding the item; on the first row showMoreWidth is added so the
        // show-more view keeps room.
        final int currentLineWidth = itemWidth + lastLine.getCurrentWidth();
        final int lineWidthWithShowMore;
        if (lineLastIndex == 0) {
            lineWidthWithShowMore = currentLineWidth + showMoreWidth;
        } else {
            lineWidthWithShowMore = currentLineWidth;
        }

        // 如果加上这个View，宽度超出了最大的宽度，则换行处理

        // 父容器的padding设置的话，最大值需要把父容器的padding也算进去
        final int parentLeftAndRightPadding = this.getPaddingLeft() + this.getPaddingRight();
        final int maxWidthWithPadding = maxWidth - parentLeftAndRightPadding;
        if (maxWidthWithPadding < 0) {
            return;
        }

        // 更多按钮单独设置，由于按钮大小可能不固定，计算会有一些特殊逻辑
        // 放不下更多按钮的时候，整块更多内容换行，放在下一行
        if (lineLastIndex == 0 && lineWidthWithShowMore >= maxWidthWithPadding && showMoreView != null && showMoreView.getParent() == null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) showMoreView.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.leftMargin = childLayoutParams.leftMargin;
                params.rightMargin = childLayoutParams.rightMargin;
                params.gravity = Gravity.CENTER;
            }
            lastLine.addView(showMoreView, params);
            // Equals the row's previous width plus showMoreWidth; the item itself goes to the new
            // row.
            lastLine.setCurrentWidth(lineWidthWithShowMore - itemWidth);
            this.addLineAt(childCount);
            // In limit mode the recursive call returns at once because two rows now exist, so the
            // item is not added.
            this.addFlexView(childView, childLayoutParams);
        } else {

            // 空行也放不下单个控件时，压缩其宽度后重新添加
            if (lineWidthWithShowMore > maxWidthWithPadding && lastLine.getChildCount() == 0) {
                // This changes the caller's params; e.g. inner width 1000 with 10 + 10 margins
                // sets width 980, and the row is marked full.
                childLayoutParams.width = maxWidthWithPadding - childLayoutParams.leftMargin - childLayoutParams.rightMargin;
                lastLine.addView(childView, childLayoutParams);
                lastLine.setCurrentWidth(maxWidthWithPadding);
            } else {

                // 没有放不下的情况，直接把对应view放入当前行
                // 统计添加的宽度，便于多次添加时，计算剩余宽度能否放下一个
                if (lineWidthWithShowMore <= maxWidthWithPadding) {
                    lastLine.addView(childView, childLayoutParams);
                    // The first row's stored width excludes showMoreWidth, which is added back on
                    // every fit test.
                    lastLine.setCurrentWidth(lineLastIndex == 0 ? lineWidthWithShowMore - showMoreWidth : lineWidthWithShowMore);
                } else if(limitEnabled && getChildCount() == 1){
                    // 临界值范围内，可添加。达到预期行数，不新增，截取为临界值
                    exceedMaxWidth = true;
                    // This branch needs limit mode with one row, since two rows return at the top;
                    // an overflow beyond limitThreshold drops the item, so limit mode never opens
                    // a row here.
                    if(lineWidthWithShowMore - maxWidthWithPadding <= limitThreshold) {
                        lastLine.addView(childView, childLayoutParams);
                        lastLine.setCurrentWidth(lineLastIndex == 0 ? lineWidthWithShowMore - showMoreWidth : lineWidthWithShowMore);
                    }
                } else {
                    // 添加新行
                    this.addLineAt(childCount);
                    // 在新行中重新添加
                    this.addFlexView(childView, childLayoutParams);
                }
            }
        }
    }

    /**
     * Inserts an empty match-parent row at index through super.addView, then notifies the listener
     * with that index.
     */
    public void addLineAt(final int index) {
        // 限制模式下最多两行
        if (limitEnabled && getChildCount() > 1) {
            return;
        }
        final LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, // 占满父容器水平空间
                ViewGroup.LayoutParams.WRAP_CONTENT // 根据内容自适应高度
        );
        super.addView(InnerVerticalFlexLayout.create(this.getContext()), index, params);
        if (listener != null) {
            this.listener.onChildAdded(index);
        }
    }

    /**
     * No method here turns limit mode off; threshold is the tolerated first-row overflow in px.
     */
    public void enableLimit(int threshold){
        limitEnabled = true;
        limitThreshold = threshold;
    }

    public boolean getShowMoreLine() {
        return showMoreLine;
    }

    public void hideChildren() {
        this.hideChildrenAnimated(null);
    }

    /**
     * One listener tracks every row after the first, and the shared animation, given that same
     * listener each time, sets them all to GONE when it ends.
     */
    public void hideChildrenAnimated(@Nullable final Animation animation) {
        this.showMoreLine = false;
        final VisibilityAnimationListener listener = new VisibilityAnimationListener(false);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view == null) {
                continue;
            }
            // 第一行始终显示
            if (i == 0) {
                continue;
            }
            if (animation != null) {
                listener.track(view);
                animation.setAnimationListener(listener);
                view.startAnimation(animation);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    public boolean getIsExceedMaxWidth(){
        return exceedMaxWidth;
    }

    public void showChildren() {
        this.showChildrenAnimated(null);
    }

    /**
     * Mirrors hideChildrenAnimated, with VISIBLE as the target and showMoreLine set to true.
     */
    public void showChildrenAnimated(final Animation animation) {
        this.showMoreLine = true;
        final VisibilityAnimationListener listener = new VisibilityAnimationListener(true);
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view == null) {
                continue;
            }
            // 第一行始终显示
            if (i == 0) {
                continue;
            }
            if (animation != null) {
                listener.track(view);
                animation.setAnimationListener(listener);
                view.startAnimation(animation);
            } else {
                view.setVisibility(VISIBLE);
            }
        }
    }

    public void setExceedMaxWidth(boolean exceedMaxWidth) {
        this.exceedMaxWidth = exceedMaxWidth;
    }

    public void setShowMoreLine(boolean showMoreLine) {
        this.showMoreLine = showMoreLine;
    }

    /**
     * Applies one target visibility to every tracked view when the animation ends; weak references
     * keep the listener from holding removed rows alive.
     */
    public static class VisibilityAnimationListener implements Animation.AnimationListener {
        private List<WeakReference<View>> trackedViews;
        private final boolean visible;

        public VisibilityAnimationListener(final boolean visible) {
            this.trackedViews = new ArrayList<>();
            this.visible = visible;
        }

        /**
         * Tracked views accumulate, and each end callback walks the whole list.
         */
        public void track(final View child) {
            this.trackedViews.add(new WeakReference<>(child));
        }

        public void onAnimationStart(final Animation animation) {
        }

        /**
         * Views that have already been collected are skipped.
         */
        public void onAnimationEnd(final Animation animation) {
            for (final WeakReference<View> ref : this.trackedViews) {
                final View view = ref.get();
                if (view != null) {
                    view.setVisibility(this.visible ? View.VISIBLE : View.GONE);
                }
            }
        }

        public void onAnimationRepeat(final Animation animation) {
        }
    }
}
