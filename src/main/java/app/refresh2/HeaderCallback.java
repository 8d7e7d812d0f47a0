package app.refresh2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 初始化回调
 */
public interface HeaderCallback {

    /**
     * 初始化
     *
     * @param context Context
     * @param layout  RefreshLayout
     */
    void onInitialized(@NonNull Context context, @NonNull RefreshLayout layout);
}
