/*
 * Loads a URL from the "url" argument into a ProgressWebView inside a pull-to-refresh layout and
 * keeps the host activity's title bar in step with the page. initView finds the views; initData
 * reads the URL, sets JavaScript and calls loadPage, then creates a WeakHandler. The web clients
 * installed by loadPage post message 11 to that handler, which updates the title and left icon
 * from the page title and back history. The back key and navigateBack step through history before
 * finishing the activity, and onDestroy detaches and tears down the web view.
 */
package com.belnono.money.web;

import app.core2.AppContextHolder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.AppUtils;
import com.belnono.base.lib.utils.DateFormats;
import com.belnono.base.lib.utils.WeakHandler;
import com.belnono.common.config.ConfigWebFragment;
import com.belnono.common.config.common.TopTitleContentActivity;
import com.belnono.common.config.security.SecurityTopTitleContentActivity;
import com.belnono.common.refreshlayout.BGARefreshLayout;
import com.belnono.money.config.api.ConfigApiManager;
import com.belnono.money.web.dsbridge.DWebView;
import com.belnono.money.web.webview.ProgressWebView;
import com.belnono.money.web.webview.SafeWebChromeClient;
import com.belnono.money.web.webview.SafeWebViewClient;
import com.belnono.pay.R;

import java.net.URLDecoder;
import java.util.Date;
import java.util.Map;

import refresh.RefreshHolder;

public class WebFragment extends ConfigWebFragment<View> {
    /**
     * Set in initView; onPause, onResume, onActivityResult and shareContent use it without a null
     * check, so they need initView to have run.
     */
    public ProgressWebView webView;
    public String url;
    public View rootView;
    public boolean firstLoad = true;
    public RefreshHolder refreshHolder;

