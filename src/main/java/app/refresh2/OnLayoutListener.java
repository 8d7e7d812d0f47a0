package app.refresh2;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * RefreshLayout 的布局事件回调
 */
public interface OnLayoutListener {

    /**
     * @param refreshLayout 下拉刷新布局
     */
    void onLayout(@NonNull RefreshLayout refreshLayout);

}
