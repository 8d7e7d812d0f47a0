package bridge;

import app.net.callback.ResponseCallback;

/**
 * Handles one message that the page's JS bridge sends to native code; the answer for the page
 * goes to callback.
 */
public interface BridgeHandler {
    void handle(String data, ResponseCallback callback);
}
