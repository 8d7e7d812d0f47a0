/*
 * Click callback receiving the window host and the clicked view, typed as V.
 */
package ui.toast;

import android.view.View;

public interface ViewClickCallback<V extends View> {

    /**
     * View 的点击回调
     */
    void onViewClick(FloatWindowHost toast, V view);
}
