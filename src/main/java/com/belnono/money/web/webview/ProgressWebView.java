/*
 * Extends DWebView into a page host that draws a thin horizontal progress bar, turns on JavaScript
 * and storage, and lets page scripts drive the hosting activity. Each constructor resolves the
 * owning ConfigActivity first and then runs initProgress, which builds the bar, installs
 * WebClientImpl's inner clients and exposes a DefaultWebBridgeAPI to scripts. WebViewController
 * calls from the page are posted to the activity's UI thread, and they do nothing when no
 * ConfigActivity was found. The needRefresh flag ties canRefresh, onResume and reLoad together,
 * and isTop records a downward overscroll at the top of the page between touches.
 */
package com.belnono.money.web.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belnono.base.lib.utils.DisplayUtils;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.common.config.ConfigActivity;
import com.belnono.common.config.ConfigFragment;
import com.belnono.common.config.common.TopTitleContentActivity;
import com.belnono.common.config.security.SecurityTopTitleContentActivity;
import com.belnono.money.web.dsbridge.DWebView;
import com.belnono.money.web.dsbridge.ResultCallback;
import com.belnono.pay.R;

import dk.AutoScaler;
import bridge.WebViewController;
import openapi.PayManager;

public class ProgressWebView extends DWebView implements WebViewController {
    private static final String TAG = "ProgressWebView";

    private ProgressBar mProgressbar;
    private WebClientImpl mWebClientImpl;
    private IWebBridgeAPI mWebBridgeAPI;
    /**
     * Null when the context, or the fragment's activity, is not a ConfigActivity; every controller
     * method below then returns without acting.
     */
    private ConfigActivity mActivity;

    /**
     * Read from the MXSelfScale attribute by init, so the Context-only constructor, which skips
     * init, always leaves it false.
     */
    private boolean mSelfScale;
    /**
     * Set by canRefresh and cleared only inside the runnable that reLoad posts; onResume reloads
     * while it is true.
     */
    private boolean needRefresh = false;
    /**
     * Becomes true when a downward overscroll starts at scroll position 0 or less, and is reset on
     * each touch down and up.
     */
    private boolean isTop = false;

