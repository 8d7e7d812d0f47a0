package lib.core.base.h5.bridge;

import app.net.callback.ResponseCallback;

/**
 * Receives the answer of one JS bridge call. It is a ResponseCallback too, so the bridge hands it
 * to any BridgeHandler; both forms of answer reach onCallBack.
 */
public interface CallBackFunction extends ResponseCallback {
    void onCallBack(String data);

    @Override
    default void onResponse(String response) {
        onCallBack(response);
    }
}
