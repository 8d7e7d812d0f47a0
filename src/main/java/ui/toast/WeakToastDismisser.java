/*
 * Runnable that dismisses a window host only if it is still showing. The host is held weakly, so a
 * pending post does not keep it reachable, and once collected the run does nothing.
 */
package ui.toast;

import java.lang.ref.WeakReference;

public final class WeakToastDismisser extends WeakReference<FloatWindowHost> implements Runnable {

    public WeakToastDismisser(FloatWindowHost toast) {
        super(toast);
    }

    @Override
    public void run() {
        FloatWindowHost toast = get();
        if (toast != null && toast.isShowing()) {
            toast.dismiss();
        }
    }
}
