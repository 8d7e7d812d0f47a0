/*
 * Response callback that discards every response it receives.
 */
package app.net.callback;

// 空响应
public class EmptyResponseCallback implements ResponseCallback {
    @Override
    public void onResponse(String response) {
        // 不做任何处理
    }
}
