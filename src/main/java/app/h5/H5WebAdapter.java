/*
 * Implements every H5WebController and WebViewEvents method with an empty body, and each boolean
 * query returns false. A subclass can override only the callbacks it needs while the rest stay
 * no-ops.
 */
package app.h5;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class H5WebAdapter implements H5WebController {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean valueOnly) {

    }

    @Override
    public void reload2() {

    }

    @Override
    public void setFullScreen(boolean fullScreen) {

    }

    @Override
    public void setTitle(@Nullable String title) {

    }

    @Override
    public void setRefreshEnabled(boolean enabled) {

    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause4() {

    }

    @Override
    public void setActivity(@Nullable Activity activity) {

    }

    @Override
    public void setCloseActivity(boolean closeActivity) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(@NonNull WebView view, String url) {

    }

    @Override
    public void onLoadResource(WebView view, String url) {

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }

    /**
     * The callback is discarded, so this adapter never invokes any line start or end hooks.
     */
    @Override
    public void setH5PersonLineCallback(H5PersonLineCallback callback) {

    }

    /**
     * Ignores the URL, so nothing is loaded from here.
     */
    @Override
    public void loadUrl(String url) {

    }

    /**
     * Reports no back history, so a caller that checks this before goBack never calls goBack
     * through this adapter.
     */
    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void goBack() {

    }

    /**
     * Returns false whatever the detail, so the loss of the render process is never reported as
     * handled here.
     */
    @Override
    public boolean onRenderProcessGone(RenderProcessGoneDetail detail) {
        return false;
    }

    /**
     * Returns false for every URL, null included, so no URL is reported as intercepted.
     */
    @Override
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public void setH5LifeCycleCallback(H5WebController callback) {

    }

}
