package app.callback;

/**
 * Told the device information that was read (comma separated) after it was uploaded.
 */
public interface UploadCallback extends ResultCallback {
    void onReadVersionSuccess(String result);
}
