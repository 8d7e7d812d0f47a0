package app.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import androidx.annotation.NonNull;

import app.util.PrefsStore;
import app.util.ScreenUtil;

import java.util.List;

/**
 * 软键盘状态监听
 * 支持Android 11 以上过程动画监听
 * 支持 Android 11 以下布局监听
 */
public class SoftInputHeightObserver {
    /**
     * Extra to save portrait soft input height
     * @see #loadSavedHeight(int)
     */
    public static final String portraitHeightKey = "com.rallerel.player.barrage.manager.EXTRA_SOFT_INPUT_HEIGHT_PORTRAIT";
    /**
     * Extra to save landscape soft input height
     * @see #loadSavedHeight(int)
     */
    public static final String landscapeHeightKey = "com.rallerel.player.barrage.manager.EXTRA_SOFT_INPUT_HEIGHT_LANDSCAPE";
    /**
     * Unknown soft input height value
     */
    public static final int unknownHeight = -1;
    /**
     * Minimum soft input height value
     */
    public static final int keyboardThreshold = 150;           //键盘最小偏移值，根据需要进行调整
    /**
     * Landscape soft input height
     */
    public static int landscapeHeight = unknownHeight;
    /**
     * Portrait soft input height
     */
    public static int portraitHeight = unknownHeight;
    /**
     * Also read by the pre-R layout listener, so it must stay attached while observed.
     */
    public View observedView;
    /**
     * Loaded once here, -1 if nothing is stored. saveHeight does not update it, so later
     * comparisons use this loaded value.
     */
    public int keyboardHeight;

    public SoftInputHeightObserver(@NonNull View observeView, @NonNull SoftInputListener listener) {
        observedView = observeView;
        // get default height
        keyboardHeight = loadSavedHeight(Configuration.ORIENTATION_PORTRAIT);
        // Android 11 and up follow the keyboard animation frame by frame. Older versions only see
        // layout changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Replaces the view's own inset handling. Insets pass through without the view
            // applying them, e.g. as fitsSystemWindows padding.
            observedView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    return insets;
                }
            });
            // DISPATCH_MODE_STOP keeps these callbacks from being sent on to child views.
            observedView.setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
                @Override
                public void onPrepare(@NonNull WindowInsetsAnimation animation) {
                    super.onPrepare(animation);
                }

                @NonNull
                @Override
                public WindowInsetsAnimation.Bounds onStart(@NonNull WindowInsetsAnimation animation, @NonNull WindowInsetsAnimation.Bounds bounds) {
                    // The upper bound is the fully shown keyboard. Only positive heights that
                    // differ are stored, always under the portrait key.
                    int newHeight = bounds.getUpperBound().bottom - bounds.getUpperBound().top;
                    if (keyboardHeight != newHeight && newHeight > 0) {
                        saveHeight(Configuration.ORIENTATION_PORTRAIT, newHeight);
                    }
                    return super.onStart(animation, bounds);
                }

                @NonNull
                @Override
                public WindowInsets onProgress(@NonNull WindowInsets insets, @NonNull List<WindowInsetsAnimation> runningAnimations) {
                    Insets keyboard = insets.getInsets(WindowInsets.Type.ime());
                    Insets navigationBar = insets.getInsets(WindowInsets.Type.systemBars());
                    // Bars are subtracted so the height excludes the navigation bar. For example,
                    // an ime bottom of 900 minus a bars bottom of 130 gives 770. Negative values
                    // are clamped to 0.
                    Insets diff = Insets.subtract(keyboard, navigationBar);
                    // clamp negative values to zero
                    diff = Insets.max(diff, Insets.NONE);
                    int newHeight = Math.abs(diff.top - diff.bottom);
                    // Called on every animation frame, including 0 when the keyboard is fully
                    // hidden.
                    notifyListener(newHeight, listener);
                    return insets;
                }
            });

        } else {
            final SoftInputListener listenerRef = listener;
            // record current soft input height
            observedView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Kept per listener, so only transitions notify, not every layout pass.
                public boolean keyboardShown;
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    observedView.getWindowVisibleDisplayFrame(r);
                    // Example: view bottom 2200 and visible frame bottom 1400 give 800, which is
                    // above 150 and counts as shown.
                    int newHeight = observedView.getBottom() - r.bottom;
                    // heights above the threshold mean the keyboard is shown
                    if (newHeight > keyboardThreshold) {
                        if (!keyboardShown) {
                            keyboardShown = true; //键盘显示
                            if (keyboardHeight != newHeight) {
                                // Heights are stored under the portrait key whatever the current
                                // orientation.
                                saveHeight(Configuration.ORIENTATION_PORTRAIT, newHeight);
                            }
                            notifyListener(newHeight, listenerRef);
                        }
                    } else {
                        if (keyboardShown) {
                            keyboardShown = false;
                            // On hide, the remaining difference is reported, which may be 0 or a
                            // small positive value.
                            notifyListener(newHeight, listenerRef);
                        }
                    }
                }
            });
        }
    }

    /**
     * Load saved soft input height
     * @param orientation current orientation
     * @return loaded soft input height
     */
    public static int loadSavedHeight(int orientation) {
        // Returns -1 when nothing is stored or for any orientation other than landscape or
        // portrait.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return PrefsStore.getInt(landscapeHeightKey, unknownHeight);
            case Configuration.ORIENTATION_PORTRAIT:
                return PrefsStore.getInt(portraitHeightKey, unknownHeight);
            default:
                return unknownHeight;
        }
    }

    /**
     * Save place holder height by orientation
     * @param orientation display orientation
     * @param height soft input height
     */
    public static void saveHeight(int orientation, int height) {
        // Writes both the static field and the stored preference. Other orientations change
        // nothing.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                landscapeHeight = height;
                PrefsStore.putInt(landscapeHeightKey, height);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                portraitHeight = height;
                PrefsStore.putInt(portraitHeightKey, height);
                break;
            default:
                break;
        }
    }

    /**
     * Get minimum side of the screen
     *
     * @param context context
     * @return minimum side of the screen
     */
    public static int getMinScreenSize(Context context) {
        // Equals the portrait width whatever the current orientation.
        return Math.min(ScreenUtil.getScreenWidth2(context), ScreenUtil.getScreenHeight2(context));
    }

    /**
     * Get maximum side of the screen
     *
     * @param context context
     * @return maximum side of the screen
     */
    public static int getMaxScreenSize(Context context) {
        return Math.max(ScreenUtil.getScreenWidth2(context), ScreenUtil.getScreenHeight2(context));
    }

    public final void notifyListener(int newHeight, @NonNull SoftInputListener listener) {
        // Negative heights, including unknownHeight (-1), never reach the listener.
        if (newHeight >= 0) {
            listener.onHeightChanged(newHeight);
        }
    }

    /**
     * Soft input height listener
     */
    public interface SoftInputListener {
        /**
         * Notify holder height.
         * Fire on every time when holder height changed.
         * @param height current height of view
         */
        void onHeightChanged(int height);
    }
}
