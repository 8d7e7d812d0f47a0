/*
 * Shows a web page in a WebView with a header title and back button, taking the address and
 * starting title from the launching intent. onCreate sets the layout. initViews then looks up the
 * views and configures the WebView. Only after that does loadIntentUrl read the extras and load
 * the page, because it writes to both views. Links the page follows are reloaded in the same
 * WebView, except addresses starting with "imgoauth", which go to another app before the activity
 * closes. Certificate errors are put to the user in a dialog, and page titles replace the header
 * text.
 */
package com.cyvenor.mangopass.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvenor.mangopass.R;

public class MgtvNormalWebActivity extends Activity {
    /**
     * Intent extra key under which the caller passes the address to open; the starting title uses
     * the separate "title" key.
     */
    public static final String URL_KEY = "key_url";
    public WebView webView;
    /**
     * Address read from the intent; when it is null or empty, loadIntentUrl finishes the activity
     * instead of loading anything.
     */
    public String url;
    public TextView titleView;

    /**
     * Requires webView to be assigned, so initViews calls it right after findViewById. The
     * installed clients keep navigation inside this view and push page titles into the header.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSavePassword(false);
        //关于WebView文件域安全问题，默认允许通过file URL 加载 file协议URL。为关闭该功能，可以使用allowFileAccess接口
        settings.setAllowFileAccess(false);
        webView.setWebViewClient(new SslWebViewClient());
        webView.setWebChromeClient(titleChromeClient);
    }

    /**
     * Needs titleView and webView to be set, so it runs after initViews. A null or empty address
     * leaves nothing to show, so the activity finishes at once.
     */
    public final void loadIntentUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL_KEY);
            String title = intent.getStringExtra("title");
            // A missing title extra gives null here; the header is overwritten later once the page
            // reports a non-empty title.
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    /**
     * Header updater installed by initWebView. It skips null or empty page titles, so the title
     * from the intent stays shown until the page supplies a real one.
     */
    public WebChromeClient titleChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (!TextUtils.isEmpty(title)) {
                getTitleView(MgtvNormalWebActivity.this).setText(title);
            }
        }
    };


    public final boolean handleImgOauthUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("imgoauth")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (Exception e) {
                // If no app accepts the intent, the exception is only printed; the activity still
                // finishes and the method still reports true.
                e.printStackTrace();
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Routes every requested address first through handleImgOauthUrl and otherwise back into the
     * same WebView, and asks the user how to treat certificate errors.
     */
    public class SslWebViewClient extends WebViewClient {
        //防止页面内的超链接（href）将页面直接跳转到浏览器中，在当前WebView中打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (handleUrl(MgtvNormalWebActivity.this, url)) {
                return true;
            }
            // Returning true after loading by hand tells the WebView the host handled the request,
            // so the address is not also loaded by the default path.
            getWebView(MgtvNormalWebActivity.this).loadUrl(url);
            return true;
        }

        /**
         * These callbacks are left empty, so page start, finish and load errors give no feedback
         * from this client.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        /**
         * Holds the failing load until the user chooses: Continue calls proceed, while Cancel or
         * dismissing the dialog with back calls cancel.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            try {
                Context context = view.getContext();
                // A dialog cannot be shown on a finishing or destroyed activity, so cancel then.
                if (isDestroyed() || isFinishing()) {
                    handler.cancel();
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.mgtv_auth_web_ssl_error);
                builder.setPositiveButton(R.string.mgtv_auth_web_ssl_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.mgtv_auth_web_ssl_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                        dialog.dismiss();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        handler.cancel();
                    }
                });
                // Exceptions from building or showing the dialog are caught and printed so they do
                // not escape the WebView callback.
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chrome client that copies every title, null or empty included, into the header before the
     * default handling; initWebView installs titleChromeClient instead.
     */
    public class TitleChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            getTitleView(MgtvNormalWebActivity.this).setText(title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }


    /**
     * Binds the WebView, header title and back button from the layout set in onCreate; the back
     * button finishes the activity. Must precede loadIntentUrl, which uses both views.
     */
    public final void initViews() {
        webView = findViewById(R.id.wb_mgtv_auth);
        titleView = findViewById(R.id.title);
        LinearLayout leftBackView = findViewById(R.id.back);
        leftBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView();
    }

    /**
     * setContentView has to come first because initViews looks its views up in that layout.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgtv_web_normal);
        initViews();
        loadIntentUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The clients are inner classes that hold the activity. Clearing them stops callbacks from
        // reaching a destroyed activity.
        webView.stopLoading();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.destroy();
    }

    /**
     * Static accessors that let the inner client classes reach this activity's fields and URL
     * check through the instance they pass in.
     */
    public static TextView getTitleView(MgtvNormalWebActivity activity) {
        return activity.titleView;
    }

    public static boolean handleUrl(MgtvNormalWebActivity activity, String url) {
        return activity.handleImgOauthUrl(url);
    }

    public static WebView getWebView(MgtvNormalWebActivity activity) {
        return activity.webView;
    }

    /**
     * Delegates to the default behaviour, which finishes the activity, the same as the header back
     * button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
