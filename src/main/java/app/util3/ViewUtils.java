/*
 * Null-tolerant wrappers around View and WebView calls: the layout-listener helpers return false
 * instead of failing on a null view, listener or observer, or on an exception from the observer,
 * while the others skip null input.
 */
package app.util3;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public final class ViewUtils {

    /**
     * 添加监听
     *
     * @param view 目标view
     * @param listener 监听器
     * @return 是否添加成功
     */
    public static final boolean addGlobalLayoutListener(@Nullable View view, @Nullable
            ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null || listener == null) {
            return false;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return false;
        }
        try {
            // addOnGlobalLayoutListener throws IllegalStateException on an observer that is no
            // longer alive; that case returns false.
            viewTreeObserver.addOnGlobalLayoutListener(listener);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 移除监听
     *
     * @param view 目标view
     * @param listener 监听器
     * @return 是否移除成功
     */
    @TargetApi(16)
    public static final boolean removeGlobalLayoutListener(@Nullable View view, @Nullable
            ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null || listener == null) {
            return false;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver == null) {
            return false;
        }
        try {
            // Removing a listener that was never added does not throw, so true only means no
            // exception occurred.
            viewTreeObserver.removeOnGlobalLayoutListener(listener);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @TargetApi(17)
    public static final int getLayoutDirection(@Nullable View view) {
        if (view == null) {
            // 0 is the value of View.LAYOUT_DIRECTION_LTR, so a null view reads as left-to-right.
            return 0;
        }
        return view.getLayoutDirection();
    }

    @TargetApi(21)
    public static void setAcceptThirdPartyCookies(@Nullable WebView view, boolean flag) {
        if (view == null) {
            return;
        }
        // The shared CookieManager stores this setting for the given WebView only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(view, flag);
    }

    /**
     * 设置background
     *
     * @param view view
     * @param drawable drawable
     */
    @TargetApi(16)
    public static final void setBackground(@Nullable View view,
            @Nullable Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }
        // A null drawable is ignored, so this helper cannot clear an existing background.
        view.setBackground(drawable);
    }
}
