/*
 * Hosts an authorization page in a WebView, opened through start with the address as an intent
 * extra. onCreate sets the layout, and initViews finds and configures the WebView. loadIntentUrl
 * then loads the address, or finishes when there is none. Links the page follows load in the same
 * WebView, except addresses starting with "imgoauth", which go to another app through ACTION_VIEW
 * before the activity closes. Certificate errors wait on a user dialog.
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
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.cyvenor.mangopass.R;

public class MgtvWebAuthActivity extends Activity {
    /**
     * Extra key shared by start and loadIntentUrl; both must use it for the address to arrive.
     */
    public static final String URL_KEY = "key_url";
    public WebView webView;
    public String url;

    /**
     * Launches this screen for the given address. A context that is not an activity has no task of
     * its own to join, so the intent needs FLAG_ACTIVITY_NEW_TASK there. Started from an activity,
     * the screen joins the caller's task.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, MgtvWebAuthActivity.class);
        intent.putExtra(URL_KEY, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Requires webView to be set, so initViews calls it right after findViewById. The installed
     * clients keep navigation here and ask the user about certificate errors.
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
        webView.setWebViewClient(new AuthWebViewClient());
        webView.setWebChromeClient(new JsAlertChromeClient());
    }

    /**
     * Finishes immediately when the address extra is null or empty; for example, start(context,
     * "") opens the screen and closes it again.
     */
    public final void loadIntentUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL_KEY);
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }


    /**
     * Returns true for addresses starting with "imgoauth", after launching an ACTION_VIEW intent
     * for them in a new task and finishing, so the caller must not load them. Any other address,
     * or a null or empty one, returns false.
     */
    public final boolean handleImgOauthUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("imgoauth")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (Exception e) {
                // A failed launch is only printed; the activity finishes and true is returned
                // regardless.
                e.printStackTrace();
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Sends each navigation first to handleImgOauthUrl and otherwise back into this WebView, and
     * puts certificate errors to the user.
     */
    public class AuthWebViewClient extends WebViewClient {
        //防止页面内的超链接（href）将页面直接跳转到浏览器中，在当前WebView中打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (handleUrl(MgtvWebAuthActivity.this, url)) {
                return true;
            }
            // Returning true after this manual load tells the WebView the host handled the
            // request, so the address is not loaded a second time.
            getWebView(MgtvWebAuthActivity.this).loadUrl(url);
            return true;
        }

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
         * Pauses the failing load until the user picks: Continue calls proceed, while Cancel or a
         * back-dismissed dialog calls cancel.
         */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            try {
                Context context = view.getContext();
                // Showing a dialog on a finishing or destroyed activity would fail, so cancel instead.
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
                // Exceptions from creating or showing the dialog are caught and printed so they
                // stay inside the callback.
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds nothing beyond the default alert handling of WebChromeClient.
     */
    public class JsAlertChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Needs the layout set in onCreate, and must run before loadIntentUrl, which loads into
     * webView.
     */
    public final void initViews() {
        webView = findViewById(R.id.wb_mgtv_auth);
        initWebView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgtv_web_auth);
        initViews();
        loadIntentUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the inner clients, which hold this activity, and releases the WebView, so no callbacks arrive after destroy.
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);
        webView.destroy();
    }

    /**
     * Static bridges the inner client uses to reach the activity's URL check and WebView.
     */
    public static boolean handleUrl(MgtvWebAuthActivity activity, String url) {
        return activity.handleImgOauthUrl(url);
    }

    public static WebView getWebView(MgtvWebAuthActivity activity) {
        return activity.webView;
    }

    /**
     * Delegates to the default behaviour, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
