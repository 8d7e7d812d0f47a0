/*
 * Detects the soft keyboard by comparing the root view's height with the visible window frame on
 * every global layout, and tells the listener only when the shown/hidden state flips. observe
 * moves detection to a new view, first removing the listeners it placed on the previous one. The
 * layout listener follows the view's attachment: it is added when the view attaches and removed
 * when it detaches. If the view is already attached, it is added at once.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;

import app.util.Logger;

public class KeyboardObserver {
    /**
     * Measured in pixels: a height gap of 101 or more counts as a shown keyboard.
     */
    public static final int keyboardThreshold = 100;           //键盘最小偏移值，根据需要进行调整
    public KeyboardListener listener;
    /**
     * observe does not reset this, so a state carried over from a previous view suppresses the
     * first matching report on the new one.
     */
    public boolean keyboardShown = false;
    private View observedView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View.OnAttachStateChangeListener attachListener;
    /**
     * 软键盘监听接口
     */
    public interface KeyboardListener {
        /**
         * 当键盘状态改变时进行回调
         * @param isShowing     软键盘显示或隐藏
         * @param height        软键盘的高度
         */
        void onKeyboardChanged(boolean isShowing, int height);
    }

    public KeyboardObserver setListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    public void observe(Activity activity) {
        View contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        observe(contentView);
    }

    public void observe(Fragment fragment) {
        // getView() is null before the fragment's view exists, and observe dereferences it, so
        // call this only after the view is created.
        observe(fragment.getView());
    }

    public KeyboardObserver observe(final View rootView) {
        final View contentView = rootView;
        if (observedView != null) {
            observedView.removeOnAttachStateChangeListener(attachListener);
            observedView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        final ViewTreeObserver.OnGlobalLayoutListener layout =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        contentView.getWindowVisibleDisplayFrame(r);
                        Logger.log("testdev", "Rect:" + r + ",bottom:" + contentView.getTop());
                        int screenHeight = contentView.getRootView().getHeight();
                        // Example: a root height of 2400 and a visible frame of 0..1500 give 900,
                        // reported as shown with height 900. A frame of 80..2400 gives 80, which
                        // is under the threshold.
                        int heightDifference = screenHeight - (r.bottom - r.top);
                        Logger.log("testdev", "heightDiff:" + heightDifference);

                        if (heightDifference > keyboardThreshold) {
                            if (!keyboardShown) {
                                keyboardShown = true; //键盘显示
                                if (listener != null) {
                                    listener.onKeyboardChanged(true, heightDifference);
                                }
                            }
                        } else {
                            if (keyboardShown) {
                                keyboardShown = false;
                                if (listener != null) {
                                    listener.onKeyboardChanged(false, heightDifference);
                                }
                            }
                        }
                    }
                };
        attachListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(layout);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layout);
            }
        };
        observedView = rootView;
        layoutListener = layout;
        rootView.addOnAttachStateChangeListener(attachListener);
        // A non-null window token means the view is already attached, so onViewAttachedToWindow
        // will not fire for this attachment and the listener is added here instead.
        if (rootView.getWindowToken() != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layout);
        }
        return this;
    }
}
