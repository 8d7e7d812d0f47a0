/*
 * A WebView subclass that configures its settings, cookies and user agent, and installs a page
 * client and a chrome client. It registers a long list of named JavaScript bridge handlers, each
 * pointing back at this view. Most page events are forwarded to an optional H5WebController held
 * in lifeCycleCallback, which can also claim URLs before they load. The constructors must set and
 * init jsInterface before initWebView runs, because handler registration happens inside it.
 * loggedIn and lastUrl are static, so every instance shares them. onPause, onResume and onDestroy
 * keep the bridge in step with the host screen's lifecycle.
 */
package com.rallerel.imgo.h5;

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
import android.util.Log;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityManager;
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

import com.rallerel.imgo.h5.browser.RootWebChromeClient;
import com.rallerel.imgo.h5.browser.RootWebView;
import com.rallerel.imgo.h5.browser.RootWebViewClient;
import com.rallerel.imgo.h5.callback.ImgoWebJavascriptInterface;
import com.rallerel.imgo.h5.jsbridge.ImgoWebJavascriptImpl;
import com.rallerel.imgo.mgwebview.R;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import appcontext.AppContext;
import app.util.AppUtils;
import app.util.IntentLauncher;
import app.util.Logger;
import app.util.PrefsStore;
import app.util2.StringUtils;
import app.util.HttpUtils;
import app.h5.DownloadCallback;
import app.h5.H5PersonLineCallback;
import app.h5.H5WebController;
import app.h5.JsPayCallback;
import app.h5.ScreenShotCallback;
import app.h5.StringCallback;
import app.h5.TextHolder;
import app.h5.Tracker;
import app.util3.ViewUtils;
import callback.H5ApmCallback;
import com.elvitia.h5.JsCallback;
import com.elvitia.h5.browser.PermissionCallback;
import com.elvitia.h5.cache.WebResourceProvider;
import webutil.UserAgentHelper;
import app.device5.ServiceFactory;
import permission.PermissionChecker2;

/**
 * Many H5WebController methods are empty here. Page events reach lifeCycleCallback from the
 * anonymous clients built in initWebView, not through these overrides.
 */
