/*
 * Lays out a header TextView at index 0, the content at index 1 and, when the holder allows
 * loading more, a ProgressBar footer at the end. Interception records where the finger went down.
 * A downward drag past the touch slop with the content at its top is taken over, and onTouchEvent
 * then moves the header and on release calls either beginRefreshing or endRefreshing. An upward
 * drag at the bottom calls beginLoadingMore without taking the gesture. currentRefreshStatus,
 * pullingDown and loadingMore are shared by these paths, and callers finish work with
 * endRefreshing and endLoadingMore.
 */
package com.belnono.common.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import refresh.RefreshHolder;

/**
 * A vertical pull-to-refresh layout around one content view. Pulling down past the header's
 * height and letting go starts a refresh (delegate.onRefresh) until endRefreshing; pulling up at
 * the bottom starts loading more when the holder allows it and the delegate accepts.
 */
public class BGARefreshLayout extends LinearLayout {

    /**
     * PULL_DOWN while the halved drag is under headerHeight, RELEASE_REFRESH at or past it,
     * REFRESHING from beginRefreshing until endRefreshing.
     */
    public enum RefreshStatus {
        IDLE, PULL_DOWN, RELEASE_REFRESH, REFRESHING
    }

    /** Told when the user asks for a refresh or for more. onLoadMore answers whether it loads. */
    public interface BGARefreshLayoutDelegate {
        /**
         * Called from beginRefreshing, and not again while the status is already REFRESHING.
         */
        void onRefresh(BGARefreshLayout refreshLayout);

        /**
         * Returning false leaves the footer hidden and loadingMore false, so a later upward drag
         * can ask again.
         */
        boolean onLoadMore(BGARefreshLayout refreshLayout);
    }

    /**
     * When non-null, exactly one of the typed fields below refers to the same view.
     */
    public View contentView;
    /** The content view when it is none of the scrolling kinds below: always at its edges. */
    public View normalView;
    public WebView webView;
    public ScrollView scrollView;
    public AbsListView absListView;
    public RecyclerView recyclerView;
    public BGAStickyNavLayout stickyNavLayout;

    /**
     * Top padding of -headerHeight collapses it out of sight; padding 0 shows it in full.
     */
    public TextView refreshHeaderView;
    public View loadMoreFooterView;
    public RefreshHolder refreshHolder;
    public BGARefreshLayoutDelegate delegate;
    public RefreshStatus currentRefreshStatus = RefreshStatus.IDLE;
    /**
     * Set when interception takes a pull down and cleared on ACTION_UP or ACTION_CANCEL; it routes
     * onTouchEvent to the header logic and blocks canPullUp.
     */
    public boolean pullingDown;
    /**
     * True from an accepted onLoadMore until endLoadingMore; while set, interception ignores
     * drags.
     */
    public boolean loadingMore;

