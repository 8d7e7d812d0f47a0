/*
 * Wraps children into rows, each an InnerVerticalFlexLayout that addLine adds as a direct child.
 * addChildView appends a child to the last row when its width plus margins keeps the row's
 * currentWidth within maxWidth minus padding. Otherwise it shrinks the child onto an empty row, or
 * opens a new row and retries. On the first row moreWidth stays reserved, so the moreView from
 * setMoreView can be dropped there when the row fills. maxWidth is recomputed on each add as the
 * screen width minus reservedWidth, which setMaxWidth derives. Force-add mode caps the layout at
 * two rows and lets a lone row overflow by up to forceAddWidth; the hide and show methods toggle
 * every row after the first.
 */
package com.elvitia.mylibrary.view.flex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import measure.ChildMeasurer;
import app.util.ScreenUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持折行的 FlexLayout
 */
public class VerticalFlexLayout extends LinearLayout {
    /**
     * The x of its result serves as a child's width whenever lp.width is not positive.
     */
    public final ChildMeasurer measurer = new ChildMeasurer();
    public View moreView;
    /**
     * Width kept free on the first row for moreView; 0 until setMoreView succeeds.
     */
    public int moreWidth;
    /**
     * Row limit before padding; addChildView overwrites it on every call.
     */
    public int maxWidth;
    public boolean expanded;
    /**
     * Screen width minus the width passed to setMaxWidth; 0 by default, so maxWidth equals the
     * screen width.
     */
    public int reservedWidth;
    /**
     * Set in the force-add branch and cleared only through setExceedMaxWidth.
     */
    public boolean exceedMaxWidth = false;

    /**
     * 为 true 时最多两行，第一行放不下的控件按 forceAddWidth 判断是否仍放入当前行
     */
    public boolean forceAddEnabled;

    /**
     * 强制添加时的宽度阈值
     */
    public int forceAddWidth;

    public Context context;

    public VerticalFlexLayout(Context context) {
        this(context, null);
    }

