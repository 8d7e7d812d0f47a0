/*
 * Builds a bridge-enabled WebView with fixed page settings and its own view and chrome clients.
 * Each constructor first runs the parent's bridge setup and then init. init reads the default user
 * agent, points database and geolocation storage at private app directories, and installs a
 * RootWebViewClient and a RootWebChromeClient. The two client setters are overridden to record
 * each client, so activity results can be routed to the chrome client. Scroll changes go to an
 * optional listener before the base handling, and destroy detaches the view from its parent before
 * tearing it down.
 */
package com.rallerel.imgo.h5.browser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.rallerel.imgo.h5.jsbridge.BridgeWebView;

public class RootWebView extends BridgeWebView {

    /**
     * Passed to Context.getDir, which creates each directory when it is absent; only the databases
     * and geolocation paths are handed to WebSettings.
     */
    public static final String APPCACHE_DIR = "appcache";
    public static final String DATABASES_DIR = "databases";
    public static final String GEOLOCATION_DIR = "geolocation";

    public RootWebView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RootWebView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RootWebView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Assigned through the overridden setters below; the parent constructor already calls
     * setWebViewClient, so these hold whichever client was installed last, which after init is the
     * Root pair.
     */
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    private String defaultUserAgent;

    private OnScrollListener onScrollListener;

    /**
     * Runs after the parent's initBridge, so settings repeated here, such as JavaScript and file
     * access, end up with the values set in this method.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init(@NonNull Context context) {

        initLegacy();

        WebSettings mWebSettings = getSettings();

        // Read before the other settings are applied and written back unchanged further down, so
        // getDefaultUserAgent reports the string the platform supplied.
        defaultUserAgent = mWebSettings.getUserAgentString();

        configureStorage(mWebSettings);

        mWebSettings.setSaveFormData(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setLightTouchEnabled(false);
        mWebSettings.setNeedInitialFocus(false);
        mWebSettings.setSavePassword(false);

        // A NullPointerException from this call is printed and init goes on with the remaining
        // settings.
        try {
            mWebSettings.setJavaScriptEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // 支持缩放(适配到当前屏幕)
        mWebSettings.setSupportZoom(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // 将图片调整到合适的大小
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(false);

        // A NoClassDefFoundError or any other exception from this call is printed rather than
        // thrown, so construction still completes.
        try {
            mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mWebSettings.setUserAgentString(defaultUserAgent);

        // Replaces the client the bridge installed during the parent constructor;
        // RootWebViewClient is itself a bridge client built around this view.
        RootWebViewClient rootWebViewClient = new RootWebViewClient(this);
        setWebViewClient(rootWebViewClient);

        RootWebChromeClient rootWebChromeClient = new RootWebChromeClient(context);
        setWebChromeClient(rootWebChromeClient);

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initLegacy() {
    }

    private void configureStorage(@NonNull WebSettings setting) {
        setting.setGeolocationEnabled(true);

        setting.setDatabaseEnabled(true);
        setting.setDomStorageEnabled(true);

        // The appcache directory is created the same way two lines down, but its path is not
        // passed to the settings.
        String databasePath = getContext().getDir(DATABASES_DIR, Context.MODE_PRIVATE).getPath();
        String geolocationDatabasePath = getContext().getDir(GEOLOCATION_DIR, Context.MODE_PRIVATE).getPath();

        getContext().getDir(APPCACHE_DIR, Context.MODE_PRIVATE).getPath();

        setting.setGeolocationDatabasePath(geolocationDatabasePath);
        setting.setDatabasePath(databasePath);
    }

    //Activity结果回调
    public boolean handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only a RootWebChromeClient can take the result; with any other chrome client, or none,
        // the method returns false.
        if (webChromeClient instanceof RootWebChromeClient) {
            return ((RootWebChromeClient) webChromeClient).handleActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * 释放
     */
    @Override
    public void destroy() {
        // The view leaves its parent before super.destroy() runs; each step catches and prints its
        // own failure, so a failed detach still lets destroy proceed.
        try {
            removeAllViews();
            ViewGroup mViewGroup = (ViewGroup) this.getParent();
            if (mViewGroup != null) {
                mViewGroup.removeView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            super.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
    }

    public String getDefaultUserAgent() {
        return defaultUserAgent;
    }

    /**
     * 监听滚动
     *
     * @param l    滚动后坐标x
     * @param t    滚动后坐标y
     * @param oldl 滚动前坐标x
     * @param oldt 滚动前坐标y
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener gets the new and old offsets in the order l, t, oldl, oldt, before the base
        // WebView handles the change.
        if (onScrollListener != null) {
            onScrollListener.onScrolled(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 设置下载监听器
     *
     * @param downloadListener
     */
    public void setMGDownloadListener(DownloadListener downloadListener) {
        setDownloadListener(downloadListener);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Recording the client here is what lets handleActivityResult find the RootWebChromeClient
        // later.
        super.setWebChromeClient(client);
        this.webChromeClient = client;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        this.webViewClient = client;
    }

    /**
     * Only one listener is held; a new call replaces the previous one and null turns the callback
     * off.
     */
    public void setmOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScrolled(int oldl, int oldt, int off_l, int off_t);
    }
}
