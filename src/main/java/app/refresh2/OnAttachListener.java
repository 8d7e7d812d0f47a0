package app.refresh2;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * RefreshLayout 的依附事件回调
 */
public interface OnAttachListener {

    /**
     * @param refreshLayout RefreshLayout
     */
    void onAttach(@NonNull RefreshLayout refreshLayout);


}
