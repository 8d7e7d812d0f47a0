/*
 * Handles the retry button on the web error view. It reloads the page, hides the error view, and
 * sets the fragment's title bar and status bar back to match its hide-nav-bar setting.
 */
package com.elvitia.h5;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import app.clicks.DoubleClickUtil;

public class RetryClickListener implements View.OnClickListener {
    private final WebView webView;
    private final H5WebClient h5WebClient;

    public RetryClickListener(H5WebClient h5WebClient, WebView webView) {
        this.h5WebClient = h5WebClient;
        this.webView = webView;
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped, so one retry triggers one reload.
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        webView.reload();
        H5WebClient.getEmptyView(h5WebClient).setVisibility(View.GONE);
        // The store fragment keeps its own bars. Others show the title bar unless navigation is
        // hidden, and go immersive exactly when it is hidden.
        if (!TextUtils.equals("com.velrelor.shanhai.StoreFragment", h5WebClient.webViewFragment.getClass().getName())) {
            WebViewFragment.getBindingForRetry(h5WebClient.webViewFragment).layoutWebTitle.getRoot().setVisibility(WebViewFragment.isHideNavBarOf(h5WebClient.webViewFragment) ? View.GONE : View.VISIBLE);
            h5WebClient.webViewFragment.setImmersiveStatusBar(h5WebClient.webViewFragment.getActivity(), WebViewFragment.isHideNavBarOf(h5WebClient.webViewFragment));
        }

    }
}
