package com.rallerel.imgo.h5;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.mgwebview.databinding.LayoutWebviewFragmentBinding;
import com.cyvenor.basecore.R;
import com.cyvenor.basecore.ui.customview.EmptyView;

import lib.app.common.util.JumpUrlParser;
import lib.web.core.h5.callback.H5LifeCycleCallback;
import lib.web.core.util.JumpUtil;
import lib.web.core.util.UrlUtil;

public class H5WebViewClient extends H5LifeCycleCallback {
    private EmptyView errorView;

    public final WebViewFragment fragment;

    public H5WebViewClient(WebViewFragment webViewFragment) {
        fragment = webViewFragment;
    }

    @Override
    public void onLoadError(WebView webView, int errorCode, String description, String failingUrl){
        super.onLoadError(webView, errorCode, description, failingUrl);

        if (webView != null) {
            if (errorView != null && errorView.getParent() != null) {
                webView.removeView(errorView);
            }
            errorView = null;

            errorView = new EmptyView(webView.getContext());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorView.setEmptyImage(fragment.getResources().getDrawable(R.drawable.ic_no_net));
            errorView.setEmptyText(fragment.getString(com.rallerel.imgo.mgwebview.R.string.empty_load_fail));
            errorView.setRetryBtn(new RetryClickListener(this, webView));
            if(!TextUtils.equals("com.velrelor.shanhai.StoreFragment", fragment.getClass().getName())) {
                WebViewFragment.applyImmersiveStatusBar(fragment.getActivity(), false);
                ((LayoutWebviewFragmentBinding) WebViewFragment.bindingForError(fragment)).layoutWebTitle.getRoot().setVisibility(View.VISIBLE);
            }
            webView.addView(errorView, params);
        }
    }

    @Override
    public void onPageStart(WebView webView, String url, Bitmap bitmap) {
        if (fragment.isDetached()) {
            return;
        }
        if (!TextUtils.isEmpty(url) && fragment.isPageTitleEnabled()) {
            Uri uri = Uri.parse(url);
            boolean isHideNavBar = TextUtils.equals(uri.getQueryParameter(WebViewFragment.HIDE_NAV_BAR_KEY), "1");
            if(WebViewFragment.isHideNavBar(fragment)){
                isHideNavBar = true;
            }
            fragment.setTitleBarVisible(isHideNavBar);
            if(isHideNavBar){
                WebViewFragment.applyImmersiveStatusBar(fragment.getActivity(), isHideNavBar);
            }
        }
    }

    @Override
    public void onTitleReceived(@Nullable String title) {
        super.onTitleReceived(title);
        if(!TextUtils.isEmpty(title) && !title.startsWith("http") && title.length() <= 40){
            ((LayoutWebviewFragmentBinding) WebViewFragment.bindingForTitle(fragment)).layoutWebTitle.tvTitle.setText(title);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        if (fragment.isDetached()) {
            return false;
        }
        if (url.startsWith("chrome://")) {
            return false;
        } else if (!TextUtils.isEmpty(url) && url.startsWith("dm")) {
            ARouter.getInstance().build(JumpUrlParser.parse(url)).navigation(fragment.getActivity());
            return true;
        } else if (UrlUtil.isSchemeUrl(url)) {
            JumpUtil.openScheme(WebViewFragment.getHostActivity(fragment), url);
            return true;
        }
        return false;
    }

    public final EmptyView getErrorView(){
        return errorView;
    }
}
