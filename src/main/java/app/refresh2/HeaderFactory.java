package app.refresh2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 创建一个 {@link RefreshHeader}
 */
public interface HeaderFactory {

    /**
     *
     * @param context 上下文
     * @param layout 刷新布局
     * @return {@link RefreshHeader}
     */
    @NonNull RefreshHeader createHeader(@NonNull Context context, @NonNull RefreshLayout layout);

}
