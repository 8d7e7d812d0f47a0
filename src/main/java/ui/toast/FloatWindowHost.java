package ui.toast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small window floating over an activity (a custom toast): its layout is shown in a window of
 * the activity's window manager, and goes away after its duration, or when the activity finishes.
 * Setters return the host for chaining; show it once it is set up.
 */
public class FloatWindowHost {

    public final Activity activity;
    public final WindowManager windowManager;
    public final WindowManager.LayoutParams layoutParams;
    public final FrameLayout decorView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActivityToastWatcher watcher;
    /** Milliseconds shown before dismissing itself; 0 keeps it until dismiss. */
    public int duration;
    public boolean showing;
    public WeakToastDismisser dismisser;

    public FloatWindowHost(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        this.decorView = new FrameLayout(activity);
        this.layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.watcher = new ActivityToastWatcher(this, activity);
    }

    /**
     * The content of the window, replacing any earlier one.
     */
    public FloatWindowHost setLayout(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutId, decorView, true);
        if (isShowing()) {
            update();
        }
        return this;
    }

    public FloatWindowHost setGravity(int gravity) {
        layoutParams.gravity = gravity;
        return this;
    }

    public FloatWindowHost setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Window animation style, e.g. android.R.style.Animation_Toast.
     */
    public FloatWindowHost setAnimation(int styleId) {
        layoutParams.windowAnimations = styleId;
        return this;
    }

    /**
     * Sets the text of the TextView with the id in the layout.
     */
    public FloatWindowHost setText(int viewId, CharSequence text) {
        View view = decorView.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public void show() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (showing) {
            update();
        } else {
            if (decorView.getParent() != null) {
                ((ViewGroup) decorView.getParent()).removeView(decorView);
            }
            windowManager.addView(decorView, layoutParams);
            showing = true;
            watcher.registerCallbacks();
        }
        if (dismisser != null) {
            handler.removeCallbacks(dismisser);
        }
        if (duration > 0) {
            dismisser = new WeakToastDismisser(this);
            handler.postDelayed(dismisser, duration);
        }
    }

    public void update() {
        if (showing) {
            windowManager.updateViewLayout(decorView, layoutParams);
        }
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        if (dismisser != null) {
            handler.removeCallbacks(dismisser);
            dismisser = null;
        }
        try {
            windowManager.removeViewImmediate(decorView);
        } catch (IllegalArgumentException ignored) {
            // the window is already gone with its activity
        }
        showing = false;
        if (watcher.activity != null) {
            watcher.unregisterCallbacks();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public View getView() {
        return decorView;
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
