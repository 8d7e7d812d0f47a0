/*
 * Hosts web pages inside the app: it configures the WebView, installs a view client and a chrome
 * client, and binds a long list of named bridge handlers on mJsInterface so page scripts can call
 * back into this view. Page events (start, finish, errors, progress, titles, URL overrides, render
 * crashes) are mostly forwarded to the H5WebController set through setH5LifeCycleCallback, and a
 * null controller falls back to the base client behaviour or to nothing. Host lifecycle calls
 * (pause, resume, activity and permission results) are relayed to the JS interface and the chrome
 * client. The constructors must create and init mJsInterface before initWebSettings runs, because
 * that method registers the handlers on it. onDestroy releases the interface and the activity, so
 * later calls that use them must not follow it.
 */
package com.elvitia.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.h5.H5WebController;
import callback.H5ApmCallback;
import app.h5.StringCallback;
import app.h5.DownloadCallback;
import app.h5.JsPayCallback;
import app.h5.H5PersonLineCallback;
import app.h5.TextHolder;
import app.h5.Tracker;
import app.h5.ScreenShotCallback;
import app.util.AppUtils;
import app.util.DeviceInfo2;
import app.util.IntentLauncher;
import app.util.Logger;
import app.util.PrefsStore;
import app.util.StringChecks;
import app.util.HttpUtils;
import app.util3.ViewUtils;
import webutil.UserAgentHelper;
import analytics.EventTracker;
import permission.PermissionChecker2;
import app.device5.ServiceFactory;
import appcontext.AppContext;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.h5.browser.PermissionCallback;
import com.elvitia.h5.browser.RootWebChromeClient;
import com.elvitia.h5.browser.RootWebView;
import com.elvitia.h5.browser.RootWebViewClient;
import com.elvitia.h5.cache.WebResourceProvider;
import com.elvitia.h5.callback.ImgoWebJavascriptInterface;
import com.elvitia.h5.jsbridge.ImgoWebJavascriptImpl;
import com.elvitia.mgwebview.R;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * WebView that is also an H5WebController, so it can be handed around as a controller. Many of its
 * controller callbacks are left empty here because the real handling lives in the controller
 * stored in mLifeCycleCallback.
 */
public final class ImgoWebView extends RootWebView implements H5WebController {
    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_202 = 202;
    public static final String ALIPAY_APP_URL_PREFIX = "alipays://platformapi/startapp?appId=20000067&url=";
    public static final String ALIPAY_H5_URL_PREFIX = "http://d.alipay.com/i/index.htm?iframeSrc=";
    public static final String CMB_PACKAGE_NAME = "com.chinamworld.main";
    public static final String SCHEME_SEPARATOR = "://";
    public static final String QUERY_SEPARATOR = "?";
    public static final boolean DEBUG = false;
    public static final String PARAM_SEPARATOR = "&";
    public static final String HIDE_NAV_BAR_PARAM = "isHideNavBar";
    public static final String FULL_SCREEN_PARAM = "isFullScreen";
    public static final String PARAM_VALUE_TRUE = "1";
    /**
     * Matched after lower-casing the URL, together with the percent-encoded form below, so image
     * data URLs are left to the base client in shouldOverrideUrlLoading.
     */
    public static final String DATA_IMAGE_PREFIX = "data:image";
    public static final String DATA_IMAGE_ENCODED_PREFIX = "data%3aimage";
    public static final String TAG = "ImgoWebView";
    public static final String EXTRA_JSCB_PARAMS = "extra_jscb_setparams";
    public static final String EXTRA_BACKPAGE_PARAMS = "extra_backpage_setparams";
    /**
     * Static, so setDisableBackGesture on any instance changes the value every ImgoWebView reads
     * through isBackGestureDisabled.
     */
    public static boolean sDisableBackGesture = false;
    /**
     * Static and written by every loadUrl call with a non-empty URL, so it holds the last URL
     * requested by any instance, not only this one.
     */
    public static String sLastLoadUrl;

