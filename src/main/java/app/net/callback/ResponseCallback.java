package app.net.callback;

/**
 * Gets the answer that the other side of the JS bridge sent back.
 */
public interface ResponseCallback {
    void onResponse(String response);
}
