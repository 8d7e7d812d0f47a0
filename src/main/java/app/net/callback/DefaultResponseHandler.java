/*
 * Bridge handler that ignores the request and replies with a fixed string when a callback is
 * given.
 */
package app.net.callback;

import bridge.BridgeHandler;

// 默认响应处理器
public class DefaultResponseHandler implements BridgeHandler {
    @Override
    public void handle(String request, ResponseCallback callback) {
        // 默认处理响应
        if (callback != null) {
            callback.onResponse("DefaultHandler response data");
        }
    }
}
