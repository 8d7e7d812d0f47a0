/*
 * Handles taps on the retry button of the error overlay built by H5WebViewClient. It reloads the
 * WebView, hides the overlay, and restores the bars the error handler changed.
 */
package com.rallerel.imgo.h5;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.rallerel.imgo.mgwebview.databinding.LayoutWebviewFragmentBinding;

import common.widget.click.util.FastClickUtil;

/**
 * 重试按钮的点击监听
 */
public class RetryClickListener implements View.OnClickListener{

    public final H5WebViewClient client;

    public final WebView webView;

    public RetryClickListener(H5WebViewClient h5WebViewClient, WebView webView) {
        this.client = h5WebViewClient;
        this.webView = webView;
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that FastClickUtil counts as too quick, so a burst of taps triggers one
        // reload.
        if(FastClickUtil.isFastClick()){
            return;
        }
        webView.reload();
        // The overlay is hidden, not removed, and the next error detaches it before adding a new
        // one.
        client.getErrorView().setVisibility(View.GONE);
        // Returns the title bar and status bar to what the fragment's hideNavBar argument asks
        // for.
        if(!TextUtils.equals("com.velrelor.shanhai.StoreFragment", client.fragment.getClass().getName())) {
            ((LayoutWebviewFragmentBinding) WebViewFragment.bindingForRetry(client.fragment)).layoutWebTitle.getRoot().setVisibility(WebViewFragment.isHideNavBar(client.fragment) ? View.GONE : View.VISIBLE);
            WebViewFragment.applyImmersiveStatusBar(client.fragment.getActivity(), WebViewFragment.isHideNavBar(client.fragment));
        }
    }
}
