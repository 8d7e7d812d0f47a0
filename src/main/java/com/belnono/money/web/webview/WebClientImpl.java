/*
 * Wraps a WebView's chrome and view clients so the view keeps its own progress handling while the
 * page's owner supplies the outer clients. The WebView is given innerChromeClient and
 * innerViewClient, which do their own work and then forward each call to whichever outer client
 * was set last. setWebChromeClient and setWebViewClient may be called at any time, and null falls
 * back to a default. The file chooser shares filePathCallback between onShowFileChooser, which
 * stores it, and onChooserDataResult, which the hosting Activity must call from its activity
 * result to deliver the pick and clear it.
 */
package com.belnono.money.web.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * The clients a ProgressWebView installs: they move the progress bar (hidden at 100) and pass
 * every call on to the clients the page's owner sets (a SafeWebViewClient until then). A file
 * chooser the page opens is answered through onChooserDataResult with request code 555.
 */
public class WebClientImpl {
    /**
     * The request code given to startActivityForResult; the Activity's result must carry it back
     * into onChooserDataResult.
     */
    public static final int REQUEST_FILE_CHOOSER = 555;

    /**
     * Only an Activity context can open the chooser; any other context makes onShowFileChooser
     * decline.
     */
    private final Context context;
    /**
     * May be null, in which case progress only goes to the outer client.
     */
    private final ProgressBar progressBar;
    /**
     * Both outer clients start as defaults and the setters replace null with a default, so the
     * forwarders never call through null.
     */
    private WebChromeClient outerChromeClient = new WebChromeClient();
    private WebViewClient outerViewClient = new SafeWebViewClient();
    /**
     * Non-null only from a chooser's start until its result arrives or its start fails.
     */
    private ValueCallback<Uri[]> filePathCallback;

    private final WebChromeClient innerChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // Example: progress 60 shows the bar at 60, and 100 hides it until a later load
                // reports less than 100.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            outerChromeClient.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            outerChromeClient.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            outerChromeClient.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return outerChromeClient.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return outerChromeClient.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return outerChromeClient.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return outerChromeClient.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // The outer client is asked first; if it takes the chooser, this class stores no
            // callback.
            if (outerChromeClient.onShowFileChooser(webView, callback, params)) {
                return true;
            }
            // Returning false tells WebView the request was not handled.
            if (!(context instanceof Activity)) {
                return false;
            }
            // A chooser still waiting is answered with null first, so that earlier request is not
            // left without a reply.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            // If no activity can take the chooser intent, the stored callback is dropped and
            // WebView is told the request was not handled.
            try {
                ((Activity) context).startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
            } catch (Exception e) {
                filePathCallback = null;
                return false;
            }
            return true;
        }
    };

    private final WebViewClient innerViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return outerViewClient.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The request is reduced to its URL, so the outer client is only ever called through
            // its String overload.
            return outerViewClient.shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            outerViewClient.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            outerViewClient.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            outerViewClient.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The outer client decides what to do with the handler.
            outerViewClient.onReceivedSslError(view, handler, error);
        }
    };

    public WebClientImpl(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    public WebChromeClient getInnerWebChromeClient() {
        return innerChromeClient;
    }

    public WebViewClient getInnerWebViewClient() {
        return innerViewClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        outerChromeClient = client == null ? new WebChromeClient() : client;
    }

    public void setWebViewClient(WebViewClient client) {
        outerViewClient = client == null ? new SafeWebViewClient() : client;
    }

    /** Answers the page's file chooser; true when the result was for it. */
    public boolean onChooserDataResult(int requestCode, int resultCode, Intent data) {
        // Results for other codes, or with no chooser pending, return false so the caller can
        // handle them itself.
        if (filePathCallback == null || (requestCode != REQUEST_FILE_CHOOSER && requestCode != 554)) {
            return false;
        }
        // parseResult turns the returned intent into the array of picked Uris and gives null for a
        // cancelled pick.
        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        // Cleared after delivery so this callback is answered only once.
        filePathCallback = null;
        return true;
    }
}
