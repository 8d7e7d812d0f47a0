/*
 * Remembers a view's parent and child index, so the view can be raised above its siblings and
 * later put back where it was.
 */
package app.hook;

import android.view.View;
import android.view.ViewGroup;

public class ViewRestorer {
    public ViewGroup mParent;
    public View mView;
    public int mIndex = -1;

    /**
     * 用于恢复被提到前台显示的view原来的层级位置
     */
    public ViewRestorer(View view) {
        mView = view;
        if (view.getParent() instanceof ViewGroup) {
            mParent = (ViewGroup) view.getParent();
            mIndex = mParent.indexOfChild(view);
        }
    }

    /** 将当前View显示在前端 */
    public void bringToFront() {
        // Does nothing for a view that had no ViewGroup parent when the restorer was built.
        if (null != mView && mParent != null) {
            mView.bringToFront();
            mParent.invalidate();
            mParent.requestLayout();
        }
    }

    /** 恢复当前View原来的层级位置 */
    public void restore() {
        // Re-inserts at the index recorded at construction. This matches the old position only if
        // the parent's other children are unchanged since then.
        if (null != mView && mParent != null && mIndex != -1) {
            mParent.removeView(mView);
            mParent.addView(mView, mIndex);
            mParent.invalidate();
            mParent.requestLayout();
        }

    }
}
