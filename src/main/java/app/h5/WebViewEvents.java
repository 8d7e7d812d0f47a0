package app.h5;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

/**
 * Signatures match WebViewClient's page callbacks; only onPageFinished2 marks its view as
 * non-null.
 */
public interface WebViewEvents {

    void onPageStarted2(WebView view, String url, Bitmap favicon);

    void onPageFinished2(@NonNull WebView view, String url);

    void onLoadResource2(WebView view, String url);

    void onReceivedError2(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedHttpError2(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

}
