/*
 * Wraps a SimpleMultiListener and passes each overridden refresh-layout callback through to it
 * unchanged, skipping the call when the delegate is null. The forwarded events are header and
 * footer moving, release, animator start and finish, plus refresh, load-more and state changes.
 * The delegate is a public field read on every call, so it can be swapped or cleared after
 * construction, and later events follow the new value. Any SimpleMultiListener callback not
 * overridden here runs the base class version and never reaches the delegate.
 */
package app.refresh;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

/**
 * 下拉刷新Wrapper类
 */
public class RefreshListenerWrapper extends SimpleMultiListener {

    /**
     * May be null; every overridden callback checks it first, so a null delegate turns those
     * events into no-ops.
     */
    public SimpleMultiListener delegate;

    public RefreshListenerWrapper(SimpleMultiListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFooterFinish(RefreshFooter footer, boolean success) {
        if (delegate == null)
            return;
        delegate.onFooterFinish(footer, success);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (delegate == null)
            return;
        delegate.onLoadMore(refreshLayout);

    }

    @Override
    public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.onFooterReleased(footer, footerHeight, maxDragHeight);
    }

    @Override
    public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.onFooterStartAnimator(footer, footerHeight, maxDragHeight);
    }

    /**
     * Old and new states are passed on exactly as received, with no filtering of repeated
     * transitions.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (delegate == null)
            return;
        delegate.onStateChanged(refreshLayout, oldState, newState);
    }

    /**
     * Only forwards the event; nothing here ends the refresh, so that is left to the delegate.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (delegate == null)
            return;
        delegate.onRefresh(refreshLayout);
    }

    @Override
    public void onHeaderFinish(RefreshHeader header, boolean success) {
        if (delegate == null)
            return;
        delegate.onHeaderFinish(header, success);
    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.onFooterMoving(footer, isDragging, percent, offset, footerHeight, maxDragHeight);
    }

    /**
     * Percent, offset and heights go through untouched, so the delegate sees the same values the
     * layout reported.
     */
    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
    }

    @Override
    public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.onHeaderReleased(header, headerHeight, maxDragHeight);
    }

    @Override
    public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
        if (delegate == null)
            return;
        delegate.onHeaderStartAnimator(header, headerHeight, maxDragHeight);
    }
}
