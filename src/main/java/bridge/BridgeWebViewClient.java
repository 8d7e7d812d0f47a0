package bridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvitia.h5.jsbridge.BridgeWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Web view client of the JS bridge. The page talks to native code by loading "yy://" URLs:
 * "yy://return/..." carries the answer to a native call, any other "yy://" URL says that the page's
 * message queue has messages to fetch. Once a page has finished loading, the messages queued
 * before it are sent and later ones go out at once.
 */
public class BridgeWebViewClient extends WebViewClient {
    public static final String SCHEME = "yy://";
    public static final String RETURN_DATA = SCHEME + "return/";

    public final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String decoded = decode(url);
        if (decoded.startsWith(RETURN_DATA)) {
            webView.handleResponse(decoded);
            return true;
        }
        if (decoded.startsWith(SCHEME)) {
            webView.fetchQueue();
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView.getStartupMessage() != null) {
            for (BridgeMessage message : webView.getStartupMessage()) {
                webView.dispatchMessage(message);
            }
            webView.setStartupMessage(null);
        }
    }

    /** The URL as the page wrote it: percent-decoded, a literal '+' kept. */
    public static String decode(String url) {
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
