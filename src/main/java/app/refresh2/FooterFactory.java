package app.refresh2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 创建一个 {@link RefreshFooter}
 */
public interface FooterFactory {

    /**
     *
     * @param context 上下文
     * @param layout 刷新布局
     * @return {@link RefreshFooter}
     */
    @NonNull RefreshFooter createFooter(@NonNull Context context, @NonNull RefreshLayout layout);

}