public final class ImgoWebView extends RootWebView implements H5WebController {
    private static final boolean DEBUG = false;
    private static final String TAG = "ImgoWebView";
    public static final String EXTRA_JSCB_SET_PARAMS = "extra_jscb_setparams";
    public static final String EXTRA_BACKPAGE_SET_PARAMS = "extra_backpage_setparams";
    public static final String ALIPAY_APP_SCHEME_PREFIX = "alipays://platformapi/startapp?appId=20000067&url=";
    public static final String ALIPAY_H5_URL_PREFIX = "http://d.alipay.com/i/index.htm?iframeSrc=";
    public static final String CMB_PACKAGE_NAME = "com.chinamworld.main";
    public static final String SCHEME_SEPARATOR = "://";
    public static final String QUERY_SEPARATOR = "?";
    public static final String PARAM_SEPARATOR = "&";
    public static final String PARAM_HIDE_NAV_BAR = "isHideNavBar";
    public static final String PARAM_FULL_SCREEN = "isFullScreen";
    public static final String VALUE_TRUE = "1";
    /**
     * Static and public, so isLoggedIn and setLoggedIn on any one instance read and change the
     * same value for all instances.
     */
    public static boolean loggedIn;
    /**
     * Static, so it is shared by all instances: loadUrl stores each non-empty URL here and then
     * reads it back for the rest of that call.
     */
    private static String lastUrl;
    public static final String DATA_IMAGE_PREFIX = "data:image";
    public static final String ENCODED_DATA_IMAGE_PREFIX = "data%3aimage";
    public static final int CALLBACK_CODE_200 = 200;
    public static final int CALLBACK_CODE_201 = 201;
    public static final int CALLBACK_CODE_202 = 202;
    public Fragment fragment;
    public Activity activity;
    public JsCallback loginCallback;
    public JsCallback loginCallbackBackup;
    public ScreenShotCallback screenShotCallback;
    public JsPayCallback h5PayCallback;
    @Nullable
    public StringCallback h5ChangeVideoCallback;
    public String shareParameter;
    public TextHolder prpCallback;
    private RootWebChromeClient chromeClient;
    private RootWebViewClient viewClient;
    /**
     * Written in onPageFinished with the finished page's URL and returned by getRecodeLoadUrl; it
     * stays null until the first page finishes.
     */
    private String recodeLoadUrl;
    private DownloadCallback downloadCallback;
    private H5ApmCallback apmCallback;
    public H5WebController lifeCycleCallback;
    public Tracker reportCallback;
    @Nullable
    public ImgoWebJavascriptInterface jsInterface;
    public ImgoWebView.ActivityResultListener activityResultListener;
    public boolean backEnabled;
    public boolean bindMobile;
    public boolean loginResultReturned;
    public boolean loadFlag = false;
    public boolean forceLoadFlag;
    public boolean pendingFlag;
    public boolean refreshFlag;
    public boolean reloadOnResume;
    /**
     * Starts true and is changed only through setCloseActivity.
     */
    public boolean closeActivityEnabled = true;
    /**
     * When this holds 1, shouldOverrideUrlLoading skips the shouldBlockThirdScheme check; it is
     * set through setOpenApp and defaults to 0.
     */
    private int openAppMode;
    @Nullable
    public H5PersonLineCallback personLineCallback;
    /**
     * Set in onPause and cleared at the end of onResume, so onResume can tell a real resume after
     * a pause from a first resume.
     */
    private boolean paused = false;
    /**
     * Stays false until the first onPageFinished; after that, every ACTION_DOWN asks the parent
     * not to intercept, until onOverScrolled releases it on a horizontal edge.
     */
    private boolean disallowTouchIntercept = false;
    private boolean jsFlag = false;
    private String currentCpn = "0";
    /**
     * One-shot flag: when true, the next onResume or onWebViewBecomeActive skips
     * handleWebViewBecomeActive and resets the flag to false instead.
     */
    private boolean interceptJsLifecycle = false;
    /**
     * Passes only the URL and MIME type on to downloadCallback, and does nothing while no callback
     * is set.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if(ImgoWebView.this.downloadCallback!=null){
                ImgoWebView.this.downloadCallback.onDownload(url, mimetype);
            }
        }
    };

    @SuppressLint({"NewApi", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView(Context context) {
        if(context instanceof Activity){
            this.activity = (Activity)context;
        }

        // Declared final so the page client's onPageFinished below can turn image loading back on
        // through this same object.
        final WebSettings settings = getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);

        // If enabling JavaScript throws, the stack trace is printed and setup goes on without it.
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        // -1 is WebSettings.LOAD_DEFAULT; setCache can change this mode later.
        settings.setCacheMode(-1);
        // Below API 19, images start switched off, and onPageFinished switches them on once the
        // first page is done, so text renders before images.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Needs jsInterface to be non-null already, or no handlers get registered.
        this.registerJsHandlers();
        // The first instance saves the system default user agent into the helper, and every later
        // instance reuses that saved string.
        if(TextUtils.isEmpty(UserAgentHelper.getUserAgent())){
            UserAgentHelper.setUserAgent(settings.getUserAgentString());
        }
        settings.setUserAgentString(UserAgentHelper.getUserAgent());
        this.setMGDownloadListener(downloadListener);
        CookieManager.getInstance().setAcceptCookie(true);
        ViewUtils.setAcceptThirdPartyCookies(this, true);
        // Each override calls lifeCycleCallback first, when it is set, and then the base client.
        this.viewClient = new RootWebViewClient(this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Cleared on every page start, so getShareParameter never returns data set by the
                // previous page.
                shareParameter = null;
                H5WebController callback = ImgoWebView.this.lifeCycleCallback;
                if(callback != null){
                    callback.onPageStarted(view, url, favicon);
                }

                super.onPageStarted(view, url, favicon);
                ImgoWebView.this.onPageStatusChanged();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                H5WebController callback = ImgoWebView.this.lifeCycleCallback;
                if(callback != null){
                    callback.onReceivedError(webView, errorCode, description, failingUrl);
                }

                super.onReceivedError(webView, errorCode, description, failingUrl);
                // A load error is also reported to the tracker, and to the APM callback with a
                // null result.
                if(ImgoWebView.this.reportCallback != null){
                    ImgoWebView.this.reportCallback.trackError(description, failingUrl);
                }

                if(ImgoWebView.this.apmCallback != null){
                    ImgoWebView.this.apmCallback.onResult(null);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Logger.info("ImgoWebView", "onReceivedError getErrorCode:" + error.getErrorCode());

                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                H5WebController callback = ImgoWebView.this.lifeCycleCallback;
                if(callback != null){
                    callback.onReceivedHttpError(view, request, errorResponse);
                }

                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Logger.info("ImgoWebView", "onLoadResource =====> " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                recodeLoadUrl = url;
                H5WebController callback = ImgoWebView.this.lifeCycleCallback;
                if(callback != null){
                    callback.onPageFinished(view, url);
                }

                super.onPageFinished(view, url);
                // From now on, touches in this view ask ancestors not to steal the gesture.
                ImgoWebView.this.disallowTouchIntercept = true;

                if(!settings.getLoadsImagesAutomatically()) {
                    settings.setLoadsImagesAutomatically(true);
                }

                // The title known at finish time is pushed to the delegate, in addition to the one
                // sent from onReceivedTitle.
                ImgoWebView.this.setWebTitle(ImgoWebView.this.getTitle());
                if(ImgoWebView.this.reportCallback != null) {
                    ImgoWebView.this.reportCallback.flush();
                }

                ImgoWebView.this.onPageStatusChanged();
            }

            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
                long startTime = System.currentTimeMillis();

                if(!url.toLowerCase().contains("data:image") && !url.toLowerCase().contains("data%3aimage")) {
                    if(!TextUtils.isEmpty(url)) {
                        if(url.startsWith("mbspay:") && AppUtils.isAppInstalled("com.chinamworld.main")) {
                            return true;
                        }
                        // shouldBlockThirdScheme returns false in this class, so this check only
                        // matters in a subclass that overrides it.
                        if(ImgoWebView.this.openAppMode != 1 && ImgoWebView.this.shouldBlockThirdScheme(url)) {
                            return true;
                        }
                        if(!ImgoWebView.this.shouldOverrideUrl(url)) {
                            Logger.warn("ImgoWebView", "OverrideUrlLoading =====> time:" + (System.currentTimeMillis() - startTime));
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                    // Reached when the URL is empty or when lifeCycleCallback.shouldOverrideUrl
                    // claimed it; returning true keeps the WebView from loading it.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                H5WebController callback = ImgoWebView.this.lifeCycleCallback;
                // When a delegate is set, its answer decides whether the app survives the renderer
                // loss; otherwise the base client decides.
                return callback != null?callback.onRenderProcessGone(detail):super.onRenderProcessGone(view, detail);
            }
        };
        this.viewClient.setWebResProvider(new WebResourceProvider());
        this.setWebViewClient(this.viewClient);
        this.chromeClient = new RootWebChromeClient(context) {
            @Override
            public boolean onConsoleMessage(ConsoleMessage message) {
                ConsoleMessage.MessageLevel level = message.messageLevel();
                if(level == ConsoleMessage.MessageLevel.ERROR) {
                }
                return super.onConsoleMessage(message);
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // A child window is created only while activity is set and not finishing.
                // Returning false refuses the popup.
                if(ImgoWebView.this.activity != null && !ImgoWebView.this.activity.isFinishing()) {
                    WebView newWebView = new WebView(ImgoWebView.this.activity);
                    view.addView(newWebView);
                    // The new view must be put into the transport before the message is sent, so
                    // WebView attaches the popup to it.
                    WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();
                    // The child view never loads pages itself: every URL it tries to open becomes
                    // an ACTION_VIEW intent, and returning true stops the load.
                    newWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Pages opened in a new window are handed to an external viewer.
                            if(ImgoWebView.this.activity != null) {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse(url));
                                IntentLauncher.launch(ImgoWebView.this.activity, intent);
                            }

                            return true;
                        }
                    });
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                // Outcome by case: no resources, or an empty list, grants everything. Video
                // without the CAMERA permission is denied. A request without audio is granted.
                // Audio with RECORD_AUDIO already held is granted. Otherwise the user is asked for
                // RECORD_AUDIO, and the callback grants or denies. For example, [VIDEO_CAPTURE,
                // AUDIO_CAPTURE] with the camera allowed but audio not held prompts the user.
                if(ImgoWebView.this.activity != null && request != null) {
                    if(request.getResources() != null && request.getResources().length != 0) {
                        String resource = request.getResources()[0];
                        PermissionChecker2 permissionManager = (PermissionChecker2)ServiceFactory.create(AppContext.get(), 4);
                        boolean needsCamera = Arrays.asList(request.getResources()).contains("android.webkit.resource.VIDEO_CAPTURE");
                        boolean needsAudio = Arrays.asList(request.getResources()).contains("android.webkit.resource.AUDIO_CAPTURE");
                        if(needsCamera && !permissionManager.hasPermission(ImgoWebView.this.activity, "android.permission.CAMERA")) {
                            request.deny();
                        } else if(!needsAudio) {
                            request.grant(request.getResources());
                        } else if(permissionManager.hasPermission(ImgoWebView.this.activity, "android.permission.RECORD_AUDIO")) {
                            request.grant(request.getResources());
                        } else {
                            Activity currentActivity = ImgoWebView.this.activity;
                            // The request is answered later from the permission callback;
                            // forwardPermissionResult is the path that feeds the system result
                            // back into the chrome client.
                            permissionManager.requestPermission(currentActivity, "android.permission.RECORD_AUDIO", new PermissionCallback(currentActivity, R.string.permission_audio_content) {
                                @Override
                                public void onGranted(String permission, boolean isLast) {
                                    request.grant(request.getResources());
                                }

                                @Override
                                public void onDenied() {
                                    request.deny();
                                }
                            }, new PermissionTipModel(ImgoWebView.this.activity.getString(R.string.permission_audio_title), ImgoWebView.this.activity.getString(R.string.permission_audio_content)));
                        }
                    } else {
                        request.grant(request.getResources());
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.info("ImgoWebView", "onReceivedTitle  1 title:" + title);
                ImgoWebView.this.setWebTitle(title);
            }
        };
        this.setWebChromeClient(chromeClient);
        // Done last, after both clients are installed.
        this.fixAccessibilityState();
    }

    // On API 17 the accessibility manager state is reset through reflection when it is enabled.
    private void fixAccessibilityState() {
        if(Build.VERSION.SDK_INT == 17) {
            Context context = this.getContext();
            if(context != null) {
                try {
                    AccessibilityManager accessibilityManager = (AccessibilityManager)context.getSystemService("accessibility");
                    if(!accessibilityManager.isEnabled()) {
                        return;
                    }

                    Method e = accessibilityManager.getClass().getDeclaredMethod("setState", new Class[]{Integer.TYPE});
                    e.setAccessible(true);
                    e.invoke(accessibilityManager, new Object[]{Integer.valueOf(0)});
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds an ACTION_VIEW intent from openUrl alone and does nothing when openUrl is null or
     * empty.
     */
    public static void openViaIntent(Activity activity, ResolveInfo info, String openUrl) {
        if(!TextUtils.isEmpty(openUrl)) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(openUrl));
            IntentLauncher.launch(activity, intent);
        }
    }

    /**
     * Each string is registered with this view as its handler. When jsInterface is null, the
     * warning is logged and nothing is registered, so the page's bridge calls would have no
     * target.
     */
    private void registerJsHandlers() {
        if (jsInterface == null) {
            Logger.warn(TAG, "registerWebHandler mImgoJavaScriptInterface null error!!");
        } else {
            jsInterface.registerHandler("pullRefresh", this);
            jsInterface.registerHandler("jumpController", this);
            jsInterface.registerHandler("previewChannel", this);
            jsInterface.registerHandler("setWebviewTitle", this);
            jsInterface.registerHandler("login", this);
            jsInterface.registerHandler("confirLogUtilin", this);
            jsInterface.registerHandler("getUserInfo", this);
            jsInterface.registerHandler("showShareMenus", this);
            jsInterface.registerHandler("getDeviceInfo", this);
            jsInterface.registerHandler("closeWebView", this);
            jsInterface.registerHandler("jumpOtherApp", this);
            jsInterface.registerHandler("userCheckSucc", this);
            jsInterface.registerHandler("sendToClipboard", this);
            jsInterface.registerHandler("feedback", this);
            jsInterface.registerHandler("setParams", this);
            jsInterface.registerHandler("isUnicomFreeOrdered", this);
            jsInterface.registerHandler("changeVideo", this);
            jsInterface.registerHandler("jumpPage", this);
            jsInterface.registerHandler("openBrowser", this);
            jsInterface.registerHandler("setSession", this);
            jsInterface.registerHandler("getSession", this);
            jsInterface.registerHandler("getIap", this);
            jsInterface.registerHandler("payWithWeChat", this);
            jsInterface.registerHandler("getNetworkType", this);
            jsInterface.registerHandler("updateUserInfo", this);
            jsInterface.registerHandler("getMobileOrderStatus", this);
            jsInterface.registerHandler("backDoor", this);
            jsInterface.registerHandler("showShare", this);
            jsInterface.registerHandler("shareTo", this);
            jsInterface.registerHandler("refreshPage", this);
            jsInterface.registerHandler("openSettingPage", this);
            jsInterface.registerHandler("onUserCaptureScreen", this);
            jsInterface.registerHandler("isInstallCMBAPP", this);
            jsInterface.registerHandler("reportLoadTime", this);
            jsInterface.registerHandler("bindWeChat", this);
            jsInterface.registerHandler("share", this);
            jsInterface.registerHandler("showCustomShareMenus", this);
            jsInterface.registerHandler("joinQQGroup", this);
            jsInterface.registerHandler("getReportInfo", this);
            jsInterface.registerHandler("openWXApplet", this);
            jsInterface.registerHandler("postBigData", this);
            jsInterface.registerHandler("showToast", this);
            jsInterface.registerHandler("savePicture", this);
            jsInterface.registerHandler("closeEntrance", this);
            jsInterface.registerHandler("invokeH5Callback", this);
            jsInterface.registerHandler("registerClickBack", this);
            jsInterface.registerHandler("changeDeviceInfo", this);
            jsInterface.registerHandler("isHalfWebview", this);
            jsInterface.registerHandler("sendComment", this);
            jsInterface.registerHandler("webviewBecomeActive", this);
            jsInterface.registerHandler("webviewEnterBackground", this);
            jsInterface.registerHandler("initMegvii", this);
            jsInterface.registerHandler("scanDiscern", this);
            jsInterface.registerHandler("showMangoKid", this);
            jsInterface.registerHandler("scanQRCode", this);
            jsInterface.registerHandler("requestTouchEvent", this);
            jsInterface.registerHandler("isAllowTouchEvent", this);
            jsInterface.registerHandler("addCalendarEvent", this);
            jsInterface.registerHandler("deleteCalendarEvent", this);
            jsInterface.registerHandler("sendZLComment", this);
            jsInterface.registerHandler("webviewVedioPlay", this);
            jsInterface.registerHandler("canOpenApp", this);
            jsInterface.registerHandler("installApp", this);
            jsInterface.registerHandler("logoutEvent", this);
            jsInterface.registerHandler("getDeviceInfoForLoan", this);
            jsInterface.registerHandler("getScreenCutoutInfo", this);
            jsInterface.registerHandler("jumpToAppAuthoritySettings", this);
            jsInterface.registerHandler("setWebview", this);
            jsInterface.registerHandler("deviceVibrate", this);
            jsInterface.registerHandler("mzBookEdit", this);
            jsInterface.registerHandler("mzBookPlayVideo", this);
            jsInterface.registerHandler("mzBookCheckCertification", this);
            jsInterface.registerHandler("requestAd", this);
            jsInterface.registerHandler("captureVideo2gif", this);
            jsInterface.registerHandler("checkAppUpdate", this);
            jsInterface.registerHandler("mgoPay", this);
            jsInterface.registerHandler("checkAppInstalled", this);
            jsInterface.registerHandler("checkLocationPermission", this);
            jsInterface.registerHandler("requestLocationPermission", this);
            jsInterface.registerHandler("openMapApps", this);
            jsInterface.registerHandler("getGeoPosition", this);
            jsInterface.registerHandler("playTranslucentVideoWithUrl", this);
            jsInterface.registerHandler("closeTranslucentVideo", this);
            jsInterface.registerHandler("sendPrp", this);
            jsInterface.registerHandler("getPrpMsg", this);
            jsInterface.registerHandler("tokensPayResult", this);
            jsInterface.registerHandler("openSpecialWebview", this);
            jsInterface.registerHandler("registerShakeListener", this);
            jsInterface.registerHandler("unregisterShakeListener", this);
            jsInterface.registerHandler("showMeetionInviteAlert", this);
            jsInterface.registerHandler("showMeetionCreditSuccessAlert", this);
            jsInterface.registerHandler("isApkInstall", this);
            jsInterface.registerHandler("whisper", this);
            jsInterface.registerHandler("clearWebViewCache", this);
            jsInterface.registerHandler("closeGamePanel", this);
            jsInterface.registerHandler("fmevent", this);
            jsInterface.registerHandler("showGiftModal", this);
            jsInterface.registerHandler("getClipboardInfo", this);
            jsInterface.registerHandler("getFpExtra", this);
            jsInterface.registerHandler("setWebviewSize", this);
            jsInterface.registerHandler("getWebviewVisibility", this);
            jsInterface.registerHandler("setScreenType", this);
            jsInterface.registerHandler("createShortCut", this);
            jsInterface.registerHandler("gotoUninstallApp", this);
            jsInterface.registerHandler("isNotificationOpened", this);
            jsInterface.registerHandler("openNotification", this);
            jsInterface.registerHandler("checkTicket", this);
            jsInterface.registerHandler("requestAppScoreWindow", this);
            jsInterface.registerHandler("setSoftInputListen", this);
            jsInterface.registerHandler("setSoftInputAdjustNothing", this);
        }

    }

    @Nullable
    public static JumpAction parseJumpAction(String originUrl) {
        JumpAction action = null;
        if(!StringUtils.isEmpty(originUrl)) {
            int index = originUrl.indexOf("://");
            if(index == -1) {
                return null;
            }

            action = new JumpAction();
            action.originUrl = originUrl;
            String[] array = new String[]{originUrl.substring(0, index + 3), originUrl.substring(index + 3, originUrl.length())};
            action.scheme = array[0];
            action.uri = array[1];
            // When nothing follows "://", action.action is never assigned.
            if(!StringUtils.isEmpty(action.uri)) {
                index = action.uri.indexOf("?");
                if(index == -1) {
                    action.action = action.uri;
                } else {
                    array = new String[]{action.uri.substring(0, index), action.uri.substring(index + 1, action.uri.length())};
                    action.action = array[0];
                    if(!StringUtils.isEmpty(array[1])) {
                        String[] params = array[1].split("&");
                        if(params.length > 0) {
                            for(String param : params) {
                                if(param.contains("=")) {
                                    // 61 is the char code of '=', so the key ends at the first '='
                                    // and the value keeps any later '=' characters.
                                    String k = param.substring(0, param.indexOf(61));
                                    String v = param.substring(param.indexOf(61) + 1, param.length());
                                    action.params.put(k, v);
                                }
                            }
                        }
                    }
                }
            }
        }

        return action;
    }

    /**
     * Sends data back to the page through the handler registered under the same name. jsInterface
     * must still be set, which is no longer true after onDestroy.
     */
    public void bindWeChatCallback(String data) {
        jsInterface.callback("bindWeChat", data);
    }

    @SuppressLint("ObsoleteSdkInt")
    public void onPageStatusChanged() {
    }

    /**
     * The chrome client gets the result first and then the JS interface; each is skipped when
     * null.
     */
    public void forwardPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if(this.chromeClient != null) {
            this.chromeClient.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        if(this.jsInterface != null) {
            this.jsInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    public void resetJsState() {
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        Log.e("ImgoWebView", "onOverScrolled() scrollX = " + scrollX + ", scrollY = " + scrollY + ", clampedX = " + clampedX + ", clampedY = " + clampedY);
        if(clampedX) {
            this.requestDisallowInterceptTouchEvent(false);
        }

        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, which keeps the parent from intercepting for the whole
        // gesture that follows.
        if(event.getAction() == MotionEvent.ACTION_DOWN && this.disallowTouchIntercept) {
            this.requestDisallowInterceptTouchEvent(true);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Tells the page it became active unless the one-shot interceptJsLifecycle flag is set; in
     * that case the flag is consumed and the notice is skipped.
     */
    public void onWebViewBecomeActive() {
        if(this.jsInterface != null) {
            if(!this.interceptJsLifecycle) {
                this.jsInterface.handleWebViewBecomeActive();
            } else {
                this.setInterceptJsLifecycle(false);
            }
        }

    }

    public void onPageProgress(String url, int progress) {
    }

    public void onParamsReceived(String key, String value) {
    }

    public JsPayCallback getJsPayCallback() {
        return this.h5PayCallback;
    }

    public JsCallback getLoginCallBackFun() {
        return this.loginCallback;
    }

    public String getRecodeLoadUrl() {
        return this.recodeLoadUrl;
    }

    public String getShareParameter() {
        return this.shareParameter;
    }

    public void onProgressUpdate(int progress) {
    }

    public void onPageHistoryChanged() {
    }

    public boolean isJsFlag() {
        return this.jsFlag;
    }

    public boolean isBackEnabled() {
        return this.backEnabled;
    }

    @Deprecated
    public void setH5ChangeVideoCallBack(StringCallback callback) {
        this.h5ChangeVideoCallback = callback;
    }

    public void setDownloadCallback(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public void setH5ApmCallback(H5ApmCallback h5ApmCallback) {
        this.apmCallback = h5ApmCallback;
    }

    /**
     * The size value goes to the APM callback's onDuration unchanged, and nothing happens while no
     * callback is set.
     */
    public void reportApmValue(long size) {
        if(this.apmCallback != null) {
            this.apmCallback.onDuration(size);
        }

    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean forceFullScreen) {
        if(this.lifeCycleCallback != null) {
            this.lifeCycleCallback.onActivityResult(requestCode, resultCode, data, forceFullScreen);
        }

        if(this.activityResultListener != null) {
            this.activityResultListener.onActivityResult(requestCode, resultCode, data);
        }

        if(this.chromeClient != null) {
            this.chromeClient.handleActivityResult(requestCode, resultCode, data);
        }

        if(this.jsInterface != null) {
            this.jsInterface.handleActivityResult(requestCode, resultCode, data);
        }

    }

    public void onH5SizeChanged(int width, int height) {
    }

    public boolean isH5Consumed() {
        return false;
    }

    public void onH5Signal() {
    }

    @Override
    public void setFullScreen(boolean hide) {
    }

    @Override
    public void setTitle(@Nullable String title) {
    }

    @Override
    public void setRefreshEnabled(boolean fullscreen) {
    }

    @Override
    public void setCloseActivity(boolean closeFlag) {
        this.closeActivityEnabled = closeFlag;
    }

    public void onH5Ready() {
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    public void onH5OverrideUrlLoading(@NonNull WebView view, String url) {
    }

    @Override
    public boolean onRenderProcessGone(RenderProcessGoneDetail detail) {
        return false;
    }

    public void notifyPageStatusChanged() {
        this.onPageStatusChanged();
    }

    @Override
    public boolean shouldOverrideUrl(String url) {
        // With no delegate, this is false, so URLs load in this view.
        return this.lifeCycleCallback != null && this.lifeCycleCallback.shouldOverrideUrl(url);
    }

    public void onH5Reset() {
    }

    public void onH5Stop() {
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        ImgoWebView.loggedIn = loggedIn;
    }

    /**
     * Reads the preference but returns false whatever it holds.
     */
    public boolean shouldBlockThirdScheme(String uri) {
        if(TextUtils.isEmpty(PrefsStore.getString("pref_key_third_scheme", ""))) {
        }
        return false;
    }

    public void setJsFlag() {
        this.jsFlag = true;
    }

    @Override
    public void loadUrl(String url) {
        Logger.debug(TAG, "url:" + url);
        if(this.viewClient != null) {
            this.viewClient.setPageURL(url);
        }

        if(!TextUtils.isEmpty(url)) {
            this.setNewJsEnable(true);
            lastUrl = url;
            JumpAction action = parseJumpAction(url);
            if (action != null && action.params != null) {
                if (action.params.containsKey("isHideNavBar") && this.lifeCycleCallback != null) {
                    // Throws a NullPointerException when the parameter value is null; that
                    // exception is not caught here because the try block starts later.
                    this.lifeCycleCallback.setFullScreen(action.params.get("isHideNavBar").equals("1"));
                }

                if(action.params.containsKey("isFullScreen") && this.lifeCycleCallback != null) {
                    this.lifeCycleCallback.setFullScreen(action.params.get("isFullScreen").equals("1"));
                }
            }

            // When the delegate claims the URL, nothing is loaded here and handling is left to the
            // delegate.
            if(!this.shouldOverrideUrl(lastUrl)) {
                try {
                    Map<String, String> headers = new HashMap<>();
                    String value = HttpUtils.getUrlParameter(lastUrl, "headerUrl");
                    if(!TextUtils.isEmpty(value)) {
                        // The single-argument URLDecoder.decode uses the platform default charset.
                        value = URLDecoder.decode(value);
                        String systemVersion = Build.VERSION.RELEASE;
                        // Android 4.4.3 and 4.4.4 get the header name with a trailing space.
                        if(!"4.4.3".equals(systemVersion) && !"4.4.4".equals(systemVersion)) {
                            headers.put("Referer", value);
                        } else {
                            headers.put("Referer ", value);
                        }

                        // Calls the WebView overload that takes headers, not this override, so the
                        // URL is not parsed a second time.
                        this.loadUrl(lastUrl, headers);
                    } else {
                        super.loadUrl(lastUrl);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public ImgoWebView(Context context) {
        // Every constructor sets and inits jsInterface before initWebView, because initWebView
        // registers handlers on it.
        super(context);
        this.jsInterface = new ImgoWebJavascriptImpl();
        this.jsInterface.init(this);
        this.initWebView(context);
    }

    public ImgoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.jsInterface = new ImgoWebJavascriptImpl();
        this.jsInterface.init(this);
        this.initWebView(context);
    }

    public ImgoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.jsInterface = new ImgoWebJavascriptImpl();
        this.jsInterface.init(this);
        this.initWebView(context);
    }

    /**
     * Uses the caller's bridge implementation in place of the default, and the handlers are
     * registered on it.
     */
    public ImgoWebView(Context context, @NonNull ImgoWebJavascriptInterface jsInterface) throws Exception {
        super(context);
        this.jsInterface = jsInterface;
        this.jsInterface.init(this);
        this.initWebView(context);
    }

    /**
     * The new interface is neither inited nor given any handlers here; registration happened only
     * once, during construction.
     */
    public void setImgoJavaScriptInterface(@Nullable ImgoWebJavascriptInterface imgoJavascriptInterface) {
        this.jsInterface = imgoJavascriptInterface;
    }

    @Override
    public void setH5LifeCycleCallback(H5WebController lifeCycleCallback) {
        this.lifeCycleCallback = lifeCycleCallback;
    }

    public void setWebTitle(@Nullable String title) {
        if(this.lifeCycleCallback == null) {
            return;
        }

        this.lifeCycleCallback.setTitle(title);
    }

    public void onPageHidden() {
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.jsInterface != null) {
            if(this.paused) {
                this.jsInterface.invokeH5Callback();
            }

            if(!this.interceptJsLifecycle) {
                this.jsInterface.handleWebViewBecomeActive();
            } else {
                this.setInterceptJsLifecycle(false);
            }
        }

        if(this.reloadOnResume) {
            this.reload();
            this.reloadOnResume = false;
        }

        this.paused = false;
    }

    @Override
    public void onDestroy() {
        if(this.jsInterface != null) {
            this.jsInterface.destroy();
            this.jsInterface = null;
        }

        this.h5ChangeVideoCallback = null;
        this.personLineCallback = null;
        this.prpCallback = null;
        this.activity = null;
        super.onDestroy();
    }

    @Override
    @Deprecated
    public void destroy() {
        super.destroy();
    }

    public void setOpenApp(int openApp) {
        this.openAppMode = openApp;
    }

    public void setReportCallback(Tracker reportCallback) {
        this.reportCallback = reportCallback;
    }

    /**
     * Overrides the LOAD_DEFAULT mode chosen in initWebView; it applies to loads made after the
     * call.
     */
    public void setCache(int mode) {
        WebSettings settings = this.getSettings();
        settings.setCacheMode(mode);
    }

    public void setInterceptJsLifecycle(boolean interceptJsLifecycle) {
        this.interceptJsLifecycle = interceptJsLifecycle;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setTextHolder(@NonNull TextHolder prpCallback) {
        this.prpCallback = prpCallback;
    }

    public void setJsPayCallback(JsPayCallback h5PayCallback) {
        this.h5PayCallback = h5PayCallback;
    }

    public String getCurrentCpn() {
        return this.currentCpn;
    }

    public void setCurrentCpn(String currentCpn) {
        this.currentCpn = currentCpn;
    }

    @Override
    public void setH5PersonLineCallback(@NonNull H5PersonLineCallback callback) {
        this.personLineCallback = callback;
    }

    public void setH5ScreenShotCallback(ScreenShotCallback callback) {
        this.screenShotCallback = callback;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
    }

    @Override
    public void reload2() {
    }

    @Override
    public void onPause4() {
    }

    /**
     * Receives activity results from onActivityResult after lifeCycleCallback has seen them,
     * without the forceFullScreen flag.
     */
    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
