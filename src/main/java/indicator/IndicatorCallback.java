package indicator;

import android.view.View;

import androidx.annotation.NonNull;

import banner.BannerConfig;
import app.listener2.PageChangeListener;

/**
 * Description：自定义指示器回调接口
 */
public interface IndicatorCallback extends PageChangeListener {

    /**
     * 页码改变回调
     * @param index
     * @param realIndex
     */
    void onIndexChanged(int index, int realIndex);

    /**
     * 根布局
     */
    @NonNull
    View getIndicatorView();

    /**
     * 指示器配置
     */
    BannerConfig getIndicatorConfig();
}