    private final int touchSlop;
    private final int headerHeight;
    /**
     * -1 means no gesture has started; onTouchEvent resets it when the finger lifts.
     */
    private float downY = -1;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60dp in pixels, e.g. 120 px at density 2.
        headerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshHeaderView = new TextView(context);
        refreshHeaderView.setGravity(Gravity.CENTER);
        refreshHeaderView.setHeight(headerHeight);
        refreshHeaderView.setPadding(0, -headerHeight, 0, 0);
        // Index 0 keeps the header above everything, which is why onFinishInflate finds the first
        // XML child at index 1.
        addView(refreshHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            // Children after index 1 are not treated as content.
            setContentView(getChildAt(1));
        }
    }

    /** Sorts the content view into the kind of scrolling view it is. */
    public void setContentView(View view) {
        contentView = view;
        // All are cleared first so a new content view leaves no stale typed reference.
        normalView = null;
        webView = null;
        scrollView = null;
        absListView = null;
        recyclerView = null;
        stickyNavLayout = null;
        if (view instanceof WebView) {
            webView = (WebView) view;
        } else if (view instanceof ScrollView) {
            scrollView = (ScrollView) view;
        } else if (view instanceof AbsListView) {
            absListView = (AbsListView) view;
        } else if (view instanceof RecyclerView) {
            recyclerView = (RecyclerView) view;
        } else if (view instanceof BGAStickyNavLayout) {
            stickyNavLayout = (BGAStickyNavLayout) view;
        } else {
            // canPullDown and canPullUp treat this kind as always at its edge.
            normalView = view;
        }
    }

    /** Sets the header and footer settings; a footer is added when the holder loads more. */
    public void setRefreshViewHolder(RefreshHolder holder) {
        refreshHolder = holder;
        // The old footer is removed first, so repeated calls never stack footers.
        if (loadMoreFooterView != null) {
            removeView(loadMoreFooterView);
            loadMoreFooterView = null;
        }
        if (holder != null && holder.loadingMoreEnabled) {
            loadMoreFooterView = new ProgressBar(getContext());
            loadMoreFooterView.setVisibility(GONE);
            // Added last, below the content, and kept GONE until beginLoadingMore.
            addView(loadMoreFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public RefreshStatus getCurrentRefreshStatus() {
        return currentRefreshStatus;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** Whether the content is at its top, so a pull down refreshes. */
    public boolean canPullDown() {
        if (normalView != null) {
            return true;
        }
        View view = contentView;
        // Being unable to scroll up (direction -1) means the content is at its top.
        return view != null && !view.canScrollVertically(-1);
    }

    /** Whether the content is at its bottom and a footer and a delegate exist to load more. */
    public boolean canPullUp() {
        if (pullingDown || currentRefreshStatus == RefreshStatus.REFRESHING
                || loadMoreFooterView == null || delegate == null) {
            return false;
        }
        if (normalView != null) {
            return true;
        }
        if (absListView != null) {
            return isAbsListViewToBottom(absListView);
        }
        if (recyclerView != null) {
            return isRecyclerViewToBottom(recyclerView);
        }
        if (stickyNavLayout != null) {
            return stickyNavLayout.isContentViewToBottom();
        }
        // WebView and ScrollView content reach this check.
        return contentView != null && !contentView.canScrollVertically(1);
    }

    public boolean isAbsListViewToBottom(AbsListView listView) {
        // No adapter or no rows counts as not at the bottom.
        if (listView == null || listView.getAdapter() == null || listView.getChildCount() == 0) {
            return false;
        }
        // The last visible position must be the last item, e.g. 19 for 20 items.
        if (listView.getLastVisiblePosition() != listView.getAdapter().getCount() - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        // The last row's bottom must fit inside the list, so it is fully shown.
        return last != null && last.getBottom() <= listView.getMeasuredHeight();
    }

    public boolean isRecyclerViewToBottom(RecyclerView view) {
        return view != null && !view.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // No new pull starts before a down event, during a refresh or while loading more.
                if (downY < 0 || currentRefreshStatus == RefreshStatus.REFRESHING || loadingMore) {
                    break;
                }
                float dy = ev.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    pullingDown = true;
                    // Returning true steals the rest of the gesture from the child, so the
                    // following events go to onTouchEvent.
                    return true;
                }
                if (dy < -touchSlop && canPullUp()) {
                    // Not intercepted: the child keeps scrolling while more is loaded.
                    beginLoadingMore();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a pull down taken in interception is handled here.
        if (!pullingDown) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel from downY: e.g. 300 px with headerHeight 120 gives 150,
                // padding 0 and RELEASE_REFRESH; 200 px gives 100, padding -20 and PULL_DOWN.
                int pulled = (int) ((ev.getY() - downY) / 2);
                refreshHeaderView.setPadding(0, Math.min(pulled, headerHeight) - headerHeight, 0, 0);
                currentRefreshStatus = pulled >= headerHeight ? RefreshStatus.RELEASE_REFRESH : RefreshStatus.PULL_DOWN;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullingDown = false;
                // Reset so the next gesture starts fresh.
                downY = -1;
                if (currentRefreshStatus == RefreshStatus.RELEASE_REFRESH) {
                    beginRefreshing();
                } else {
                    // A short pull snaps the header back and returns the status to IDLE.
                    endRefreshing();
                }
                return true;
            default:
                // Other actions are consumed while pulling.
                return true;
        }
    }

    /** Shows the header and tells the delegate to refresh. */
    public void beginRefreshing() {
        // Guards against calling onRefresh twice for one refresh.
        if (currentRefreshStatus == RefreshStatus.REFRESHING) {
            return;
        }
        currentRefreshStatus = RefreshStatus.REFRESHING;
        refreshHeaderView.setPadding(0, 0, 0, 0);
        if (delegate != null) {
            delegate.onRefresh(this);
        }
    }

    public void endRefreshing() {
        currentRefreshStatus = RefreshStatus.IDLE;
        refreshHeaderView.setPadding(0, -headerHeight, 0, 0);
    }

    /** Shows the footer while the delegate loads more; nothing when it declines. */
    public void beginLoadingMore() {
        // Guards against a second load, or a load with no delegate or footer.
        if (loadingMore || delegate == null || loadMoreFooterView == null) {
            return;
        }
        if (delegate.onLoadMore(this)) {
            loadingMore = true;
            loadMoreFooterView.setVisibility(VISIBLE);
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (loadMoreFooterView != null) {
            loadMoreFooterView.setVisibility(GONE);
        }
    }
}
