/*
 * Extends the bridge's WebViewClient with resource caching, SSL error prompting and page URL
 * tracking. Each URL passed to the String form of shouldOverrideUrlLoading becomes pageURL. Both
 * shouldInterceptRequest overloads ask the WebResourceProvider for the requested resource, but
 * only when a provider is set and it accepts pageURL through isZlUrl; a null answer falls back to
 * the parent. SSL errors are cancelled when no live Activity can show a dialog, and otherwise the
 * user's choice in an AlertDialog decides.
 */
package com.rallerel.imgo.h5.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.NoProguard;
import com.rallerel.imgo.R;

import lib.core.base.h5.bridge.BridgeWebViewClient;
import com.elvitia.h5.cache.WebResourceProvider;

public class RootWebViewClient extends BridgeWebViewClient implements NoProguard {

    private Context mContext;
    /**
     * Updated only in shouldOverrideUrlLoading within this class, so it is null until the first
     * such call, and every cache lookup depends on it.
     */
    private String pageURL;//当前页面url
    /**
     * Stays null until setWebResProvider is called, and while null every request goes to the
     * parent client.
     */
    private WebResourceProvider mWebResProvider;

    /**
     * Keeps the view's context; onReceivedSslError needs it to be an Activity to show its dialog.
     */
    public RootWebViewClient(RootWebView mWebView) {
        super(mWebView);
        mContext = mWebView.getContext();
    }

    /**
     * 网页上的图片，图标，视频等均使用标签嵌入到页面中，这些媒体均使用标签的SRC属性来定位文件。在处理网页内容时，WebView会解析WebView默认会解析尽可能多的网页URL（如网页内容中的超级链接，CSS文件中对<a href=""></a>字体的定义等），
     * 在解析到URL资源后，WebView会触发网络请求来获取这些资源，最后将这些资源下载到本地，并渲染到网页上。
     * <p>
     * 当WebView获取到某个需要加载的资源对应的连接地址后，WebView首先会触发一个shouldInterceptRequest(WebView view, String url)请求，
     * 如果该方法返回为null，则认为WebView没有对该资源进行缓存，该资源将会从网络上进行下载，并最终通过Render线程解析到网页上。
     * 否则如果返回的WebResourceResponse不为null，则WebView会认为该资源已经进行了缓存，那么这个缓存就会被直接读取并显示到网页上。
     *
     * @param view
     * @param request
     * @return
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The request and its URL must be present, and the request headers go to the provider
        // along with the URL string; a null response from the provider leaves the decision to the
        // parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && null != request && null != request.getUrl()) {
            if (null != mWebResProvider && mWebResProvider.isZlUrl(pageURL)) {
                WebResourceResponse response = mWebResProvider.getWebResource(request.getUrl().toString(), request.getRequestHeaders());
                if (null != response) {
                    return response;
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * 已过期的接口
     * @param view
     * @param url
     * @return
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // In this String form, an empty or null URL skips the lookup, and no request headers are
        // available, so null is passed in their place.
        if (!TextUtils.isEmpty(url)) {
            if (null != mWebResProvider && mWebResProvider.isZlUrl(pageURL)) {
                WebResourceResponse response = mWebResProvider.getWebResource(url, null);
                if (null != response) {
                    return response;
                }
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Empty override: the parent client's history-update handling is not called.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        // The dialog needs an Activity context; a view built on any other kind of context gets the
        // connection cancelled at once.
        if (!(mContext instanceof Activity)) {
            // 无法询问用户时不信任出错的证书
            handler.cancel();
            return;
        }
        // A finishing or destroyed Activity cannot host the dialog, so the error is cancelled here
        // as well.
        if (((Activity) mContext).isDestroyed() || ((Activity) mContext).isFinishing()) {
            handler.cancel();
            return;
        }
        // The handler stays pending until a listener answers: the continue button calls proceed,
        // while the cancel button and dismissing the dialog both call cancel.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(R.string.mg_ssl_error);
        builder.setPositiveButton(R.string.dialog_continue_play, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.proceed();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.me_setting_confirm_dialog_btn_cancel, new DialogInterface.OnClickListener() {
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
        final AlertDialog dialog = builder.create();
        // A failure to show the dialog is printed and not rethrown.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPageURL(String pageURL) {
        this.pageURL = pageURL;
    }

    public void setWebResProvider(WebResourceProvider mWebResProvider) {
        this.mWebResProvider = mWebResProvider;
    }

    /**
     * Records the URL before the parent decides whether to override loading, so later resource
     * requests are judged against this page.
     */
    @Override
    public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
        setPageURL(url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
