package app.listener;

/**
 * Told which button of a game dialog was tapped.
 */
public interface DialogListener {
    void onConfirm();

    void onCancel();

    void onClose();
}
