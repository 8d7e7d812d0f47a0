package app.callback;

/**
 * Told the data that the NFC session read.
 */
public interface DataCallback extends ResultCallback {
    void onData(String data);
}
