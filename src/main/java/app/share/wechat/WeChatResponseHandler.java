/*
 * Lazily created single instance that forwards each WeChat callback response to
 * WeChatShareHandler.handleResponse.
 */
package app.share.wechat;

import app.share5.ShareHelper;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WeChatResponseHandler {

    public static WeChatResponseHandler instance;

    public static WeChatResponseHandler getInstance() {
        // Created on the first call; later calls get the same object.
        if (instance == null) {
            instance = new WeChatResponseHandler();
        }
        return instance;
    }

    public void onResponse(BaseResp baseResp) {
        if (ShareHelper.weChatShare != null) {
            WeChatShareHandler.handleResponse(baseResp);
        } else {
            WeChatShareHandler.handleResponse(baseResp);
        }
    }
}
