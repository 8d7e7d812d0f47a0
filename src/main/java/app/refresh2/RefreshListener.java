/*
 * Combines refresh and load-more callbacks with state-change events, and adds header and footer
 * lifecycle hooks. These cover start with a boundary flag, moving and finish with height and extra
 * height, and release with drag flag, percent and offset.
 */
package app.refresh2;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * 刷新事件监听器
 */
public interface RefreshListener extends OnRefreshLoadMoreListener, OnStateChangeCallback {

    void onHeaderStart(RefreshHeader header, boolean boundary);

    void onHeaderMoving(RefreshHeader header, int height, int extraHeight);

    void onHeaderFinish(RefreshHeader header, int height, int extraHeight);

    void onFooterStart(RefreshFooter footer, boolean boundary);

    /**
     * Receives the release gesture: whether it was a drag, the percent, the offset, the header
     * height and the extra height.
     */
    void onHeaderReleased(RefreshHeader header, boolean isDrag, float percent, int offset, int headerHeight, int extraHeight);

    void onFooterReleased(RefreshFooter footer, boolean isDrag, float percent, int offset, int footerHeight, int extraHeight);

    void onFooterMoving(RefreshFooter footer, int height, int extraHeight);

    void onFooterFinish(RefreshFooter footer, int height, int extraHeight);
}
