package ui.toast;

/**
 * Notified when the host window is shown and again when dismissed.
 */
public interface ToastStateCallback {

    /** Toast 显示的时候调用 */
    void onShow(FloatWindowHost toast);

    /** Toast 消失的时候调用 */
    void onDismiss(FloatWindowHost toast);
}