    /**
     * Filled from the constructor context only when that context is an Activity, or later by
     * setActivity, and cleared in onDestroy. onCreateWindow and onPermissionRequest do nothing
     * useful while it is null.
     */
    public Activity mActivity;
    public boolean mCloseActivity = true;
    public Fragment mFragment;
    /**
     * Receiver of most page events and the source of URL override decisions. A null value makes
     * those paths use the base client behaviour or skip the call.
     */
    public H5WebController mLifeCycleCallback;
    @Nullable
    public StringCallback mChangeVideoCallback;
    @Nullable
    public H5PersonLineCallback mPersonLineCallback;
    public JsCallback mLoginCallback;
    public JsCallback mLoginCallbackBackup;
    public TextHolder mPrpCallback;
    public JsPayCallback mPayCallback;
    public Tracker mReportCallback;
    public DownloadCallback mDownloadCallback;
    public ScreenShotCallback mScreenShotCallback;
    public ActivityResultListener mResultCallback;
    public H5ApmCallback mApmCallback;
    public RootWebViewClient mViewClient;
    public RootWebChromeClient mChromeClient;
    /**
     * Set by onPause and cleared at the end of onResume, so onResume can tell a real resume after
     * a pause from a plain first resume.
     */
    public boolean mPaused = false;
    /**
     * When it equals 1, shouldOverrideUrlLoading skips the third-party scheme check.
     */
    public int mOpenApp;
    /**
     * Turned on after a page finishes loading. From then on each ACTION_DOWN makes the parents
     * stop intercepting touches, until onOverScrolled releases them at a horizontal edge.
     */
    public boolean mDisallowIntercept = false;
    /**
     * Passes only the URL and MIME type on to mDownloadCallback. The user agent, disposition and
     * length are dropped, and the download is ignored when no callback is set.
     */
    public DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength) {
            if (mDownloadCallback != null) {
                mDownloadCallback.onDownload(url, mimetype);
            }
        }
    };
    @Nullable
    public ImgoWebJavascriptInterface mJsInterface;
    /**
     * Holds the URL of the last page that finished loading, taken from onPageFinished and readable
     * through getRecodeLoadUrl.
     */
    public String mRecodeLoadUrl;
    /**
     * Cleared at each onPageStarted, so a new page never reports the share data of the one before
     * it.
     */
    public String mShareParameter;
    /**
     * One-shot guard for the page lifecycle. While it is set, onPause and onAppEnterBackground
     * send no background event, and the next become-active event is swallowed and clears the flag.
     */
    public boolean mInterceptJsLifecycle = false;
    /**
     * Starts at "0" until setCurrentCpn replaces it.
     */
    public String mCurrentCpn = "0";
    public boolean mPageLoaded;
    /**
     * Set by markReloadFlag and read back by hasReloadFlag. No code here clears it.
     */
    public boolean mReloadFlag = false;
    /**
     * Checked in onResume, which reloads the page once and then clears the flag.
     */
    public boolean mNeedReload;
    public boolean mReservedFlag = false;
    public boolean mBindMobile;
    public boolean mOpenAppMode;
    public boolean mWebViewVisible;
    public boolean mPendingFlag;
    /**
     * Set when the page has asked for its share menu (showShareMenus).
     */
    public boolean enableShare;
    /**
     * Set when a login for binding the phone number finished with RESULT_OK.
     */
    public boolean resultOk;

    /**
     * Builds the default bridge and inits it with this view before initWebSettings, which
     * registers the handlers on it. Swapping that order would make registerJsHandlers log an error
     * and register nothing.
     */
    public ImgoWebView(final Context context) {
        super(context);
        this.mJsInterface = new ImgoWebJavascriptImpl();
        this.mJsInterface.init(this);
        this.initWebSettings(context);
    }

    public ImgoWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.mJsInterface = new ImgoWebJavascriptImpl();
        this.mJsInterface.init(this);
        this.initWebSettings(context);
    }

    public ImgoWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mJsInterface = new ImgoWebJavascriptImpl();
        this.mJsInterface.init(this);
        this.initWebSettings(context);
    }

    /**
     * Uses a caller-supplied bridge instead of the default one. It is marked NonNull, and a null
     * value would fail at init before any settings are applied.
     */
    public ImgoWebView(final Context context, @NonNull final ImgoWebJavascriptInterface mJsInterface) throws Exception {
        super(context);
        this.mJsInterface = mJsInterface;
        this.mJsInterface.init(this);
        this.initWebSettings(context);
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebSettings(final Context context) {
        // Any other context, such as an application context, leaves mActivity null until
        // setActivity is called.
        if (context instanceof Activity) {
            this.mActivity = (Activity) context;
        }
        final WebSettings settings = this.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        // If enabling JavaScript throws, the stack trace is printed and setup carries on with the
        // rest of the settings.
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadsImagesAutomatically(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Runs after the constructor has set mJsInterface, so the handlers are bound to whichever
        // bridge the constructor chose.
        this.registerJsHandlers();
        // The first instance stores the WebView's default user agent in UserAgentHelper, and every
        // instance then uses that stored string. A value set there beforehand replaces the default
        // for all views.
        if (TextUtils.isEmpty(UserAgentHelper.getUserAgent())) {
            UserAgentHelper.setUserAgent(settings.getUserAgentString());
        }
        settings.setUserAgentString(UserAgentHelper.getUserAgent());
        this.setMGDownloadListener(this.mDownloadListener);
        CookieManager.getInstance().setAcceptCookie(true);
        ViewUtils.setAcceptThirdPartyCookies(this, true);
        (this.mViewClient = new RootWebViewClient(this) {
            @Override
            public void onLoadResource(final WebView webView, final String url) {
                super.onLoadResource(webView, url);
                Logger.info("ImgoWebView", "onLoadResource =====> " + url);
            }

            @Override
            public void onPageFinished(final WebView webView, final String url) {
                // Stores the finished URL before anything else runs, so the controller and later
                // getters see the page that just loaded.
                ImgoWebView.this.mRecodeLoadUrl = url;
                if (ImgoWebView.this.mLifeCycleCallback != null) {
                    ImgoWebView.this.mLifeCycleCallback.onLoadResource(webView, url);
                }
                super.onPageFinished(webView, url);
                // Touch interception is switched on only after a page has finished, so touches
                // during the first load still reach the parents.
                ImgoWebView.this.mDisallowIntercept = true;
                // Turns automatic image loading back on if something turned it off while the page
                // was loading.
                if (!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }
                // Pushes the document title to the controller through setWebTitle, which does
                // nothing when no controller is set.
                ImgoWebView.this.setWebTitle(ImgoWebView.this.getTitle());
                if (ImgoWebView.this.mReportCallback != null) {
                    // Lets the report tracker send what it has collected once a page completes.
                    ImgoWebView.this.mReportCallback.flush();
                }
                ImgoWebView.this.onPageUpdate();
            }

            @Override
            public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
                // Clears the previous page's share data before the controller or the base client
                // sees the new page.
                ImgoWebView.this.mShareParameter = null;
                if (ImgoWebView.this.mLifeCycleCallback != null) {
                    ImgoWebView.this.mLifeCycleCallback.onPageStarted(webView, url, bitmap);
                }
                super.onPageStarted(webView, url, bitmap);
                ImgoWebView.this.onPageUpdate();
            }

            @Override
            public void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
                Logger.info("ImgoWebView", "onReceivedError getErrorCode:" + webResourceError.getErrorCode());
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public void onReceivedHttpError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceResponse webResourceResponse) {
                H5WebController lifecycle = ImgoWebView.this.mLifeCycleCallback;
                if (lifecycle != null) {
                    lifecycle.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                }
                // Reports only the path of the failing request, without host or query, along with
                // the status code. The reason phrase is Base64-encoded with NO_WRAP so it stays on
                // one line, for example "Not Found" becomes "Tm90IEZvdW5k".
                EventTracker.reportErrorEvent(new ReportParams()
                        .add("url", webResourceRequest.getUrl().getPath())
                        .add("code", String.valueOf(webResourceResponse.getStatusCode()))
                        .add("ed", Base64.encodeToString(webResourceResponse.getReasonPhrase().getBytes(), Base64.NO_WRAP)));
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Override
            public boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
                // When a controller is present, its answer tells the WebView whether the render
                // crash was handled. The base client only decides when there is no controller.
                if (ImgoWebView.this.mLifeCycleCallback != null) {
                    return ImgoWebView.this.mLifeCycleCallback.onRenderProcessGone(renderProcessGoneDetail);
                }
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
            }

            // Returning true stops the WebView from loading the URL itself. Image data URLs, raw
            // or percent-encoded and in any letter case, go straight to the base client. Other
            // URLs are blocked when empty, or when they match the payment case or the scheme check
            // below. Otherwise the controller's shouldOverrideUrl decides: true blocks the URL,
            // false hands it to the base client. For example, "DATA%3AIMAGE/png;..." lower-cases
            // to a match and goes straight to super.
            @Override
            public boolean shouldOverrideUrlLoading(@NonNull final WebView webView, final String url) {
                final long currentTimeMillis = System.currentTimeMillis();
                if (ImgoWebView.this.mLifeCycleCallback != null) {
                    ImgoWebView.this.mLifeCycleCallback.onPageFinished(webView, url);
                }
                if (!url.toLowerCase().contains("data:image") && !url.toLowerCase().contains("data%3aimage")) {
                    if (!TextUtils.isEmpty(url)) {
                        // A URL starting with "mbspay:" is consumed without loading it, but only
                        // when the package in CMB_PACKAGE_NAME is reported as installed. Otherwise
                        // it goes on to the checks below.
                        if (url.startsWith("mbspay:") && DeviceInfo2.isAppInstalled("com.chinamworld.main")) {
                            return true;
                        }
                        if (ImgoWebView.this.mOpenApp != 1 && ImgoWebView.this.shouldInterceptThirdScheme(url)) {
                            return true;
                        }
                        // The elapsed time is logged only on the path that falls through to the
                        // base client.
                        if (!ImgoWebView.this.shouldOverrideUrl(url)) {
                            Logger.error("ImgoWebView", "OverrideUrlLoading =====> time:" + (System.currentTimeMillis() - currentTimeMillis));
                            return super.shouldOverrideUrlLoading(webView, url);
                        }
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onReceivedError(final WebView webView, final int errorCode, final String description, final String failingUrl) {
                if (ImgoWebView.this.mLifeCycleCallback != null) {
                    ImgoWebView.this.mLifeCycleCallback.onReceivedError(webView, errorCode, description, failingUrl);
                }
                super.onReceivedError(webView, errorCode, description, failingUrl);
                if (ImgoWebView.this.mReportCallback != null) {
                    ImgoWebView.this.mReportCallback.trackError(description, failingUrl);
                }
                if (ImgoWebView.this.mApmCallback != null) {
                    ImgoWebView.this.mApmCallback.onResult(null);
                }
            }
        }).setWebResProvider(new WebResourceProvider());
        this.setWebViewClient(this.mViewClient);
        // The chrome client is stored in mChromeClient so that activity results and permission
        // results can be forwarded to it later.
        this.setWebChromeClient(this.mChromeClient = new RootWebChromeClient(context) {
            @Override
            public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
                if (consoleMessage.messageLevel() != ConsoleMessage.MessageLevel.ERROR) {
                    return super.onConsoleMessage(consoleMessage);
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onCreateWindow(final WebView webView, final boolean isDialog, final boolean isUserGesture, final Message message) {
                if (ImgoWebView.this.mActivity == null || ImgoWebView.this.mActivity.isFinishing()) {
                    return false;
                }
                final WebView childWebView = new WebView(ImgoWebView.this.mActivity);
                webView.addView(childWebView);
                ((WebView.WebViewTransport) message.obj).setWebView(childWebView);
                message.sendToTarget();
                // The child never loads pages itself. Each navigation it gets is sent out as an
                // ACTION_VIEW intent when an Activity is present, and true is returned so the
                // child stays empty.
                childWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                        if (ImgoWebView.this.mLifeCycleCallback != null) {
                            ImgoWebView.this.mLifeCycleCallback.onPageFinished(webView, url);
                        }
                        if (ImgoWebView.this.mActivity != null) {
                            final Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            IntentLauncher.launch(ImgoWebView.this.mActivity, intent);
                        }
                        return true;
                    }
                });
                return true;
            }

            @Override
            public void onPermissionRequest(final PermissionRequest requestObj) {
                if (ImgoWebView.this.mActivity == null || requestObj == null) {
                    return;
                }
                if (requestObj.getResources() == null || requestObj.getResources().length == 0) {
                    requestObj.grant(requestObj.getResources());
                    return;
                }
                // The checker comes from ServiceFactory using the application context. The
                // Activity is passed separately to each check.
                final PermissionChecker2 permissionChecker2 = (PermissionChecker2) ServiceFactory.create(AppContext.get(), ServiceFactory.ENVIRONMENT_CHECKS);
                boolean needsAudio = false;
                for (final String resource : requestObj.getResources()) {
                    if ("android.webkit.resource.VIDEO_CAPTURE".equals(resource)
                            && !permissionChecker2.hasPermission(ImgoWebView.this.mActivity, "android.permission.CAMERA")) {
                        requestObj.deny();
                        return;
                    }
                    if ("android.webkit.resource.AUDIO_CAPTURE".equals(resource)) {
                        needsAudio = true;
                    }
                }
                // No audio was requested and no video check failed, so every requested resource is
                // granted as it is.
                if (!needsAudio) {
                    requestObj.grant(requestObj.getResources());
                } else if (permissionChecker2.hasPermission(ImgoWebView.this.mActivity, "android.permission.RECORD_AUDIO")) {
                    requestObj.grant(requestObj.getResources());
                } else {
                    final Activity activity = ImgoWebView.this.mActivity;
                    final int contentRes = R.string.permission_audio_content;
                    // The grant or deny happens later in this callback, after the user answers the
                    // system prompt shown with the tip from permissionTipModel.
                    final PermissionCallback permissionCallback = new PermissionCallback(activity, contentRes) {
                        @Override
                        public void onGranted(final String s, final boolean b) {
                            requestObj.grant(requestObj.getResources());
                        }

                        @Override
                        public void onDenied() {
                            requestObj.deny();
                        }
                    };
                    final PermissionTipModel permissionTipModel = new PermissionTipModel(ImgoWebView.this.mActivity.getString(R.string.permission_audio_title), ImgoWebView.this.mActivity.getString(contentRes));
                    permissionChecker2.requestPermission(activity, "android.permission.RECORD_AUDIO", permissionCallback, permissionTipModel);
                }
            }

            @Override
            public void onProgressChanged(final WebView webView, final int newProgress) {
                if (ImgoWebView.this.mLifeCycleCallback != null) {
                    ImgoWebView.this.mLifeCycleCallback.onProgressChanged(webView, newProgress);
                } else {
                    super.onProgressChanged(webView, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(final WebView webView, final String title) {
                super.onReceivedTitle(webView, title);
                Logger.info("ImgoWebView", "onReceivedTitle  1 title:" + title);
                ImgoWebView.this.setWebTitle(title);
            }
        });
        this.setupDefaultSettings();
    }

    /**
     * The resolveInfo argument is not used. An empty URL does nothing, and any other string is
     * opened with a plain ACTION_VIEW intent.
     */
    public static void openInExternalBrowser(final Activity activity, final ResolveInfo resolveInfo, final String dataString) {
        if (TextUtils.isEmpty(dataString)) {
            return;
        }
        IntentLauncher.launch(activity, new Intent("android.intent.action.VIEW", Uri.parse(dataString)));
    }

    @Nullable
    public static JumpAction parseJumpAction(String originUrl) {
        if (StringChecks.isEmpty(originUrl)) {
            return null;
        }
        final int index;
        final int schemeEnd;
        if ((index = originUrl.indexOf("://")) == -1) {
            return null;
        }
        schemeEnd = index + 3;
        final String scheme = originUrl.substring(0, schemeEnd);
        final String uri = originUrl.substring(schemeEnd, originUrl.length());
        final JumpAction jumpAction = new JumpAction();
        jumpAction.originUrl = originUrl;
        jumpAction.scheme = scheme;
        jumpAction.uri = uri;
        if (!StringChecks.isEmpty(jumpAction.uri)) {
            final int queryIndex;
            if ((queryIndex = jumpAction.uri.indexOf("?")) == -1) {
                jumpAction.action = jumpAction.uri;
                return jumpAction;
            }
            final String[] array = new String[2];
            array[0] = jumpAction.uri.substring(0, queryIndex);
            array[1] = jumpAction.uri.substring(queryIndex + 1, jumpAction.uri.length());
            jumpAction.action = array[0];
            if (!StringChecks.isEmpty(array[1])) {
                final String[] split;
                if ((split = array[1].split("&")).length > 0) {
                    for (int length = split.length, i = 0; i < length; ++i) {
                        final String s = split[i];
                        if (s.contains("=")) {
                            final String key = s.substring(0, s.indexOf('='));
                            final String value = s.substring(s.indexOf('=') + 1, s.length());
                            jumpAction.params.put(key, value);
                        }
                    }
                }
            }
        }
        return jumpAction;
    }

    /**
     * Static accessors reach the fields of a given instance. The setters below also return the
     * value they just stored.
     */
    public static DownloadCallback getDownloadCallbackOf(final ImgoWebView imgoWebView) {
        return imgoWebView.mDownloadCallback;
    }

    public static int getOpenAppMode(final ImgoWebView imgoWebView) {
        return imgoWebView.mOpenApp;
    }

    public static H5ApmCallback getH5ApmCallbackOf(final ImgoWebView imgoWebView) {
        return imgoWebView.mApmCallback;
    }

    public static String setRecodeLoadUrlOf(final ImgoWebView imgoWebView, final String mRecodeLoadUrl) {
        return imgoWebView.mRecodeLoadUrl = mRecodeLoadUrl;
    }

    public static boolean setDisallowIntercept(final ImgoWebView imgoWebView, final boolean mDisallowIntercept) {
        return imgoWebView.mDisallowIntercept = mDisallowIntercept;
    }

    /**
     * Normally tells the page it became active. If the one-shot lifecycle guard is set, the event
     * is swallowed and the guard is cleared instead, so only the next activation is skipped.
     */
    public void onWebViewBecomeActive() {
        if (this.mJsInterface != null) {
            if (!this.mInterceptJsLifecycle) {
                this.mJsInterface.handleWebViewBecomeActive();
            } else {
                this.setInterceptJsLifecycle(false);
            }
        }
    }

    /**
     * Unlike onPause and onAppEnterBackground, this sends the background event even while
     * mInterceptJsLifecycle is set.
     */
    public void onWebViewEnterBackground() {
        if (this.mJsInterface != null) {
            this.mJsInterface.handleWebViewEnterBackground();
        }
    }

    public boolean shouldInterceptThirdScheme(final String s) {
        TextUtils.isEmpty(PrefsStore.getString("pref_key_third_scheme", ""));
        return false;
    }

    /**
     * Sends the same result to the chrome client first, for its pending requests, and then to the
     * bridge. Either step is skipped when its receiver is null.
     */
    public void handlePermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (this.mChromeClient != null) {
            this.mChromeClient.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (this.mJsInterface != null) {
            this.mJsInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    public void onPageUpdate() {
    }

    public void onAppEnterBackground() {
        // Sends the background event only when no lifecycle guard is active. The guard is left
        // set, for the next become-active event to clear.
        if (this.mJsInterface != null && !this.mInterceptJsLifecycle) {
            this.mJsInterface.handleWebViewEnterBackground();
        }
    }

    public void onReleased() {
    }

    /**
     * Binds each bridge method name to this view as its handler. It runs once from
     * initWebSettings, so a bridge swapped in later through setImgoJavaScriptInterface gets none
     * of these names unless this method is called again.
     */
    public final void registerJsHandlers() {
        // Without a bridge there is nothing to register on, so the error is logged and no names
        // are bound.
        if (this.mJsInterface == null) {
            Logger.error(ImgoWebView.TAG, "registerWebHandler mImgoJavaScriptInterface null error!!");
            return;
        }
        this.mJsInterface.registerHandler("enablePullRefresh", this);
        this.mJsInterface.registerHandler("jumpController", this);
        this.mJsInterface.registerHandler("previewChannel", this);
        this.mJsInterface.registerHandler("setWebviewTitle", this);
        this.mJsInterface.registerHandler("login", this);
        this.mJsInterface.registerHandler("confirLogUtilin", this);
        this.mJsInterface.registerHandler("getUserInfo", this);
        this.mJsInterface.registerHandler("showShareMenus", this);
        this.mJsInterface.registerHandler("getDeviceInfo", this);
        this.mJsInterface.registerHandler("getDolphinToken", this);
        this.mJsInterface.registerHandler("closeWebView", this);
        this.mJsInterface.registerHandler("jumpOtherApp", this);
        this.mJsInterface.registerHandler("userCheckSucc", this);
        this.mJsInterface.registerHandler("sendToClipboard", this);
        this.mJsInterface.registerHandler("feedback", this);
        this.mJsInterface.registerHandler("setParams", this);
        this.mJsInterface.registerHandler("isUnicomFreeOrdered", this);
        this.mJsInterface.registerHandler("changeVideo", this);
        this.mJsInterface.registerHandler("jumpPage", this);
        this.mJsInterface.registerHandler("openBrowser", this);
        this.mJsInterface.registerHandler("setSession", this);
        this.mJsInterface.registerHandler("getSession", this);
        this.mJsInterface.registerHandler("getIap", this);
        this.mJsInterface.registerHandler("payWithWeChat", this);
        this.mJsInterface.registerHandler("getNetworkType", this);
        this.mJsInterface.registerHandler("updateUserInfo", this);
        this.mJsInterface.registerHandler("getMobileOrderStatus", this);
        this.mJsInterface.registerHandler("backDoor", this);
        this.mJsInterface.registerHandler("showShare", this);
        this.mJsInterface.registerHandler("shareTo", this);
        this.mJsInterface.registerHandler("refreshPage", this);
        this.mJsInterface.registerHandler("openSettingPage", this);
        this.mJsInterface.registerHandler("onUserCaptureScreen", this);
        this.mJsInterface.registerHandler("isInstallCMBAPP", this);
        this.mJsInterface.registerHandler("reportLoadTime", this);
        this.mJsInterface.registerHandler("bindWeChat", this);
        this.mJsInterface.registerHandler("share", this);
        this.mJsInterface.registerHandler("showCustomShareMenus", this);
        this.mJsInterface.registerHandler("joinQQGroup", this);
        this.mJsInterface.registerHandler("getReportInfo", this);
        this.mJsInterface.registerHandler("openWXApplet", this);
        this.mJsInterface.registerHandler("postBigData", this);
        this.mJsInterface.registerHandler("showToast", this);
        this.mJsInterface.registerHandler("savePicture", this);
        this.mJsInterface.registerHandler("closeEntrance", this);
        this.mJsInterface.registerHandler("invokeH5Callback", this);
        this.mJsInterface.registerHandler("registerClickBack", this);
        this.mJsInterface.registerHandler("changeDeviceInfo", this);
        this.mJsInterface.registerHandler("isHalfWebview", this);
        this.mJsInterface.registerHandler("sendComment", this);
        this.mJsInterface.registerHandler("webviewBecomeActive", this);
        this.mJsInterface.registerHandler("webviewEnterBackground", this);
        this.mJsInterface.registerHandler("initMegvii", this);
        this.mJsInterface.registerHandler("scanDiscern", this);
        this.mJsInterface.registerHandler("showMangoKid", this);
        this.mJsInterface.registerHandler("scanQRCode", this);
        this.mJsInterface.registerHandler("requestTouchEvent", this);
        this.mJsInterface.registerHandler("isAllowTouchEvent", this);
        this.mJsInterface.registerHandler("addCalendarEvent", this);
        this.mJsInterface.registerHandler("deleteCalendarEvent", this);
        this.mJsInterface.registerHandler("sendZLComment", this);
        this.mJsInterface.registerHandler("webviewVedioPlay", this);
        this.mJsInterface.registerHandler("canOpenApp", this);
        this.mJsInterface.registerHandler("installApp", this);

        this.mJsInterface.registerHandler("logoutEvent", this);
        this.mJsInterface.registerHandler("getDeviceInfoForLoan", this);
        this.mJsInterface.registerHandler("getScreenCutoutInfo", this);
        //跳转授权设置界面
        this.mJsInterface.registerHandler("jumpToAppAuthoritySettings", this);
        this.mJsInterface.registerHandler("setWebview", this);
        this.mJsInterface.registerHandler("deviceVibrate", this);//震动

        this.mJsInterface.registerHandler("mzBookEdit", this);
        this.mJsInterface.registerHandler("mzBookPlayVideo", this);
        this.mJsInterface.registerHandler("mzBookCheckCertification", this);
        this.mJsInterface.registerHandler("requestAd", this);
        //gif
        this.mJsInterface.registerHandler("captureVideo2gif", this);
        //检测应用升级
        this.mJsInterface.registerHandler("checkAppUpdate", this);
        //数币支付
        this.mJsInterface.registerHandler("digitalPay", this);
        //检测app是否安装
        this.mJsInterface.registerHandler("checkAppInstalled", this);
        //检测地理位置权限
        this.mJsInterface.registerHandler("checkLocationPermission", this);
        //请求地理位置权限
        this.mJsInterface.registerHandler("requestLocationPermission", this);
        //跳转到第三应地图服用
        this.mJsInterface.registerHandler("openMapApps", this);
        //获取地理位置
        this.mJsInterface.registerHandler("getGeoPosition", this);
        //半透明视频
        this.mJsInterface.registerHandler("playTranslucentVideoWithUrl", this);
        this.mJsInterface.registerHandler("closeTranslucentVideo", this);
        this.mJsInterface.registerHandler("sendPrp", this);
        this.mJsInterface.registerHandler("getPrpMsg", this);
        this.mJsInterface.registerHandler("tokensPayResult", this);
        // open special webview
        this.mJsInterface.registerHandler("openSpecialWebview", this);
        this.mJsInterface.registerHandler("registerShakeListener", this);
        this.mJsInterface.registerHandler("unregisterShakeListener", this);
        this.mJsInterface.registerHandler("showMeetionInviteAlert", this);
        this.mJsInterface.registerHandler("showMeetionCreditSuccessAlert", this);
        //是否已经下载了应用
        this.mJsInterface.registerHandler("isApkInstall", this);
        this.mJsInterface.registerHandler("whisper", this);
        //清除webview缓存
        this.mJsInterface.registerHandler("clearWebViewCache", this);
        //关闭游戏面板
        this.mJsInterface.registerHandler("closeGamePanel", this);
        this.mJsInterface.registerHandler("fmevent", this);

        this.mJsInterface.registerHandler("showGiftModal",this);

        this.mJsInterface.registerHandler("getClipboardInfo",this);
        this.mJsInterface.registerHandler("getFpExtra",this);

        this.mJsInterface.registerHandler("setWebviewSize",this);
        this.mJsInterface.registerHandler("getWebviewVisibility",this);
        this.mJsInterface.registerHandler("setScreenType",this);
        this.mJsInterface.registerHandler("createShortCut",this);
        this.mJsInterface.registerHandler("gotoUninstallApp",this);
        this.mJsInterface.registerHandler("isNotificationOpened",this);
        this.mJsInterface.registerHandler("openNotification",this);
        this.mJsInterface.registerHandler("checkTicket",this);
        this.mJsInterface.registerHandler("requestAppScoreWindow",this);
        this.mJsInterface.registerHandler("setSoftInputListen",this);
        this.mJsInterface.registerHandler("setSoftInputAdjustNothing",this);

        this.mJsInterface.registerHandler("digitalAuth",this);
        this.mJsInterface.registerHandler("cardCapture",this);
        this.mJsInterface.registerHandler("getLocation",this);

        this.mJsInterface.registerHandler("addCalendarEvent",this);
        this.mJsInterface.registerHandler("phoneCasePrint",this);
        this.mJsInterface.registerHandler("appAuth",this);
        this.mJsInterface.registerHandler("refreshKachaTicket",this);

    }

    /**
     * Passes a load duration measured elsewhere to the APM callback. Nothing happens when no
     * callback is set.
     */
    public void reportApmLoadTime(final long duration) {
        if (this.mApmCallback != null) {
            this.mApmCallback.onDuration(duration);
        }
    }

    @Override
    public void loadUrl(final String url) {
        Logger.debug(ImgoWebView.TAG, "url:" + url);
        if (this.mViewClient != null) {
            this.mViewClient.setPageURL(url);
        }
        if (!TextUtils.isEmpty(url)) {
            this.setNewJsEnable(true);
            ImgoWebView.sLastLoadUrl = url;
            final JumpAction jumpAction = parseJumpAction(ImgoWebView.sLastLoadUrl);
            if (jumpAction != null && jumpAction.params != null) {
                if (jumpAction.params.containsKey("isHideNavBar")) {
                    final H5WebController lifecycle = this.mLifeCycleCallback;
                    if (lifecycle != null) {
                        // Only the exact value "1" counts as true, so "true" or "yes" switch full
                        // screen off.
                        lifecycle.setFullScreen(jumpAction.params.get("isHideNavBar").equals("1"));
                    }
                }
                if (jumpAction.params.containsKey("isFullScreen")) {
                    final H5WebController lifecycle = this.mLifeCycleCallback;
                    if (lifecycle != null) {
                        lifecycle.setFullScreen(jumpAction.params.get("isFullScreen").equals("1"));
                    }
                }
            }
            // A URL the controller claims through shouldOverrideUrl is not loaded by this view at
            // all.
            if (!this.shouldOverrideUrl(ImgoWebView.sLastLoadUrl)) {
                try {
                    final Map<String, String> hashMap = new HashMap<String, String>();
                    // A headerUrl query parameter is URL-decoded and sent as the Referer header on
                    // the same load. Without that parameter, the URL is loaded with no extra
                    // headers.
                    final String headerUrl = HttpUtils.getUrlParameter(ImgoWebView.sLastLoadUrl, "headerUrl");
                    if (!TextUtils.isEmpty(headerUrl)) {
                        final String decode = URLDecoder.decode(headerUrl);
                        // Android 4.4.3 and 4.4.4 get the header name with a trailing space
                        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                            hashMap.put("Referer ", decode);
                        } else {
                            hashMap.put("Referer", decode);
                        }
                        this.loadUrl(ImgoWebView.sLastLoadUrl, hashMap);
                    } else {
                        super.loadUrl(ImgoWebView.sLastLoadUrl);
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public final void setupDefaultSettings() {
    }

    @Override
    public void onDestroy() {
        if (this.mJsInterface != null) {
            this.mJsInterface.destroy();
            this.mJsInterface = null;
        }
        this.mChangeVideoCallback = null;
        this.mPersonLineCallback = null;
        this.mPrpCallback = null;
        this.mActivity = null;
        super.onDestroy();
    }

    @Override
    public void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {
        Log.e("ImgoWebView", "onOverScrolled() scrollX = " + scrollX + ", scrollY = " + scrollY + ", clampedX = " + clampedX + ", clampedY = " + clampedY);
        if (clampedX) {
            this.requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mPaused = true;
        if (this.mJsInterface != null && !this.mInterceptJsLifecycle) {
            this.mJsInterface.handleWebViewEnterBackground();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mJsInterface != null) {
            if (this.mPaused) {
                this.mJsInterface.invokeH5Callback();
            }
            if (!this.mInterceptJsLifecycle) {
                this.mJsInterface.handleWebViewBecomeActive();
            } else {
                this.setInterceptJsLifecycle(false);
            }
        }
        if (this.mNeedReload) {
            this.reload();
            this.mNeedReload = false;
        }
        this.mPaused = false;
    }

    public void onPageResumed() {
        this.onPageUpdate();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent motionEvent) {
        // Only the start of a gesture makes the request, and only after a page has finished
        // loading. The base handling still runs for every event.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && this.mDisallowIntercept) {
            this.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(motionEvent);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data, final boolean valueOnly) {
        if (this.mLifeCycleCallback != null) {
            this.mLifeCycleCallback.onActivityResult(requestCode, resultCode, data, valueOnly);
        }
        if (this.mResultCallback != null) {
            this.mResultCallback.onActivityResult(requestCode, resultCode, data);
        }
        if (this.mChromeClient != null) {
            this.mChromeClient.handleActivityResult(requestCode, resultCode, data);
        }
        if (this.mJsInterface != null) {
            this.mJsInterface.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void onUrlStatus(final String s, final int n) {
    }

    public void onPageInfo(final String s, final String s2) {
    }

    public void onProgress(final int n) {
    }

    @Override
    public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
    }

    public boolean hasReloadFlag() {
        return this.mReloadFlag;
    }

    @Override
    public void onPageFinished(@NonNull final WebView webView, final String s) {
    }

    public boolean isWebViewVisible() {
        return this.mWebViewVisible;
    }

    @Override
    public void onLoadResource(final WebView webView, final String s) {
    }

    public boolean isBackGestureDisabled() {
        return ImgoWebView.sDisableBackGesture;
    }

    @Override
    @Deprecated
    public void destroy() {
        super.destroy();
    }

    public void onRetryLoad() {
    }

    @Override
    public void onReceivedHttpError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceResponse webResourceResponse) {
    }

    public void onOverScrollHook(final int n, final int n2) {
    }

    /**
     * Needs mJsInterface to be non-null, which means before onDestroy and while a bridge is set.
     * The string is delivered to the page under the bindWeChat name.
     */
    public void callBindWeChat(final String s) {
        this.mJsInterface.callback("bindWeChat", s);
    }

    public String getCurrentCpn() {
        return this.mCurrentCpn;
    }

    public JsPayCallback getH5PayCallback() {
        return this.mPayCallback;
    }

    public JsCallback getLoginCallBackFun() {
        return this.mLoginCallback;
    }

    public String getRecodeLoadUrl() {
        return this.mRecodeLoadUrl;
    }

    public String getShareParameter() {
        return this.mShareParameter;
    }

    public boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public void setFullScreen(final boolean b) {
    }

    @Override
    public boolean shouldOverrideUrl(final String url) {
        return this.mLifeCycleCallback != null && this.mLifeCycleCallback.shouldOverrideUrl(url);
    }

    @Override
    public void setRefreshEnabled(final boolean b) {
    }

    /**
     * Writes the static flag, so the change applies to every ImgoWebView, not just this one.
     */
    public void setDisableBackGesture(final boolean sDisableBackGesture) {
        ImgoWebView.sDisableBackGesture = sDisableBackGesture;
    }

    @Override
    public boolean onRenderProcessGone(final RenderProcessGoneDetail renderProcessGoneDetail) {
        return false;
    }

    public void markReloadFlag() {
        this.mReloadFlag = true;
    }

    @Override
    public void reload2() {
    }

    public void onGoBack() {
    }

    @Override
    public void setTitle(@Nullable final String s) {
    }

    @Override
    public void onPause4() {
    }

    @Override
    public void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
    }

    @Override
    public void onProgressChanged(final WebView webView, final int n) {
    }

    /**
     * Replaces the Activity taken from the constructor context. It is needed when the view was
     * built with a non-Activity context.
     */
    @Override
    public void setActivity(final Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setBindMobile(final boolean mBindMobile) {
        this.mBindMobile = mBindMobile;
    }

    @Override
    public void setCloseActivity(final boolean mCloseActivity) {
        this.mCloseActivity = mCloseActivity;
    }

    public void setCurrentCpn(final String mCurrentCpn) {
        this.mCurrentCpn = mCurrentCpn;
    }

    public void setDownloadCallback(final DownloadCallback mDownloadCallback) {
        this.mDownloadCallback = mDownloadCallback;
    }

    public void setH5ApmCallback(final H5ApmCallback mApmCallback) {
        this.mApmCallback = mApmCallback;
    }

    @Deprecated
    public void setH5ChangeVideoCallBack(final StringCallback mChangeVideoCallback) {
        this.mChangeVideoCallback = mChangeVideoCallback;
    }

    @Override
    public void setH5LifeCycleCallback(final H5WebController mLifeCycleCallback) {
        this.mLifeCycleCallback = mLifeCycleCallback;
    }

    public void setH5PayCallback(final JsPayCallback mPayCallback) {
        this.mPayCallback = mPayCallback;
    }

    @Override
    public void setH5PersonLineCallback(@NonNull final H5PersonLineCallback mPersonLineCallback) {
        this.mPersonLineCallback = mPersonLineCallback;
    }

    public void setH5PrpCallback(@NonNull final TextHolder mPrpCallback) {
        this.mPrpCallback = mPrpCallback;
    }

    public void setH5ScreenShotCallback(final ScreenShotCallback mScreenShotCallback) {
        this.mScreenShotCallback = mScreenShotCallback;
    }

    /**
     * Replaces the bridge without calling init or registerJsHandlers on the new one.
     */
    public void setImgoJavaScriptInterface(@Nullable final ImgoWebJavascriptInterface mJsInterface) {
        this.mJsInterface = mJsInterface;
    }

    /**
     * Setting true skips the next become-active event and blocks background events from onPause
     * and onAppEnterBackground until that next activation clears it.
     */
    public void setInterceptJsLifecycle(final boolean mInterceptJsLifecycle) {
        this.mInterceptJsLifecycle = mInterceptJsLifecycle;
    }

    /**
     * A value of 1 skips the third-party scheme check in shouldOverrideUrlLoading.
     */
    public void setOpenApp(final int mOpenApp) {
        this.mOpenApp = mOpenApp;
    }

    public void setReportCallback(final Tracker mReportCallback) {
        this.mReportCallback = mReportCallback;
    }

    /**
     * Takes a WebSettings cache mode constant and replaces the LOAD_DEFAULT mode set at
     * construction.
     */
    public void setCache(final int cacheMode) {
        this.getSettings().setCacheMode(cacheMode);
    }

    public void setWebTitle(@Nullable final String title) {
        // Titles are dropped when no controller is set, because this view does not show them
        // itself.
        if (this.mLifeCycleCallback == null) {
            return;
        }
        this.mLifeCycleCallback.setTitle(title);
    }

    /**
     * Simplified result hook without valueOnly, called from onActivityResult after the controller
     * has been given the result.
     */
    public interface ActivityResultListener {
        void onActivityResult(final int requestCode, final int resultCode, final Intent data);
    }
}