    public VerticalFlexLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalFlexLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The default limit is the full screen width until setMaxWidth is called.
        maxWidth = ScreenUtil.getScreenWidth2(context);
    }


    /**
     * 设置 moreView
     */
    public void setMoreView(View moreView) {
        // Null is ignored, keeping the previous moreView and moreWidth.
        if (moreView == null) {
            return;
        }
        this.moreView = moreView;
        // Existing params with a positive width give moreWidth from lp.width without measuring;
        // otherwise the view is measured.
        ViewGroup.LayoutParams lp = moreView.getLayoutParams();
        if (lp != null && lp.width > 0) {
            moreWidth = lp.width;
        } else {
            moreWidth = measurer.measure(this.moreView).x;
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 隐藏所有非第一行控件
     */
    public void hideChildren() {
        hideChildrenAnimated(null);
    }

    /**
     * 动画方式隐藏所有非第一行控件
     *
     * @param anim 消失动画
     */
    public void hideChildrenAnimated(Animation anim) {
        // The flag changes at once, even while the animation is still running.
        expanded = false;
        VisibilityAnimationListener goneAnimationListener = new VisibilityAnimationListener(false);
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View childAt = getChildAt(i);
            // Index 0 is skipped, so the first row keeps its visibility.
            if (childAt != null && i != 0) {
                if (anim != null) {
                    goneAnimationListener.trackView(childAt);
                    anim.setAnimationListener(goneAnimationListener);
                    childAt.startAnimation(anim);
                } else {
                    childAt.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 动画方式显示所有控件
     *
     * @param anim 显示动画
     */
    public void showChildrenAnimated(final Animation anim) {
        expanded = true;
        VisibilityAnimationListener visibleAnimationListener = new VisibilityAnimationListener(true);
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View childAt = getChildAt(i);
            if (childAt != null && i != 0) {
                if (anim != null) {
                    //动画结束后显示 View
                    visibleAnimationListener.trackView(childAt);
                    anim.setAnimationListener(visibleAnimationListener);
                    childAt.startAnimation(anim);
                } else {
                    childAt.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 显示所有控件
     */
    public void showChildren() {
        showChildrenAnimated(null);
    }

    /**
     * Changes only the flag; no row's visibility is touched.
     */
    public void setShowMoreLine(boolean showMoreLine) {
        expanded = showMoreLine;
    }


    /**
     * 添加子控件
     */
    public void addChildView(View view, LinearLayout.LayoutParams lp) {
        if (view == null || lp == null) {
            return;
        }
        //强制内容填充时
        if (forceAddEnabled) {
            //2行时，禁止添加
            if (getChildCount() >= 2) {
                return;
            }
        }
        int screenWidth = ScreenUtil.getScreenWidth2(context);
        // Recomputed on every add, so only reservedWidth carries a limit between adds, not a value
        // written to maxWidth alone; a negative result drops the view.
        maxWidth = screenWidth - reservedWidth;
        if (maxWidth < 0) return;
        int count = getChildCount();
        int currLineIndex = count == 0 ? 0 : count - 1;
        // Rows are direct children and the last one is being filled; with no rows, one is created
        // and the call repeats.
        if (count == 0) {
            addLine(count);
            addChildView(view, lp);
            return;
        }

        InnerVerticalFlexLayout currLine = (InnerVerticalFlexLayout) getChildAt(currLineIndex);
        // Child width including both margins; a non-positive lp.width such as WRAP_CONTENT falls
        // back to the measured width.
        int currentChildWidth = (lp.width > 0 ? lp.width + lp.leftMargin : measurer.measure(view).x + lp.leftMargin) + lp.rightMargin;
        int newWidth = currLine.getCurrentWidth() + currentChildWidth;
        //第一行时计算加上 more 留出的长度，防止 more 超出一行
        if (currLineIndex == 0) {
            newWidth += moreWidth;
        }

        int desiredWidth = maxWidth - (getPaddingLeft() + getPaddingRight());
        if (maxWidth < 0 || desiredWidth < 0) {
            return;
        }

        //第一行放不下时，先放入 more 再换行
        if (currLineIndex == 0 && newWidth >= desiredWidth) {
            // moreView is placed only while it is detached, and its width then becomes part of the
            // first row's currentWidth.
            if (this.moreView != null && this.moreView.getParent() == null) {
                LinearLayout.LayoutParams moreLp = (LinearLayout.LayoutParams) this.moreView.getLayoutParams();
                if (moreLp == null) {
                    moreLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    moreLp.leftMargin = lp.leftMargin;
                    moreLp.rightMargin = lp.rightMargin;
                    moreLp.gravity = Gravity.CENTER;
                }
                currLine.addView(moreView, moreLp);
                currLine.setCurrentWidth(newWidth - currentChildWidth);
                addLine(count);
                addChildView(view, lp);
                return;
            }
        }

        // A child too wide for an empty line has lp.width shrunk to fit and fills the line.
        if (newWidth > desiredWidth && currLine.getChildCount() == 0) {
            // E.g. desiredWidth 368 with margins 8 and 8 sets lp.width to 352; this changes the
            // caller's params object.
            lp.width = desiredWidth - lp.leftMargin - lp.rightMargin;
            currLine.addView(view, lp);
            currLine.setCurrentWidth(desiredWidth);
        } else if (newWidth <= desiredWidth) {
            currLine.addView(view, lp);
            // The first row's stored width leaves out moreWidth, so each later child reserves it
            // again.
            currLine.setCurrentWidth(currLineIndex == 0 ? newWidth - moreWidth : newWidth);
        } else if ((forceAddEnabled && getChildCount() == 1)) {
            //只有一行时超出最大宽度
            if (getChildCount() == 1) {
                // Stays true after later adds; nothing in this method resets it.
                exceedMaxWidth = true;
            }
            // With force-add on and one line, the view is added only when it overflows by at most
            // forceAddWidth; otherwise it is dropped, not wrapped.
            if (newWidth - desiredWidth <= forceAddWidth) {
                // E.g. desiredWidth 368, forceAddWidth 20 and newWidth 380 give an overflow of 12,
                // so the view goes in and currentWidth passes desiredWidth.
                currLine.addView(view, lp);
                currLine.setCurrentWidth(currLineIndex == 0 ? newWidth - moreWidth : newWidth);
            }
        } else {
            //当前行放不下，添加新行
            addLine(count);
            // The new row is empty, so the retry either fits the view or shrinks it onto that row.
            addChildView(view, lp);
        }
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public boolean getIsExceedMaxWidth() {
        return exceedMaxWidth;
    }

    public void setExceedMaxWidth(boolean exceedMaxWidth) {
        this.exceedMaxWidth = exceedMaxWidth;
    }

    /**
     * 添加新 Line
     */
    public void addLine(int count) {
        // Force-add allows at most two rows: with two already present no row is added, and no
        // listener is told.
        if (forceAddEnabled) {
            //2行时，禁止添加
            if (getChildCount() > 1) {
                return;
            }
        }
        // Rows go in at index count through super.addView, with full width and wrapping height.
        super.addView((InnerVerticalFlexLayout.create(getContext())), count, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (flexListener != null) {
            // Notified with the new row's index after it is inserted.
            flexListener.onLineAdded(count);
        }
    }

    /**
     * Animation listener that, when an animation ends, sets every tracked view to the visibility
     * fixed at construction.
     */
    public static class VisibilityAnimationListener implements Animation.AnimationListener {
        public final boolean visible;
        /**
         * Weak references let a tracked view be collected; a cleared reference is skipped when the
         * animation ends.
         */
        public List<WeakReference<View>> trackedViews = new ArrayList<>();

        public VisibilityAnimationListener(boolean visible) {
            this.visible = visible;
        }

        public void trackView(View view) {
            trackedViews.add(new WeakReference<>(view));
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            for (WeakReference<View> viewRef : trackedViews) {
                View view = viewRef.get();
                if (view != null) {
                    view.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Callback told the index of each row that addLine inserts.
     */
    public interface LineAddListener {
        /**
         * 添加行
         */
        void onLineAdded(int position);
    }

    //开启强制添加：最多两行，并设置宽度阈值
    public void enableForceAdd(int width) {
        // Width in pixels, compared with how far newWidth passes desiredWidth.
        forceAddEnabled = true;
        forceAddWidth = width;
    }

    public LineAddListener flexListener;

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        // E.g. screen width 1080 and maxWidth 1000 store reservedWidth 80, which addChildView
        // subtracts from the screen width on each add.
        this.reservedWidth = ScreenUtil.getScreenWidth2(context) - this.maxWidth;
    }


}
