/*
 * Callback for a refresh layout moving from one RefreshState to another, given the layout with the
 * old and new states. RestrictTo limits intended callers to the library, its group and subclasses.
 */
package app.refresh2;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnStateChangeCallback {

    /**
     * 刷新状态改变事件
     *
     * @param refreshLayout 刷新布局
     * @param oldState      改变之前的状态
     * @param newState      改变之后的状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

}
