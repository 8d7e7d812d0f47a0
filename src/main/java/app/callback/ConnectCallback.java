package app.callback;

/**
 * Told when the NFC tag is connected.
 */
public interface ConnectCallback extends ResultCallback {
    void onConnected();
}
