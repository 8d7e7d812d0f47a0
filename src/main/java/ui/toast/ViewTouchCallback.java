/*
 * Touch callback receiving host, view and event; returning true consumes the event.
 */
package ui.toast;

import android.view.MotionEvent;
import android.view.View;

public interface ViewTouchCallback<V extends View> {

    /**
     * View 的触摸回调
     *
     * @return          是否拦截事件
     */
    boolean onViewTouch(FloatWindowHost toast, V view, MotionEvent event);
}
