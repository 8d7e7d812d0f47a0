/*
 * Shrinks a view's height while the soft keyboard covers part of the window and restores it once
 * the keyboard is gone. A global layout listener records the view's height on the first layout
 * pass, then on each pass compares the visible window height with the root view's height; a gap
 * larger than a quarter of the root height is treated as a keyboard. Both constructors cast the
 * view's layout params to FrameLayout.LayoutParams, so the view must sit in a FrameLayout.
 */
package app.util3;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import app.config.BuildConfig;

public class SoftHideKeyBoardUtil {
    public static final String TAG = "SoftHideKeyBoardUtil";
    public final View contentView;
    public boolean firstLayout = true;
    /**
     * Height from the first layout pass, restored whenever no keyboard is detected.
     */
    public int contentHeight;
    public final FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Visible height from the last pass that changed the layout; it starts at 0, so the first pass
     * with a non-zero visible height resizes.
     */
    public int lastVisibleHeight;
    /**
     * Added to the shrunk height; starts at 0.
     */
    public int offset;

    /**
     * No reference is returned; the instance stays reachable through the layout listener it
     * registers.
     */
    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    public static void assistView(View view) {
        new SoftHideKeyBoardUtil(view);
    }

    public SoftHideKeyBoardUtil(View view) {
        contentView = view;
        // The listener is never detached, so it runs on every layout pass of this view's tree.
        view.getViewTreeObserver().addOnGlobalLayoutListener(SoftHideKeyBoardUtil.this::onGlobalLayoutFirst);
        contentLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    private void onGlobalLayoutFirst() {
        if (firstLayout) {
            contentHeight = contentView.getHeight();
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "SoftHideKeyBoardUtil: contentHeight = " + contentHeight);
            }
            firstLayout = false;
        }
        resizeContentForKeyboard();
    }

    public SoftHideKeyBoardUtil(Activity activity) {
        // Takes the first child of the activity's content frame, so setContentView must already
        // have run.
        contentView = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver()
                   .addOnGlobalLayoutListener(SoftHideKeyBoardUtil.this::onGlobalLayoutChanged);
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    /**
     * Same as the view path apart from the debug log.
     */
    private void onGlobalLayoutChanged() {
        if (firstLayout) {
            contentHeight = contentView.getHeight();
            firstLayout = false;
        }
        resizeContentForKeyboard();
    }

    public final int getVisibleHeight() {
        Rect rect = new Rect();
        // 获取当前页面窗口的显示范围
        contentView.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }

    public final void resizeContentForKeyboard() {
        //计算当前可用的高度
        int usableHeight = getVisibleHeight();
        if (BuildConfig.DEBUG) {
            Log.d(TAG, "possiblyResizeChildOfContent: 键盘弹起后，当前界面可用布局会减少键盘的高度 = " + usableHeight);
        }
        //比较可用高度是否有变化
        if (usableHeight != lastVisibleHeight) {
            //获取根布局的高度
            int usableHeightSansKeyboard = contentView.getRootView().getHeight();
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "possiblyResizeChildOfContent: Activity中xml中布局在当前界面显示的高度 = " + usableHeightSansKeyboard);
            }
            //计算虚拟键盘的高度
            int heightDifference = usableHeightSansKeyboard - usableHeight;
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "possiblyResizeChildOfContent: Activity中xml布局的高度 - 当前可用高度 = " + heightDifference);
            }
            // Example: root 2000 px and visible 1200 px give a difference of 800, above 500, so
            // the height becomes 1200 + offset; a difference of 100, as from system bars, restores
            // contentHeight instead.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 如果软键盘出现，则contentView为全屏减去软键盘高度
                contentLayoutParams.height = usableHeightSansKeyboard - heightDifference + offset;
            } else {
                // 如果软键盘被隐藏, 则contentView恢复原始高度
                contentLayoutParams.height = contentHeight;
            }

            if (BuildConfig.DEBUG) {
                Log.d(TAG, "possiblyResizeChildOfContent: frameLayoutParams.height = " + contentLayoutParams.height);
            }
            // 重新布局
            contentView.requestLayout();
            //记录本次计算的可用高度
            lastVisibleHeight = usableHeight;
        }
    }
}
