package lib.core.base.h5.bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rallerel.imgo.h5.jsbridge.BridgeWebView;

import bridge.BridgeMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Web view client of the JS bridge. "yy://return/..." URLs carry the page's answers to native
 * calls, any other "yy://" URL says that the page's message queue has messages to fetch. Once a
 * page has finished loading, the messages queued before it are sent.
 */
public class BridgeWebViewClient extends WebViewClient {
    public final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decoded = decode(url);
        if (decoded.startsWith(BridgeUtil.RETURN_DATA)) {
            webView.handleCallbackResponse(decoded);
            return true;
        }
        if (decoded.startsWith(BridgeUtil.SCHEME)) {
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

    private static String decode(String url) {
        if (url == null) {
            return "";
        }
        try {
            return URLDecoder.decode(url.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }
}
