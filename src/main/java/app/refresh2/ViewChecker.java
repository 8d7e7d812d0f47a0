package app.refresh2;

import android.view.View;

/**
 * 是否可以下拉或上拉
 */
public interface ViewChecker {

    /**
     * 能否上拉
     *
     * @param contentView 内容布局
     * @return {@code true}：真
     */
    boolean canScrollUp(View contentView);

    /**
     * 能否下拉
     *
     * @param contentView 内容布局
     * @return {@code true}：真
     */
    boolean canScrollDown(View contentView);
}
