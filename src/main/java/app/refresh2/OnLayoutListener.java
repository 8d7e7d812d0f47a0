package app.refresh2;

import androidx.annotation.NonNull;

import app.refreshapi.RefreshLayout;

/**
 * RefreshLayout 的布局事件回调
 */
public interface OnLayoutListener {

    /**
     * @param refreshLayout 下拉刷新布局
     */
    void onLayout(@NonNull RefreshLayout refreshLayout);

}
