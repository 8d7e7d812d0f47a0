/*
 * Groups the page-level load events a listener receives: load start with favicon, load finish,
 * each resource load, and network and HTTP errors.
 */
package app.h5;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * Signatures match WebViewClient's page callbacks; only onPageFinished marks its view as
 * non-null.
 */
public interface WebViewEvents {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(@NonNull WebView view, String url);

    void onLoadResource(WebView view, String url);

    /**
     * Uses the older form with an integer error code and string URL, not the WebResourceRequest
     * and WebResourceError form.
     */
    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

}