    public static WebFragment newInstance(Bundle args) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mangli_web_fragment;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public boolean onKeyDown(KeyEvent event) {
        // The back key is consumed on both press and release, but navigation runs only on
        // ACTION_UP, so one press moves one step.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (KeyEvent.ACTION_UP == event.getAction()) {
                navigateBack();
            }
            return true;
        }
        return super.onKeyDown(event);
    }

    @Override
    public void initView() {
        super.initView();
        rootView = getRootView();
        webView = rootView.findViewById(R.id.web);
        refreshLayout = rootView.findViewById(R.id.rl_web_view_refresh);
        // The holder's header texts are later replaced by loadPage with the page host.
        refreshHolder = new RefreshHolder(activity, true);
        refreshLayout.setRefreshViewHolder(refreshHolder);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        // With a null or empty URL nothing is loaded, though the handler below is still created.
        if (!TextUtils.isEmpty(url)) {
            try {
                if (url.startsWith("file://")) {
                    webView.getSettings().setJavaScriptEnabled(false);
                } else {
                    webView.getSettings().setJavaScriptEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadPage(url);
        }
        // Created after loadPage, which is why the web clients check handler for null before
        // posting.
        handler = new WeakHandler<WebFragment>(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Both codes take the same path; every send in this file uses 11.
                    case 10:
                    case 11:
                        if (getActivity() != null) {
                            if (getActivity() instanceof TopTitleContentActivity) {
                               final TopTitleContentActivity titleActivity = (TopTitleContentActivity) getActivity();
                               titleActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        titleActivity.setTitle(webView.getTitle());
                                        // The left icon is shown only while the page has history
                                        // to go back to.
                                        if (webView.canGoBack()) {
                                            titleActivity.setLeftIconVisible(true);
                                        } else {
                                            titleActivity.setLeftIconVisible(false);
                                        }
                                    }
                                });
                            } else if (getActivity() instanceof SecurityTopTitleContentActivity) {
                                // Reached only when the activity is not a TopTitleContentActivity;
                                // this variant sets the centre title instead.
                                final SecurityTopTitleContentActivity titleActivity = (SecurityTopTitleContentActivity) getActivity();
                                titleActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        titleActivity.setCenterTitle(webView.getTitle());
                                        if (webView.canGoBack()) {
                                            titleActivity.setLeftIconVisible(true);
                                        } else {
                                            titleActivity.setLeftIconVisible(false);
                                        }
                                    }
                                });
                            }
                        }
                        break;
                }
            }
        };
    }

    @Override
    public String getParamsJson() {
        if (!TextUtils.isEmpty(url)) {
            String lob = "{url:" + url + "}";
            try {
                Map<String, Object> params = new ArrayMap<>();
                params.put("url", url);
                return JSON.toJSONString(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogEx.logError(tag, "lob:" + lob);
            return lob;
        }
        // An empty or null url falls back to the parent's parameters.
        return super.getParamsJson();
    }

    /**
     * Replaces both web clients on every call, applies initWebSettings, then loads the URL after
     * one round of percent-decoding.
     */
    public final void loadPage(String url) {
        webView.setWebChromeClient(new SafeWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (getActivity() != null) {
                    if (getActivity() instanceof TopTitleContentActivity) {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(11, 0L);
                        }
                    } else if (getActivity() instanceof SecurityTopTitleContentActivity) {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(11, 0L);
                        }
                    }
                }
            }
        });
        webView.setWebViewClient(new SafeWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getActivity() != null) {
                    if (getActivity() instanceof TopTitleContentActivity) {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(11, 0L);
                        }
                    } else if (getActivity() instanceof SecurityTopTitleContentActivity) {
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(11, 0L);
                        }
                    }
                    // Sets loadFlag and posts 256, the same step onRefresh takes, so a finished
                    // load also reaches the refresh handler.
                    if (refreshHandler != null) {
                        loadFlag = true;
                        refreshHandler.sendEmptyMessageDelayed(256, 0L);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogEx.logError("WebFragment", "url:" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        initWebSettings();
        try {
            String decodeUrl;
            try {
                decodeUrl = URLDecoder.decode(url, "UTF-8");
            } catch (IllegalArgumentException e) {
                decodeUrl = url;
            }
            webView.loadUrl(decodeUrl);
            // The decoded URL's host fills the pull-down, release and refreshing texts of the
            // refresh header, so pulling down shows which host serves the page.
            Uri uri = Uri.parse(decodeUrl);
            if (uri != null) {
                if (refreshHolder != null) {
                    refreshHolder.setPullDownText("此网页由 " + uri.getHost() + "提供");
                    refreshHolder.setReleaseText("此网页由 " + uri.getHost() + "提供");
                    refreshHolder.setRefreshingText("此网页由 " + uri.getHost() + "提供");
                }
            }
        } catch (Exception e) {
            // Any other failure here is printed and not rethrown.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The web view gets the result first; the parent sees it only when onChooserDataResult
        // returns false.
        if (!webView.onChooserDataResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (webView != null) {
                // Detaching from the parent comes first, then loading stops, JavaScript is turned
                // off, history and content are cleared and about:blank is loaded before destroy.
                ViewParent viewParent = webView.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.loadUrl("about:blank");
                // destroy has its own Throwable catch, and the outer catch covers the steps above,
                // so super.onDestroy still runs after a failure.
                try {
                    webView.destroy();
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public String getPageType() {
        return "h5";
    }

    @Override
    public void onRefresh(BGARefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Sets loadFlag and posts 256 after 50 ms, as onPageFinished does with no delay.
        if (refreshHandler != null) {
            loadFlag = true;
            refreshHandler.sendEmptyMessageDelayed(256, 50);
        }
    }

    @Override
    public boolean onLoadMore(BGARefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Returns false whatever the parent's call did.
        return false;
    }

    public void navigateBack() {
        if (webView != null) {
            // Probes offsets -2, -1, -4 and -3 in that order, yet every matching branch calls
            // goBack once, moving a single step. Example: with one earlier page, -2 fails, -1
            // passes, goBack runs and message 11 refreshes the title 500 ms later. With no earlier
            // page the activity finishes.
            if (webView.canGoBackOrForward(-2)) {
                webView.goBack();
                // handler is created in initData, so this needs initData to have run.
                handler.sendEmptyMessageDelayed(11, 500);
            } else if (webView.canGoBackOrForward(-1)) {
                handler.sendEmptyMessageDelayed(11, 500);
                webView.goBack();
            } else if (webView.canGoBackOrForward(-4)) {
                handler.sendEmptyMessageDelayed(11, 500);
                webView.goBack();
            } else if (webView.canGoBackOrForward(-3)) {
                handler.sendEmptyMessageDelayed(11, 500);
                webView.goBack();
            } else if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    public final void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);//设定支持viewport 自适应手机屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置网站布局排版
        webSettings.setDisplayZoomControls(false);//设置是否支持显示屏幕缩放按钮  不显示
        webSettings.setBuiltInZoomControls(false);//设置是否支持屏幕缩放控制
        webSettings.setAllowFileAccess(true);// 设置允许访问文件数据
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);//支持自动加载图片
        // Appends a tag carrying the SDK version followed by a dot and today's date in the
        // DateFormats day format, to whatever user agent the settings already hold.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "; MangliSDK-aphone/" + AppUtils.getSdkVersion(AppContextHolder.getContext()) + "." + DateFormats.getDayFormat().format(new Date()));
        webSettings.setLoadWithOverviewMode(true);//设置加载进来的页面自适应手机屏幕

        // Web contents debugging is switched on only for debug build types.
        if (ConfigApiManager.BuildTypeApi().Debug()) {
            DWebView.setWebContentsDebuggingEnabled(true);
        }
        // Compatibility mode leaves it to the system which insecure subresources an HTTPS page may
        // load.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (getActivity() != null && getActivity().getWindowManager() != null && getActivity().getWindowManager().getDefaultDisplay() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        }
        // densityDpi stays 0 if no display metrics were read, and 0 falls to the final MEDIUM
        // branch.
        int mDensity = metrics.densityDpi;
        // Mapping: 213, 240 and 320 dpi give FAR, 160 gives MEDIUM, 120 gives CLOSE, and any other
        // value, such as 480, gives MEDIUM.
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
    }

    public ProgressWebView getWebView() {
        return webView;
    }

    public void shareContent() {
        // Delegates to the web view's bridge API; this class shares nothing itself.
        webView.getWebBridgeAPI().showShare();
    }
}