    /**
     * mActivity must be assigned before initProgress, because the progress bar, WebClientImpl and
     * DefaultWebBridgeAPI are all built from it.
     */
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        init(context, attrs);
        if (context instanceof ConfigActivity) {
            this.mActivity = (ConfigActivity) context;
        }
        initProgress();
    }

    /**
     * Static so it can run inside the super(...) argument. Below API 23 it returns a context
     * created with an empty Configuration override; from API 23 on, the given context passes
     * through unchanged.
     */
    public static Context getFixedContext(Context context) {
        if (android.os.Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());

        } else {
            return context;
        }
    }

    /**
     * Unlike the other two constructors this one does not call init, so no MXScale attributes are
     * read.
     */
    public ProgressWebView(Context context) {
        super(getFixedContext(context));
        if (context instanceof ConfigActivity) {
            this.mActivity = (ConfigActivity) context;
        }
        initProgress();
    }

    /**
     * The fragment is expected to be attached, because both its context and its activity are read
     * here.
     */
    public ProgressWebView(ConfigFragment fragment) {
        super(getFixedContext(fragment.getContext()));
        init(fragment.getContext(), null);
        if (fragment.getActivity() instanceof ConfigActivity) {
            this.mActivity = (ConfigActivity) fragment.getActivity();
        }

        initProgress();
    }

    public IWebBridgeAPI getWebBridgeAPI() {
        return mWebBridgeAPI;
    }

    public boolean isTop() {
        return isTop;
    }

    // 空实现
    public void setBouncing(boolean status) {

    }

    // 空实现
    @Override
    public void setPopGesture(boolean status) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initProgress() {

        // Falls back to the view's own context when no ConfigActivity was found.
        mProgressbar = new ProgressBar(mActivity == null ? getContext() : mActivity, null,
                android.R.attr.progressBarStyleHorizontal);

        // Full width and 3 dp high at x=0, y=0; onScrollChanged later rewrites x and y.
        mProgressbar.setLayoutParams(
                new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT,
                        DisplayUtils.dipToPx(getContext(), 3.0F), 0, 0));
        Drawable drawable = getResources().getDrawable(
                R.drawable.mangli_shape_webview_progress_bg);
        mProgressbar.setProgressDrawable(drawable);
        addView(mProgressbar);


        // The inner clients are installed through super, because the overridden setters below
        // forward to WebClientImpl and would never reach the WebView itself.
        mWebClientImpl = new WebClientImpl(mActivity == null ? getContext() : mActivity, mProgressbar);
        super.setWebChromeClient(mWebClientImpl.getInnerWebChromeClient());
        super.setWebViewClient(mWebClientImpl.getInnerWebViewClient());

        getSettings().setJavaScriptEnabled(true); // 支持js
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // 缓存
        getSettings().setAppCacheEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
        // Pins text zoom at 100 percent.
        getSettings().setTextZoom(100);
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // JS对象传递
        mWebBridgeAPI = new DefaultWebBridgeAPI(mActivity, this);
        addJavascriptObject(mWebBridgeAPI,null);
    }

    /**
     * Clients set by callers go to WebClientImpl instead of replacing the inner clients installed
     * in initProgress.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        mWebClientImpl.setWebChromeClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        mWebClientImpl.setWebViewClient(client);
    }

    @Override
    public void callNativeMethod(final String data, final ResultCallback<String> callback) {
        try {
            if (mActivity != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            PayManager.getInstance().dispatch(data);
                            JSONObject jsonObject = JSON.parseObject(data);
                            String key = jsonObject.getString("callId");
                            // A missing or empty "callId" means the callback is dropped and
                            // nothing is registered.
                            if (!TextUtils.isEmpty(key)) {
                                PayManager.getInstance().registerCallback(key, callback);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reLoad() {
        LogEx.logError(TAG, "reLoad");
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressWebView.this.reload();
                    needRefresh = false;
                }
            });

        }
    }

    @Override
    public void goBackWebView() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The steps are checked in the order -2, -1, -4, -3, and each match calls
                    // goBack(), which moves back a single history entry.
                    if (canGoBackOrForward(-2)) {
                        goBack();
                    } else if (canGoBackOrForward(-1)) {
                        goBack();
                    } else if (canGoBackOrForward(-4)) {
                        goBack();
                    } else if (canGoBackOrForward(-3)) {
                        goBack();
                    } else {
                        // Only when none of the checked steps is possible are the child views
                        // removed and the activity finished.
                        removeAllViews();
                        mActivity.finish();
                    }
                }
            });

        }
    }

    @Override
    public void closeUI() {
        LogEx.logError(TAG, "closeUI");
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressWebView.this.removeAllViews();
                    mActivity.finish();
                }
            });

        }
    }

    @Override
    public void setTitle(final String title) {
        LogEx.logError(TAG, title);
        if (mActivity != null && title != null) {
            if (mActivity instanceof TopTitleContentActivity) {
                final TopTitleContentActivity topActivity = (TopTitleContentActivity) mActivity;
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topActivity.setTitle(title);
                    }
                });
            } else if (mActivity instanceof com.belnono.common.config.security.SecurityTopTitleContentActivity) {
                final com.belnono.common.config.security.SecurityTopTitleContentActivity topActivity = (com.belnono.common.config.security.SecurityTopTitleContentActivity) mActivity;
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topActivity.setCenterTitle(title);
                    }
                });
            }
        }
    }

    @Override
    public void setTheme(final String themeStyle) {
        if (mActivity != null && !TextUtils.isEmpty(themeStyle)) {
            if (mActivity instanceof TopTitleContentActivity) {
                final TopTitleContentActivity topActivity = (TopTitleContentActivity) mActivity;
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topActivity.setTitleStyle(themeStyle);
                    }
                });
            } else if (mActivity instanceof com.belnono.common.config.security.SecurityTopTitleContentActivity) {
                final com.belnono.common.config.security.SecurityTopTitleContentActivity topActivity = (com.belnono.common.config.security.SecurityTopTitleContentActivity) mActivity;
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topActivity.setTitleBarTheme(themeStyle);
                    }
                });
            }
        }
    }

    @Override
    public void setNavigationBarTextStyle(final String themeStyle) {
        if (mActivity != null && !TextUtils.isEmpty(themeStyle)) {
            if (mActivity instanceof TopTitleContentActivity) {
                final TopTitleContentActivity topActivity = (TopTitleContentActivity) mActivity;
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topActivity.setStatusBarTextStyle(themeStyle);
                    }
                });
            } else if (mActivity instanceof SecurityTopTitleContentActivity) {
                final SecurityTopTitleContentActivity topActivity = (SecurityTopTitleContentActivity) mActivity;
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topActivity.setStatusBarStyle(themeStyle);
                    }
                });
            }
        }
    }

    @Override
    public void setBackgroundColor(final String backgroundColor) {
        if (mActivity != null && !TextUtils.isEmpty(backgroundColor)) {
            if (mActivity instanceof TopTitleContentActivity) {
                final TopTitleContentActivity topActivity = (TopTitleContentActivity) mActivity;
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topActivity.setStatusBarColor(backgroundColor);
                    }
                });
            } else if (mActivity instanceof SecurityTopTitleContentActivity) {
                final SecurityTopTitleContentActivity topActivity = (SecurityTopTitleContentActivity) mActivity;
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topActivity.setTitleBarColor(backgroundColor);
                    }
                });
            }
        }
    }

    @Override
    public void canRefresh(boolean isCan) {
        needRefresh = isCan;
    }

    @Override
    public void destroy() {
        if (mWebBridgeAPI != null) {
            mWebBridgeAPI.onDestroy();
        }

        super.destroy();
    }

    /**
     * Public and called from two constructors before mActivity is known. With null attrs it leaves
     * mSelfScale unchanged.
     */
    public void init(Context context, AttributeSet attrs) {
        if ((attrs != null)) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.MXScale);
            mSelfScale = typedArray.getBoolean(R.styleable.MXScale_MXSelfScale,
                    false);
            typedArray.recycle();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mSelfScale) {
            mSelfScale = false;
            AutoScaler.getInstance().scale(this);
        }
    }

    public boolean onChooserDataResult(int requestCode, int resultCode, Intent data) {
        // 请求码 554、555 交给 WebClientImpl 处理
        if (requestCode == 554 || requestCode == 555) {
            return mWebClientImpl.onChooserDataResult(requestCode, resultCode, data);

        } else {
            return mWebBridgeAPI.onChooserDataResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            reLoad();
        }

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        LayoutParams lp = (LayoutParams) mProgressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        mProgressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isTop = false;
                break;
            case MotionEvent.ACTION_UP:
                isTop = false;
                break;
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY,
                                   int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {

        if (scrollY <= 0 && !isTop) {
            if (deltaY < 0) {
                isTop = true;
            }
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
