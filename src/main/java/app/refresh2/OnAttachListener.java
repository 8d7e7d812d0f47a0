package app.refresh2;

import androidx.annotation.NonNull;

import app.refreshapi.RefreshLayout;

/**
 * RefreshLayout 的依附事件回调
 */
public interface OnAttachListener {

    /**
     * @param refreshLayout RefreshLayout
     */
    void onAttach(@NonNull RefreshLayout refreshLayout);


}
