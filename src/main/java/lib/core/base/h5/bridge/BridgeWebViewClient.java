package lib.core.base.h5.bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallerel.imgo.h5.jsbridge.BridgeWebView;

import bridge.BridgeMessage;

/**
 * Web view client of the older JS bridge (com.rallerel.imgo.h5.jsbridge.BridgeWebView), on the
 * same "yy://" URLs as bridge.BridgeWebViewClient: "yy://return/..." answers a native call, any
 * other "yy://" URL says that the page's queue has messages. Messages queued before the page
 * finished loading are sent then.
 */
public class BridgeWebViewClient extends WebViewClient {

    public final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decoded = bridge.BridgeWebViewClient.decode(url);
        if (decoded.startsWith(bridge.BridgeWebViewClient.RETURN_DATA)) {
            webView.handleCallbackResponse(decoded);
            return true;
        }
        if (decoded.startsWith(bridge.BridgeWebViewClient.SCHEME)) {
            webView.flushMessageQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.getStartupMessage() != null) {
            for (BridgeMessage message : webView.getStartupMessage()) {
                webView.dispatchToJs(message);
            }
            webView.setStartupMessage(null);
        }
    }
}
