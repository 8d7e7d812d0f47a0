package com.belnono.money.web.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belnono.common.config.SchemeManager;

/**
 * Keeps web pages (http, https, about, file, data) inside the WebView, opens the wallet's own
 * scheme (a page's redirectUri back to a wallet screen) through SchemeManager, and hands any other
 * scheme (tel:, mailto:, app links) to the system as a browsable link. A page with a bad
 * certificate is not loaded.
 */
public class SafeWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")
                || scheme.equalsIgnoreCase("about") || scheme.equalsIgnoreCase("file")
                || scheme.equalsIgnoreCase("data")) {
            return false;
        }
        if (scheme.equals(SchemeManager.BASE_PROTOCOL)) {
            SchemeManager.getInstance().jumpToActivity(view.getContext(), url);
            return true;
        }
        try {
            Intent intent = scheme.equalsIgnoreCase("intent")
                    ? Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
