package app.callback;

/**
 * Told when the screen was refreshed.
 */
public interface SuccessCallback extends ResultCallback {
    void onRefreshStatusSuccess();
}
