/*
 * Displays a MangliToast's view by adding it straight to the window manager instead of through
 * Toast.show, and removes it after a fixed delay. The constructor builds the toast, its window
 * layout and a handler. show adds the view and starts a Timer; its background task messages the
 * handler, which runs dismiss on the handler's thread. dismiss removes the view, cancels the timer
 * and the last shown toast and nulls the references, so an instance cannot be shown again
 * afterwards.
 */
package app.toast;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class WindowToast {

    public WindowManager windowManager;
    public View toastView;
    public MangliToast toast;

    public WindowToast(Context context, CharSequence text, int duration, int type) {
        windowManager = (WindowManager) context.getSystemService("window");
        this.toast = MangliToast.make(context, text, duration, type);
        // Only LENGTH_SHORT maps to 2000 ms; every other value, including LENGTH_LONG, gives 3500
        // ms.
        durationMs = duration == Toast.LENGTH_SHORT ? 2000 : 3500;
        toastView = this.toast.getView();

        layoutParams = new WindowManager.LayoutParams();

        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = -1;
        layoutParams.setTitle("EToast");
        // The window takes no focus or touches, so input passes to what lies beneath; it also
        // keeps the screen on and is marked secure.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SECURE
                ;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        layoutParams.y = 200;
        if (handler == null) {
            // The no-argument Handler binds to the constructing thread's Looper, so the
            // constructor must run on a thread that has one.
            handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    dismiss();
                }
            };
        }
    }

    public void dismiss() {
        try {
            if (windowManager != null) {
                windowManager.removeView(toastView);
            }
        } catch (IllegalArgumentException e) {
            // view was not attached to the window
        }
        if (timer != null) {
            timer.cancel();
        }
        // Cancelling the last shown MangliToast also clears MangliToast's static view references
        // when it is still the current one.
        if (previousToast != null) {
            previousToast.cancel();
        }

        timer = null;
        toast = null;
        previousToast = null;
        toastView = null;
        handler = null;
        windowManager = null;
    }

    public Handler handler;
    public int durationMs;
    /**
     * This field is static, so it holds the toast of whichever instance showed last, and any
     * instance's dismiss cancels it.
     */
    public static Toast previousToast;
    public Timer timer;
    public WindowManager.LayoutParams layoutParams;

    public void show() {

        previousToast = this.toast;
        // Needs the manager and view set by the constructor; after dismiss both are null, so show
        // must not be called again on the same instance.
        windowManager.addView(toastView, layoutParams);
        if (handler == null) {
            handler = new Handler() {

                @Override
                public void handleMessage(Message msg) {

                    dismiss();
                }
            };
        }
        timer = new Timer();
        // after the duration, the handler removes the view
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread, so it only sends a message and leaves the
                // view removal to the handler. The null check skips sending once dismiss has run.
                if (getHandler() != null) {
                    getHandler().sendEmptyMessage(1);
                }
            }
        }, durationMs);
    }

    public Handler getHandler() {

        return handler;
    }
}
