package app.callback;

/**
 * Told when the NFC session's work is complete.
 */
public interface CompleteCallback extends ResultCallback {
    void onComplete();
}
