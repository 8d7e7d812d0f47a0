/*
 * Turns web view lifecycle events into updates on the owning WebViewFragment: the title bar and
 * status bar on page start, the page title, a progress bar and close button, and a full-size error
 * view with a retry button. It reads and writes the fragment's view binding through the fragment's
 * static accessors. It hands non-web links out of the page: "dm" URLs go to the in-app router, and
 * web URLs go to AppUtils.openUrl. The error view it creates is shared with RetryClickListener,
 * which hides it again on retry.
 */
package com.elvitia.h5;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.R;
import com.elvitia.basecore.ui.customview.EmptyView;

import app.common.DeepLinkRouter;
import app.h5.H5WebAdapter;
import app.util.AppUtils;
import app.util.Logger;
import app.util.StringChecks;

public class H5WebClient extends H5WebAdapter {
    public final WebViewFragment webViewFragment;

    /**
     * Current error overlay. Each new error removes the previous one from the web view before
     * adding a fresh one.
     */
    public EmptyView emptyView;

    public H5WebClient(WebViewFragment webCoreFragment) {
        this.webViewFragment = webCoreFragment;
    }


    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {


        // A detached fragment gets no title-bar changes.
        if (webViewFragment.isDetached()) {
            return;
        }

        // The page hides the bar with isHideNavBar=1 in its query, or the fragment forces it; for
        // example, "?isHideNavBar=0" still hides the bar when the fragment flag is set. The
        // immersive status bar is only switched on here, never off.
        if (!TextUtils.isEmpty(url) && webViewFragment.shouldUpdateNavBar()) {
            Uri uri = Uri.parse(url);
            String isHideNavBar = uri.getQueryParameter("isHideNavBar");
            boolean hide = TextUtils.equals(isHideNavBar, "1");
            if (WebViewFragment.isHideNavBarOf(webViewFragment)) {
                hide = true;
            }
            webViewFragment.updateTitleBar(hide);
            if (hide) {
                webViewFragment.setImmersiveStatusBar(webViewFragment.getActivity(), hide);
            }
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        webViewFragment.onPageLoaded();
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        if (webViewFragment.isDetached()) {
            return false;
        }
        if (url.startsWith("chrome://")) {
            // 这是Android上chrome个webview相关的scheme

            return false;
        }
        if (!TextUtils.isEmpty(url) && url.startsWith("dm")) {
            Uri path = DeepLinkRouter.resolve(url);
            ARouter.getInstance().build(path).navigation(webViewFragment.getActivity());
            return true;
        } else if (StringChecks.isWebUrl(url)) {
            AppUtils.openUrl(WebViewFragment.getHostActivity(webViewFragment), url);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String title) {
        super.setTitle(title);
        if (!TextUtils.isEmpty(title)) {
            // Titles that start with "http" or are longer than 40 characters are ignored, so a
            // 41-character title leaves the previous text shown.
            if (!title.startsWith("http") && title.length() <= 40) {
                WebViewFragment.getBindingForTitle(webViewFragment).layoutWebTitle.tvTitle.setText(title);
            }
        }
    }


    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (webView == null) {
            return;
        }
        if (emptyView != null && emptyView.getParent() != null) {
            webView.removeView(emptyView);
        }
        emptyView = null;
        emptyView = new EmptyView(webView.getContext());
        RelativeLayout.LayoutParams emptyViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setEmptyImage(webViewFragment.getResources().getDrawable(R.drawable.ic_no_net));
        emptyView.setEmptyText(webViewFragment.getString(com.elvitia.mgwebview.R.string.empty_load_fail));
        emptyView.setRetryBtn(new RetryClickListener(this, webView));
        // These two fragment classes keep their own status bar and title bar. Every other host
        // gets the title bar shown and the immersive layout turned off.
        if (!TextUtils.equals("com.velrelor.shanhai.StoreFragment", webViewFragment.getClass().getName()) &&
                !TextUtils.equals("com.elvitia.mylibrary.HomeWebviewFragment", webViewFragment.getClass().getName())) {
            webViewFragment.setImmersiveStatusBar(webViewFragment.getActivity(), false);
            WebViewFragment.getBindingForError(webViewFragment).layoutWebTitle.getRoot().setVisibility(View.VISIBLE);
        }
        webView.addView(emptyView, emptyViewParams);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.log(WebViewFragment.getLogTag(webViewFragment), "newProgress" + newProgress);
        // At 100 the bar hides, and the close button appears only if the web view has history to
        // go back to. Below 100 the bar is shown again if it was hidden, then updated.
        if (newProgress == 100) {
            WebViewFragment.getBindingForProgress(webViewFragment).layoutWebTitle.webProgress.setVisibility(View.GONE);
            WebViewFragment.getBindingForCloseButton(webViewFragment).layoutWebTitle.ivClose.setVisibility(WebViewFragment.getBindingForBackState(webViewFragment).webview.canGoBack() ? View.VISIBLE : View.GONE);

        } else {
            if (WebViewFragment.getBindingForProgressCheck(webViewFragment).layoutWebTitle.webProgress.getVisibility() == View.GONE) {
                WebViewFragment.getBindingForProgressShow(webViewFragment).layoutWebTitle.webProgress.setVisibility(View.VISIBLE);
            }
            WebViewFragment.getBindingForProgressUpdate(webViewFragment).layoutWebTitle.webProgress.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    public static EmptyView getEmptyView(H5WebClient client) {
        return client.emptyView;
    }

}
