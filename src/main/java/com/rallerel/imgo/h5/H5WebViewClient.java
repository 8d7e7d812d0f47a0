/*
 * Adapts WebView page events for a WebViewFragment. When a page starts, it sets the title bar and
 * status bar from an isHideNavBar query value or from the fragment's own flag. Short page titles
 * go into the title bar, and URL loads go to a deep link, to an external opener, or back to the
 * WebView. On a load error it lays an EmptyView with a retry button over the WebView, and the
 * RetryClickListener attached to that button hides the view again through getErrorView.
 */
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
import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.EmptyView;

import app.common.DeepLinkRouter;
import app.h5.H5WebAdapter;
import app.util.AppUtils;
import app.util.StringChecks;

public class H5WebViewClient extends H5WebAdapter {
    /**
     * The overlay now attached to the WebView, or null before the first error.
     */
    private EmptyView errorView;

    public final WebViewFragment fragment;

    public H5WebViewClient(WebViewFragment webViewFragment) {
        fragment = webViewFragment;
    }

    @Override
    public void onReceivedError2(WebView webView, int errorCode, String description, String failingUrl){
        super.onReceivedError2(webView, errorCode, description, failingUrl);

        if (webView != null) {
            // Detaches the previous overlay first, so repeated errors do not stack full-size
            // EmptyViews.
            if (errorView != null && errorView.getParent() != null) {
                webView.removeView(errorView);
            }
            errorView = null;

            errorView = new EmptyView(webView.getContext());

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            errorView.setEmptyImage(fragment.getResources().getDrawable(R.drawable.ic_no_net));
            errorView.setEmptyText(fragment.getString(com.rallerel.imgo.mgwebview.R.string.empty_load_fail));
            errorView.setRetryBtn(new RetryClickListener(this, webView));
            // A fragment whose class is exactly com.velrelor.shanhai.StoreFragment keeps its bars
            // as they are. Every other fragment gets a visible title bar and a non-immersive
            // status bar while the error shows.
            if(!TextUtils.equals("com.velrelor.shanhai.StoreFragment", fragment.getClass().getName())) {
                WebViewFragment.applyImmersiveStatusBar(fragment.getActivity(), false);
                ((LayoutWebviewFragmentBinding) WebViewFragment.bindingForError(fragment)).layoutWebTitle.getRoot().setVisibility(View.VISIBLE);
            }
            webView.addView(errorView, params);
        }
    }

    @Override
    public void onPageStarted2(WebView webView, String url, Bitmap bitmap) {
        if (fragment.isDetached()) {
            return;
        }
        if (!TextUtils.isEmpty(url) && fragment.isPageTitleEnabled()) {
            Uri uri = Uri.parse(url);
            // Only the exact value "1" hides the bar. The fragment's hideNavBar argument still
            // forces hiding, so ...?isHideNavBar=0 is hidden if newInstance got true.
            boolean isHideNavBar = TextUtils.equals(uri.getQueryParameter(WebViewFragment.HIDE_NAV_BAR_KEY), "1");
            if(WebViewFragment.isHideNavBar(fragment)){
                isHideNavBar = true;
            }
            fragment.setTitleBarVisible(isHideNavBar);
            // Only the hide case changes the status bar here.
            if(isHideNavBar){
                WebViewFragment.applyImmersiveStatusBar(fragment.getActivity(), isHideNavBar);
            }
        }
    }

    @Override
    public void setTitle(@Nullable String title) {
        super.setTitle(title);
        if(!TextUtils.isEmpty(title) && !title.startsWith("http") && title.length() <= 40){
            ((LayoutWebviewFragmentBinding) WebViewFragment.bindingForTitle(fragment)).layoutWebTitle.tvTitle.setText(title);
        }
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // Returning false lets the WebView load the URL itself.
        if (fragment.isDetached()) {
            return false;
        }
        if (url.startsWith("chrome://")) {
            return false;
        } else if (!TextUtils.isEmpty(url) && url.startsWith("dm")) {
            ARouter.getInstance().build(DeepLinkRouter.resolve(url)).navigation(fragment.getActivity());
            return true;
        } else if (StringChecks.isWebUrl(url)) {
            AppUtils.openUrl(WebViewFragment.getHostActivity(fragment), url);
            return true;
        }
        return false;
    }

    /**
     * RetryClickListener reads this after a retry, so it is null until the first error.
     */
    public final EmptyView getErrorView(){
        return errorView;
    }
}
