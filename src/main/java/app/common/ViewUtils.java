/*
 * Null-tolerant helpers for adding, replacing and removing child views, plus checks for full
 * visibility and for non-finite floats. addOrReplaceView and removeViewIfPresent both rely on
 * containsView, which looks only at direct children through indexOfChild.
 */
package app.common;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * View相关的方法
 */
public class ViewUtils {
    /**
     * Skips a child that already has any parent. Otherwise it adds the child filling the parent in
     * both directions.
     */
    public static void addViewIfAbsent(ViewGroup parent, View newChild) {
        if (parent == null || newChild == null || newChild.getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(newChild, layoutParams);
    }

    public static void addOrReplaceView(ViewGroup parent, View view, ViewGroup.LayoutParams lay) {
        if (parent == null || view == null) {
            return;
        }

        // Removing and then adding again leaves the view as the last child, with the new params. A
        // view that belongs to a different parent fails containsView, so addView throws
        // IllegalStateException.
        if (containsView(parent, view)) {
            removeViewIfPresent(parent, view);
        }
        parent.addView(view, lay);
    }

    /**
     * 判断view是否完整显示
     */
    public static boolean isViewFullyVisible(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }

        Rect globalVisibleRect = new Rect();
        boolean globalVisibleRectIsValid = view.getGlobalVisibleRect(globalVisibleRect);
        if (!globalVisibleRectIsValid) {
            return false;
        }

        Rect rootVisibleRect = new Rect();
        view.getRootView().getWindowVisibleDisplayFrame(rootVisibleRect);

        return (globalVisibleRect.width() == view.getWidth()
                && globalVisibleRect.height() == view.getHeight()
                && rootVisibleRect.contains(globalVisibleRect)
        );
    }

    public static void removeViewIfPresent(ViewGroup parent, View found) {
        if (containsView(parent, found)) {
            parent.removeView(found);
        }
    }

    // Returns true when the value is NaN or infinite.
    public static boolean isNotFinite(float value) {
        // The MAX_VALUE comparisons already catch both infinities. NaN needs its own check,
        // because every comparison with NaN is false.
        return value < -Float.MAX_VALUE || value == Float.NEGATIVE_INFINITY || value > Float.MAX_VALUE || value == Float.POSITIVE_INFINITY || Float.isNaN(value);
    }

    public static boolean containsView(ViewGroup parent, View found) {
        return found != null && parent != null && parent.indexOfChild(found) != -1;
    }
}
