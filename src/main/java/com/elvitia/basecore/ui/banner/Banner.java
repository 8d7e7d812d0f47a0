/*
 * Wraps a ViewPager2 in a FrameLayout and drives it. When infinite loop is on, the adapter is told
 * to add copy pages (setIncreaseCount). BannerPageCallback maps each pager position to a data
 * index through the adapter before notifying the listeners and the indicator, and it moves off a
 * copy page once scrolling stops. A main-looper Handler posts mLoopTask, which advances one page
 * and reposts itself; start, stop, touches, window attach and detach, and an optional lifecycle
 * owner switch it on and off. setDatas and setOnBannerListener do nothing until an adapter is set.
 */
package com.elvitia.basecore.ui.banner;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.elvitia.basecore.ui.banner.adapter.BannerAdapter;

import java.util.List;

import app.listener2.ItemClickListener;
import app.listener2.PageChangeListener;
import app.listener2.ScrollListener;
import banner.BannerConfig;
import indicator.IndicatorCallback;

/**
 * Image carousel on a ViewPager2: pages come from a BannerAdapter, an optional indicator shows the
 * current page, and with auto-loop on the pages advance every loop time. With infinite loop (the
 * default) the pager wraps from the last page to the first. Listeners get data indexes, not pager
 * positions.
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout implements DefaultLifecycleObserver {

    /**
     * mTempPosition holds this value until a drag or settle selects a page.
     */
    public static final int INVALID_VALUE = -1;
    public ViewPager2 mViewPager2;
    public BA mAdapter;
    public IndicatorCallback mIndicator;
    public PageChangeListener mOnPageChangeListener;
    public ScrollListener mOnScrollListener;
    public final CompositePageTransformer mCompositePageTransformer = new CompositePageTransformer();
    private ViewPager2.PageTransformer mPageTransformer;
    public boolean mIsInfiniteLoop = true;
    public boolean mIsAutoLoop = true;
    /**
     * Milliseconds between automatic advances, and also the delay before the first advance after
     * start.
     */
    public long mLoopTime = 3000;
    public int mScrollTime = 600;
    /**
     * When the adapter adds a leading copy at position 0, position 1 is the first real page.
     */
    public int mStartPosition = 1;
    public boolean mIsIntercept = true;
    public float mBannerRadius;
    /**
     * Bound to the main looper, so loop steps and page changes run on the UI thread whichever
     * thread calls start.
     */
    public final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Each run moves one pager position forward and reposts itself. Without infinite loop and with
     * 3 pages, position 2 goes to (2+1)%3 = 0 as an instant jump. With infinite loop and one copy
     * at each end (5 positions), position 3 slides onto the copy at 4, and the idle handler then
     * moves to 1.
     */
    public final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting, so switching auto-loop off ends the chain at its next
            // run.
            if (!isAutoLoop()) {
                return;
            }
            int count = getItemCount();
            // With zero or one page the task stops reposting, and only another start brings it
            // back.
            if (count <= 1) {
                return;
            }
            int next = (getCurrentItem() + 1) % count;
            if (next == 0) {
                setCurrentItem(0, false);
            } else {
                setCurrentItem(next, true);
            }
            mHandler.postDelayed(this, mLoopTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager2 = new ViewPager2(context);
        mViewPager2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Keeps one page on each side of the current page attached.
        mViewPager2.setOffscreenPageLimit(1);
        // The only page callback and the composite transformer are installed here; later
        // transformer changes go through the composite.
        mViewPager2.registerOnPageChangeCallback(new BannerPageCallback());
        mViewPager2.setPageTransformer(mCompositePageTransformer);
        addView(mViewPager2);
    }

    /**
     * Turns pager moves into data-index events and, when looping, jumps from the copies at either
     * end to the real pages once a scroll settles.
     */
    public class BannerPageCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * The last position selected during a drag or settle; it is read when the scroll goes idle
         * to decide whether a copy page was reached.
         */
        public int mTempPosition = INVALID_VALUE;
        /**
         * True from a drag or settle until the next idle state.
         */
        public boolean isScrolled;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Converted first, so every listener below receives data indexes.
            int realPosition = toRealPosition(position);
            // Every scroll frame: the first value is page plus fraction, e.g. 1.0 on page 1.
            if (mOnScrollListener != null) {
                mOnScrollListener.onOffsetChanged(realPosition + positionOffset, positionOffset);
            }
            // Frames whose left-hand page is not the current page are dropped, so page listeners
            // and the indicator only see scrolls that start from the current page; the scroll
            // listener above receives every frame.
            if (mOnPageChangeListener != null && realPosition == getCurrentRealItem()) {
                mOnPageChangeListener.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
            if (mIndicator != null && realPosition == getCurrentRealItem()) {
                mIndicator.onPageScrolled(realPosition, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A jump made with smoothScroll false while nothing is scrolling is not reported,
            // because isScrolled is false at that time. This covers the jump off a copy page and
            // the reset done by setAdapter.
            if (isScrolled) {
                mTempPosition = position;
                int realPosition = toRealPosition(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(realPosition);
                }
                if (mIndicator != null) {
                    mIndicator.onPageSelected(realPosition);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING || state == ViewPager2.SCROLL_STATE_SETTLING) {
                isScrolled = true;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                isScrolled = false;
                // Landing on a copy triggers an unanimated jump: position 0 (the copy of the last
                // page) goes to getRealCount(), and the last position goes to 1. With 3 pages,
                // stopping on 4 moves to 1.
                if (mTempPosition != INVALID_VALUE && mIsInfiniteLoop) {
                    if (mTempPosition == 0) {
                        setCurrentItem(getRealCount(), false);
                    } else if (mTempPosition == getItemCount() - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
            // Every state change is forwarded, after any jump made above.
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
            if (mOnScrollListener != null) {
                mOnScrollListener.onPageScrollStateChanged(state);
            }
            if (mIndicator != null) {
                mIndicator.onPageScrollStateChanged(state);
            }
        }
    }

    public final int toRealPosition(int position) {
        // Without an adapter, positions pass through unchanged.
        return mAdapter == null ? position : mAdapter.getRealPosition(position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touching pauses the loop; lifting the finger resumes it.
        if (isAutoLoop() && mViewPager2.isUserInputEnabled()) {
            int action = ev.getActionMasked();
            // UP, CANCEL and OUTSIDE all restart the timer, so the next advance comes a full loop
            // time after the finger lifts.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                start();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stop();
            }
        }
        // Pausing never consumes the event; the pager still receives the whole gesture.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // On each touch-down the parent is asked not to intercept for this gesture, so an
        // enclosing scroller cannot take the swipe; with mIsIntercept false, the parent may
        // intercept.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && mIsIntercept && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching schedules the loop again.
        start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels the pending step, so a banner that is off the window stops advancing.
        stop();
    }

    //----------------------------------- pages -----------------------------------

    public Banner<T, BA> setAdapter(BA adapter) {
        if (adapter == null) {
            // A null adapter fails here, before any state changes.
            throw new NullPointerException("adapter is null");
        }
        this.mAdapter = adapter;
        // The adapter learns the loop mode before the pager reads its item count.
        mAdapter.setIncreaseCount(mIsInfiniteLoop);
        mViewPager2.setAdapter(adapter);
        // Opens at mStartPosition only when looping with at least two pages; otherwise it opens at
        // position 0.
        setCurrentItem(mIsInfiniteLoop && getRealCount() > 1 ? mStartPosition : 0, false);
        initIndicator();
        return this;
    }

    public Banner<T, BA> setAdapter(BA adapter, boolean isInfiniteLoop) {
        mIsInfiniteLoop = isInfiniteLoop;
        return setAdapter(adapter);
    }

    public Banner<T, BA> setDatas(List<T> datas) {
        if (mAdapter != null) {
            // Replaces the data, returns to the start position, refreshes the indicator and
            // restarts the loop timer.
            mAdapter.setDatas(datas);
            setCurrentItem(mIsInfiniteLoop && getRealCount() > 1 ? mStartPosition : 0, false);
            initIndicator();
            start();
        }
        return this;
    }

    public BA getAdapter() {
        return mAdapter;
    }

    public ViewPager2 getViewPager2() {
        return mViewPager2;
    }

    /** The pager position, copies included. */
    public int getCurrentItem() {
        return mViewPager2.getCurrentItem();
    }

    /** The data index of the page shown. */
    public int getCurrentRealItem() {
        return toRealPosition(getCurrentItem());
    }

    public int getItemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    public int getRealCount() {
        return mAdapter == null ? 0 : mAdapter.getRealCount();
    }

    public Banner<T, BA> setCurrentItem(int position) {
        return setCurrentItem(position, true);
    }

    public Banner<T, BA> setCurrentItem(int position, boolean smoothScroll) {
        // Takes a pager position, copies included; when looping with a leading copy, data index 0
        // is position 1.
        mViewPager2.setCurrentItem(position, smoothScroll);
        return this;
    }

    /** The pager position that the banner opens at when looping; 1 is the first page. */
    public int getStartPosition() {
        return mStartPosition;
    }

    public Banner<T, BA> setStartPosition(int startPosition) {
        // Read only by setAdapter and setDatas, so a change applies from the next of those calls.
        this.mStartPosition = startPosition;
        return this;
    }

    public Banner<T, BA> setUserInputEnabled(boolean enabled) {
        mViewPager2.setUserInputEnabled(enabled);
        return this;
    }

    public Banner<T, BA> setOrientation(int orientation) {
        mViewPager2.setOrientation(orientation);
        return this;
    }

    /**
     * Asks the parent not to steal the banner's horizontal drags.
     */
    public Banner<T, BA> setIntercept(boolean intercept) {
        // Read on each touch-down, so the change applies from the next gesture.
        this.mIsIntercept = intercept;
        return this;
    }

    public Banner<T, BA> setPageTransformer(@Nullable ViewPager2.PageTransformer transformer) {
        // Only the transformer set through this method is swapped; transformers added with
        // addPageTransformer stay in the composite.
        if (mPageTransformer != null) {
            mCompositePageTransformer.removeTransformer(mPageTransformer);
        }
        mPageTransformer = transformer;
        if (transformer != null) {
            mCompositePageTransformer.addTransformer(transformer);
        }
        return this;
    }

    public Banner<T, BA> addPageTransformer(@Nullable ViewPager2.PageTransformer transformer) {
        if (transformer != null) {
            mCompositePageTransformer.addTransformer(transformer);
        }
        return this;
    }

    /**
     * Padding of the pager's list on both sides, so neighbouring pages peek in.
     */
    public Banner<T, BA> setRecyclerViewPadding(int padding) {
        // The pager's first child is its internal RecyclerView. Padding goes on the scroll axis
        // only, the pager's padding is kept on the other axis, and clipToPadding false lets
        // neighbouring pages draw into the padding.
        RecyclerView recyclerView = (RecyclerView) mViewPager2.getChildAt(0);
        if (mViewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            recyclerView.setPadding(mViewPager2.getPaddingLeft(), padding, mViewPager2.getPaddingRight(), padding);
        } else {
            recyclerView.setPadding(padding, mViewPager2.getPaddingTop(), padding, mViewPager2.getPaddingBottom());
        }
        recyclerView.setClipToPadding(false);
        return this;
    }

    /**
     * Rounds the banner's corners.
     */
    public Banner<T, BA> setBannerRound(float radius) {
        // The provider reads mBannerRadius each time the outline is built, not the argument
        // captured here.
        mBannerRadius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mBannerRadius);
            }
        });
        // Clipping to the outline cuts both the pages and the indicator to the rounded shape.
        setClipToOutline(true);
        return this;
    }

    //----------------------------------- looping -----------------------------------

    public boolean isAutoLoop() {
        return mIsAutoLoop;
    }

    public Banner<T, BA> isAutoLoop(boolean autoLoop) {
        return setAutoLoop(autoLoop);
    }

    public Banner<T, BA> setAutoLoop(boolean autoLoop) {
        // Sets only the flag: a running loop ends at its next run, and start must be called to
        // resume it.
        this.mIsAutoLoop = autoLoop;
        return this;
    }

    public boolean isInfiniteLoop() {
        return mIsInfiniteLoop;
    }

    /** Read by setAdapter, so it is set before the adapter. */
    public Banner<T, BA> setInfiniteLoop(boolean infiniteLoop) {
        this.mIsInfiniteLoop = infiniteLoop;
        return this;
    }

    /** Starts the loop now, or stops it until the next start. */
    public Banner<T, BA> setAutoPlay(boolean autoPlay) {
        return autoPlay ? start() : stop();
    }

    public Banner<T, BA> setLoopTime(long loopTime) {
        this.mLoopTime = loopTime;
        return this;
    }

    public Banner<T, BA> setScrollTime(int scrollTime) {
        this.mScrollTime = scrollTime;
        return this;
    }

    public Banner<T, BA> start() {
        // With auto-loop off, start does nothing, not even cancel a pending step.
        if (mIsAutoLoop) {
            // Cancelling first means repeated start calls leave exactly one pending step.
            stop();
            mHandler.postDelayed(mLoopTask, mLoopTime);
        }
        return this;
    }

    public Banner<T, BA> stop() {
        mHandler.removeCallbacks(mLoopTask);
        return this;
    }

    public void destroy() {
        stop();
        // Also clears every other callback and message posted to this handler.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts and stops the loop with the owner's lifecycle and stops it for good when the owner is
     * destroyed.
     */
    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) {
            // The banner itself is the observer, through onStart, onStop and onDestroy below.
            owner.getLifecycle().addObserver(this);
        }
        return this;
    }

    public Banner<T, BA> addLifecycleObserver(LifecycleOwner owner) {
        return addBannerLifecycleObserver(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        start();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        stop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        destroy();
    }

    //----------------------------------- listeners -----------------------------------

    public Banner<T, BA> setOnBannerListener(ItemClickListener<T> listener) {
        if (mAdapter != null) {
            mAdapter.setOnBannerListener(listener);
        }
        return this;
    }

    public Banner<T, BA> addOnPageChangeListener(PageChangeListener pageListener) {
        // Keeps one listener and replaces any earlier one.
        this.mOnPageChangeListener = pageListener;
        return this;
    }

    /**
     * Receives the continuous scroll offset; replaces any listener set before.
     */
    public Banner<T, BA> addOnScrollListener(ScrollListener scrollListener) {
        this.mOnScrollListener = scrollListener;
        return this;
    }

    //----------------------------------- indicator -----------------------------------

    public IndicatorCallback getIndicator() {
        return mIndicator;
    }

    public BannerConfig getIndicatorConfig() {
        return mIndicator == null ? null : mIndicator.getIndicatorConfig();
    }

    public Banner<T, BA> setIndicator(IndicatorCallback indicator) {
        return setIndicator(indicator, true);
    }

    /**
     * @param attachToBanner true to show the indicator over the banner; false when the caller puts
     *                       its view somewhere else
     */
    public Banner<T, BA> setIndicator(IndicatorCallback indicator, boolean attachToBanner) {
        // Any previous indicator's view leaves the banner first.
        removeIndicator();
        this.mIndicator = indicator;
        // Records where the view belongs before initIndicator reads it.
        indicator.getIndicatorConfig().setAttachToBanner(attachToBanner);
        initIndicator();
        return this;
    }

    public Banner<T, BA> removeIndicator() {
        if (mIndicator != null) {
            removeView(mIndicator.getIndicatorView());
            mIndicator = null;
        }
        return this;
    }

    public final void initIndicator() {
        // Needs both an indicator and an adapter; setAdapter calls this again, so an indicator set
        // first is still set up later.
        if (mIndicator == null || mAdapter == null) {
            return;
        }
        BannerConfig config = mIndicator.getIndicatorConfig();
        if (config.isAttachToBanner()) {
            View view = mIndicator.getIndicatorView();
            // Adds the view only once, although setAdapter and setDatas call this repeatedly.
            if (view.getParent() == null) {
                addView(view);
            }
            applyIndicatorLayout();
        }
        // Passes the page count and the current data index; looping with 3 pages at position 1
        // gives (3, 0).
        mIndicator.onIndexChanged(getRealCount(), getCurrentRealItem());
    }

    public final void applyIndicatorLayout() {
        if (mIndicator == null) {
            return;
        }
        BannerConfig config = mIndicator.getIndicatorConfig();
        View view = mIndicator.getIndicatorView();
        // Applies layout only to an indicator that sits inside this banner; a view the caller
        // placed elsewhere keeps its own layout params.
        if (!config.isAttachToBanner() || view.getParent() != this) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int gravity;
        // LEFT and RIGHT map to START and END, and any other value centres the indicator; it
        // always sits at the bottom edge.
        switch (config.getGravity()) {
            case BannerConfig.LEFT:
                gravity = Gravity.START;
                break;
            case BannerConfig.RIGHT:
                gravity = Gravity.END;
                break;
            default:
                gravity = Gravity.CENTER_HORIZONTAL;
                break;
        }
        lp.gravity = Gravity.BOTTOM | gravity;
        BannerConfig.BannerParams margins = config.getMargins();
        lp.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        view.setLayoutParams(lp);
    }

    public final int dp(float dp) {
        // Scales by the display density and truncates toward zero; 8dp at a density of 2.75 gives
        // 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public Banner<T, BA> setIndicatorGravity(int gravity) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setGravity(gravity);
            applyIndicatorLayout();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorSpace(int space) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setIndicatorSpace(space);
            // Size changes need a relayout of the indicator view; the colour and radius setters
            // below need only a redraw.
            mIndicator.getIndicatorView().requestLayout();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorNormalWidth(int width) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setNormalWidth(width);
            mIndicator.getIndicatorView().requestLayout();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorSelectedWidth(int width) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setSelectedWidth(width);
            mIndicator.getIndicatorView().requestLayout();
        }
        return this;
    }

    /** One width (the dot's diameter) for the normal and the selected dot. */
    public Banner<T, BA> setIndicatorWidth(int width) {
        return setIndicatorWidth(width, width);
    }

    public Banner<T, BA> setIndicatorWidth(int normalWidth, int selectedWidth) {
        setIndicatorNormalWidth(normalWidth);
        return setIndicatorSelectedWidth(selectedWidth);
    }

    public Banner<T, BA> setIndicatorHeight(int height) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setHeight(height);
            mIndicator.getIndicatorView().requestLayout();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorRadius(int radius) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setRadius(radius);
            mIndicator.getIndicatorView().invalidate();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorNormalColor(int color) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setNormalColor(color);
            mIndicator.getIndicatorView().invalidate();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorSelectedColor(int color) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setSelectedColor(color);
            mIndicator.getIndicatorView().invalidate();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorNormalColorRes(@ColorRes int color) {
        // Resolves the resource to a colour value before storing it.
        return setIndicatorNormalColor(getResources().getColor(color));
    }

    public Banner<T, BA> setIndicatorSelectedColorRes(@ColorRes int color) {
        return setIndicatorSelectedColor(getResources().getColor(color));
    }

    public Banner<T, BA> setIndicatorMargins(BannerConfig.BannerParams margins) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setMargins(margins);
            applyIndicatorLayout();
        }
        return this;
    }

    public Banner<T, BA> setIndicatorMarginBottom(int bottom) {
        if (mIndicator != null) {
            // Edits the bottom margin in place in the config's margins object, then applies the
            // layout again.
            mIndicator.getIndicatorConfig().getMargins().bottomMargin = bottom;
            applyIndicatorLayout();
        }
        return this;
    }
}
