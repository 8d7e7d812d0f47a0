/*
 * Native side of a JavaScript bridge for an in-app web view. registerHandler binds each JS method
 * name to a handler. The handler stores the JS response callback in mCallBackFunctionMap under
 * that name, then reflectively calls the method of the same name here that takes one String. Those
 * methods parse JSON input and act through the web view's activity: routing, permissions,
 * location, calendar, payment, sharing and saving images. They answer through callback with the
 * same name, which removes the stored entry and fires it once. Activity and permission results
 * return through handleActivityResult and onRequestPermissionsResult. The web view is held weakly
 * from init until destroy.
 */
package com.elvitia.h5.jsbridge;

import permission.PermissionCallback;
import permission.PermissionChecker2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.util.ThreadManager;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.model.PhoneCasePrintBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.elvitia.h5.H5UrlFilter;
import com.elvitia.h5.ImgoWebView;
import com.elvitia.h5.JsCallback;
import com.elvitia.h5.SzPayCallback;
import com.elvitia.h5.browser.GuidePermissionCallback;
import com.elvitia.h5.callback.ImgoWebJavascriptInterface;
import com.elvitia.h5.param.DolphinToken;
import com.rallerel.imgo.h5.param.JSParameterCalendar;
import com.rallerel.imgo.h5.param.JsParameterCutoutResult;
import com.rallerel.imgo.h5.param.JsParameterFaceScan;
import com.rallerel.imgo.h5.param.JsParameterJumpPage;
import com.elvitia.h5.param.JsParameterRefresh;
import com.rallerel.imgo.h5.param.JsParameterSetWebview;
import com.rallerel.imgo.h5.param.JsParameterShareResult;
import com.rallerel.imgo.h5.param.JsParameterVibrate;
import com.elvitia.mgwebview.R;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.UserSession;
import appcontext.AppContext;
import bridge.BridgeHandler;
import app.net.callback.ResponseCallback;
import common.BitmapBase64;
import app.common.GalleryImageUtils;
import app.common.ImageLoader2;
import app.common.LocationHelper;
import app.util.PrefsStore;
import app.common.ToastUtils;
import devicedata.DeviceParams;
import app.common.security.DolphinClient2;
import facecert.FaceCertCallback;
import app.facepay.FaceCertHelper;
import json.JsonUtil;
import notch.NotchHelper;
import app.device5.ServiceFactory;
import app.share4.ShareDelegate;
import app.statusbar.StatusBarHelperFactory;
import app.util3.CalendarHelper;
import sysutil.VibrateUtil;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.BitmapFileUtil;
import app.util.DeviceInfo2;
import app.util.IntentLauncher;
import app.util.Logger;
import app.util.ScreenUtil;
import app.util.ScreenshotPaths;
import app.util.ViewUtils;
import app.h5.H5TitleBar;
import app.h5.JsPayCallback;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the LocationListener for getLocation, so location fixes arrive on this object and
 * are forwarded to the pending "getLocation" callback.
 */
public class ImgoWebJavascriptImpl implements ImgoWebJavascriptInterface, LocationListener {
    private static final String TAG = "ImgoWebJavascriptImpl";

    /**
     * 防止多次点击导致内存不安全操作
     */
    private static boolean IsBase64Decoding;

    /**
     * Do not use it to reference ImgoWebView directly as a reference, otherwise
     * it with careless operation of webView will cause memory leak.
     */
    @Nullable
    private Reference<ImgoWebView> mWebViewRef;

    /**
     * 便于返回值
     */
    private JsParameterFaceScan param;

    private boolean interceptStack = false;

    /**
     * A null argument still yields a reference whose get returns null, so getWebView and
     * checkContext treat the bridge as detached. Until this runs, mWebViewRef is null and
     * registered handlers drop every call.
     */
    @Override
    public void init(@Nullable final ImgoWebView webView) {
        mWebViewRef = new WeakReference<>(webView);
    }

    /**
     * Pending JS callbacks, keyed by the name of the called method.
     */
    private HashMap<String, JsCallback> mCallBackFunctionMap = new HashMap<>();

    /**
     * Removing before firing makes each pending JS call answerable at most once. A second callback
     * with the same name, or one for a name that was never stored, does nothing. Exceptions thrown
     * while delivering are caught and printed.
     */
    @Override
    public void callback(@Nullable String functionName, @Nullable String result) {
        JsCallback callback = mCallBackFunctionMap.remove(functionName);
        if (callback != null) {
            try {
                callback.callbackWithData(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same one-shot removal as the String overload, but it has no exception guard, so a failure in
     * callbackWithJson reaches the caller. It is used where the answer is built as a JSONObject,
     * such as appAuth and the bank card result.
     */
    @Override
    public void callback(@Nullable String functionName, @Nullable JSONObject result) {
        JsCallback callback = mCallBackFunctionMap.remove(functionName);
        if (callback != null) {
            callback.callbackWithJson(result);
        }
    }

    /**
     * Same one-shot removal, but it hands the string to callbackRaw instead of callbackWithData.
     */
    @Override
    public void callbackNoPacking(@Nullable String functionName, @Nullable String result) {
        JsCallback callback = mCallBackFunctionMap.remove(functionName);
        if (callback != null) {
            callback.callbackRaw(result);
        }
    }

    /**
     * No answer is sent from here. The pending "login" entry is taken out of the map and parked on
     * webView.mLoginCallback, so the later login flow must answer through that field, and a
     * callback("login", ...) on this object would find nothing.
     */
    @Override
    public void login(String parameter) throws JSONException {
        Logger.debug(TAG, "login");


        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Activity activity = webView.mActivity;
        if (activity == null) {
            return;
        }

        webView.mLoginCallback = mCallBackFunctionMap.remove("login");
        // With mBindMobile set, the page only marks the activity result as RESULT_OK. Otherwise JS
        // lifecycle interception is switched on before the login route opens over the current
        // activity.
        if (webView.mBindMobile) {
            webView.resultOk = true;
            activity.setResult(Activity.RESULT_OK);
        } else {
            webView.setInterceptJsLifecycle(true);

            ARouter.getInstance().build("/base_core/login").navigation(webView.mActivity);
        }

    }

    /**
     * Expects JSON with destinationUrl. A parse failure or an empty URL returns without answering,
     * and the stored callback stays until the next call with this name overwrites it.
     */
    @Override
    public void jumpPage(String parameter) {
        Logger.debug(TAG, "jumpPage");
        JsParameterJumpPage jsParameterJumpPage = null;
        try {
            jsParameterJumpPage = JsonUtil.fromJson(parameter, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsParameterJumpPage == null || TextUtils.isEmpty(jsParameterJumpPage.destinationUrl)) {
            return;
        }

        Activity activity = getWebView().mActivity;
        if (activity != null) {
            ARouter.getInstance().build("/app/web")
                    .withString("web_url", jsParameterJumpPage.destinationUrl)
                    .navigation(activity);
        }

        // Answered with an empty string after the route is started, and also when the activity is
        // null.
        callback("jumpPage", "");
    }

    /**
     * vibrationType "1" vibrates for 400 ms and "2" for 50 ms. Any other value, or unparsable
     * input, does nothing. This method never answers JS.
     */
    @Override
    public void deviceVibrate(String parameter) {
        JsParameterVibrate jsParameterVibrate = null;
        try {
            jsParameterVibrate = JsonUtil.fromJson(parameter, JsParameterVibrate.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsParameterVibrate == null) {
            return;
        }
        if (TextUtils.equals(jsParameterVibrate.vibrationType, "1")) {
            VibrateUtil.vibrate(AppContext.get(), 400L);
        } else if (TextUtils.equals(jsParameterVibrate.vibrationType, "2")) {
            VibrateUtil.vibrate(AppContext.get(), 50L);
        }
    }


    @Override
    public void getLocation(String parameter) {
        // The cache holds "latitude,longitude" as written by onLocationChanged, but JS receives
        // "longitude-latitude". For example, a stored "30.5,114.3" is answered as "114.3-30.5".
        String location = PrefsStore.getString("", "sp_show_location", "");
        if (!TextUtils.isEmpty(location)) {
            callback("getLocation", location.split(",")[1] + "-" + location.split(",")[0]);
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.mActivity;
        if (activity == null) return;

        // Without a cached fix, the request is started with this object as listener, and the
        // answer arrives later in onLocationChanged. The returned manager is kept so that request
        // code 101 in onRequestPermissionsResult can start updates on it.
        LocationHelper locationHelper = new LocationHelper();
        locationManager = locationHelper.requestLocation(activity, true, this);

    }

    /**
     * Null until getLocation has started a request. Read only by onRequestPermissionsResult.
     */
    private LocationManager locationManager;

    /**
     * Each fix is answered as "longitude-latitude" and then cached as "latitude,longitude", so the
     * next getLocation replies at once. Only the first fix after a JS request reaches the page,
     * because callback removes the pending entry.
     */
    @Override
    public void onLocationChanged(@NonNull Location location) {
        double latitude = location.getLatitude();  //纬度
        double longitude = location.getLongitude();  //经度
        callback("getLocation", longitude + "-" + latitude);
        PrefsStore.putString("", "sp_show_location", location.getLatitude() + "," + location.getLongitude());
        Log.d("Location", "纬度: " + latitude + ", 经度: " + longitude);

    }


    @Override
    public void getDolphinToken(@Nullable String parameter) {
        // The dynamic token is wrapped in DolphinToken and serialized with fastjson. This method
        // does not check for a web view before answering.
        String token = DolphinClient2.getInstance().getDynamicToken();

        String json = JSON.toJSONString(new DolphinToken(token));
        this.callback("getDolphinToken", json);
        Logger.info(TAG, "getDolphinToken");
    }

    @Override
    public void getDeviceInfo(@Nullable String parameter) {
        Logger.debug(TAG, "getDeviceInfo");

        WebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Device parameters pass through an H5UrlFilter built from the page's current URL. "rch"
        // from ReportParams.from is added to the filtered result before it is serialized. The map
        // is used as a raw type, so any value can be put into it.
        Map<String, String> paramMap = DeviceParams.toMap();
        H5UrlFilter<String> filter = new H5UrlFilter<>(webView.getUrl());
        Map filteredMap = filter.stripSensitiveParams(paramMap);
        filteredMap.put("rch", ReportParams.from);

        String deviceInfo = JsonUtil.toJson(filteredMap);
        this.callback("getDeviceInfo", deviceInfo);
        Logger.info(TAG, "getDeviceInfo: getDeviceInfo");
    }

    @Override
    public void getUserInfo(@Nullable String parameter) {
        final ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Logger.debug("testlog", "getUserInfo");
        // A logged-out user gets an empty string rather than JSON, so the page tells the two
        // states apart by an empty result.
        String params = UserSession.getInstance().isLoggedIn() ? JsonUtil.toJson(UserSession.getInstance().toUserData()) : "";

        this.callback("getUserInfo", params);
    }

    /**
     * Not part of the interface, but being public with one String parameter it is reachable
     * through the reflective dispatch in registerHandler. It answers with a hand-built envelope
     * via callbackRaw, with value 1 when package "cmb.pb" is installed and 0 otherwise.
     */
    public void isInstallCMBAPP(String parameter) {
        Log.i("devtrace", "isInstallCMBAPP: json --> " + parameter);
        int provideByte = AppUtils.isInstalled(AppContext.get(), "cmb.pb") ? 1 : 0;
        String json = "{\"code\":200,\"data\":{\"value\":" + provideByte + "},\"methodName\":\"isInstallCMBAPP\"}";
        JsCallback callback = mCallBackFunctionMap.remove("isInstallCMBAPP");
        if (callback != null) {
            Log.i("devtrace", "isInstallCMBAPP: response --> " + json);
            callback.callbackRaw(json);
        }
    }

    /**
     * touchEvent 1 asks the web view's ancestors not to intercept touch events. Any other value,
     * including a missing key (default 0), lets them intercept again. Bad JSON is only printed,
     * and JS gets no answer.
     */
    public void isAllowTouchEvent(String touchEventFlag) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.mActivity;

        if (activity == null) return;
        JSONObject object = null;
        try {
            object = new JSONObject(touchEventFlag);
            int touchEvent = object.optInt("touchEvent", 0);
            webView.requestDisallowInterceptTouchEvent(touchEvent == 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Answers a numeric code as text. It sends 4 when the view or activity is gone or anything in
     * the try block throws, 3 when permission is rejected, and otherwise whatever
     * CalendarHelper.addEvent returns. Both READ_CALENDAR and WRITE_CALENDAR must be held to add
     * directly; otherwise both are requested together.
     */
    @Override
    public void addCalendarEvent(String parameters) {
        final ImgoWebView webView = getWebView();
        if (webView == null) {
            opCalendarCallback(4);
            return;
        }
        final Activity activity = webView.mActivity;
        if (activity == null || activity.isDestroyed()) {
            opCalendarCallback(4);
            return;
        }

        try {
            final JSParameterCalendar param = JsonUtil.fromJson(parameters, JSParameterCalendar.class);

            PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(activity, ServiceFactory.ENVIRONMENT_CHECKS);
            String readPermission = Manifest.permission.READ_CALENDAR;
            String writePermission = Manifest.permission.WRITE_CALENDAR;
            boolean granted = permissionChecker.hasPermission(activity, readPermission)
                    && permissionChecker.hasPermission(activity, writePermission);
            if (granted) {
                int ret = CalendarHelper.getInstance().addEvent(activity, param.title, param.description
                        , param.reminderTimeMS, param.durationMS, param.previousTimeMinutes);
                opCalendarCallback(ret);
            } else {
                permissionChecker.requestPermissions(activity, new String[]{readPermission, writePermission},
                        new GuidePermissionCallback(activity, R.string.permission_calendar_guide, true) {
                            @Override
                            public void onGranted(String permission, boolean byUser) {
                                // Only a grant reported with byUser true adds the event. A grant
                                // with byUser false sends no answer.
                                if (byUser) {
                                    int ret = CalendarHelper.getInstance().addEvent(activity, param.title, param.description
                                            , param.reminderTimeMS, param.durationMS, param.previousTimeMinutes);
                                    opCalendarCallback(ret);
                                }
                            }

                            @Override
                            public void onRejected() {
                                opCalendarCallback(3);
                            }
                        }, new PermissionTipModel(
                                activity.getString(R.string.permission_calendar_title),
                                activity.getString(R.string.permission_calendar_content)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            opCalendarCallback(4);
        }
    }

    /**
     * Every calendar outcome goes through here, so the page always gets the code under
     * "addCalendarEvent". For example, a rejection sends "3".
     */
    private void opCalendarCallback(int ret) {
        this.callback("addCalendarEvent", String.valueOf(ret));
    }

    /**
     * business 0 opens the real-name route with the given scene, and business 1 starts goCodeScan.
     * Both are launched for a result and are answered from handleActivityResult under
     * "cardCapture". Other values, missing keys or bad JSON end silently with no answer.
     */
    @Override
    public void cardCapture(String cardCapture) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.mActivity;
        if (activity == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(cardCapture);
            int business = jsonObject.getInt("business");
            if (business == 0) { //实名认证
                int scene = jsonObject.getInt("scene");
                ARouter.getInstance().build("/app/real_name")
                        .withInt("scene", scene)
                        .navigation(activity, REQUEST_CODE_REAL_NAME);
            } else if (business == 1) {
                goCodeScan(activity);
            }
        } catch (JSONException e) {
        }

    }

    @Override
    public void initMegvii(String name) {

    }


    //扫码
    public void goCodeScan(Activity activity) {
        // Opens the scan route with pageType 1 under REQUEST_CODE_QR_CODE_SCAN, either directly
        // when CAMERA is held or after the checker grants it. A denial only shows a guide toast
        // when shouldShowRationale is true, and the pending "cardCapture" callback gets no answer.
        // This method takes an Activity, so the reflective dispatch cannot call it.
        PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(activity, ServiceFactory.ENVIRONMENT_CHECKS);
        String permission = Manifest.permission.CAMERA;
        if (permissionChecker.hasPermission(activity, permission)) {
            ARouter.getInstance().build("/app/scan")
                    .withInt("pageType", 1)
                    .navigation(activity, REQUEST_CODE_QR_CODE_SCAN);
        } else {
            permissionChecker.requestPermission(activity, permission,
                    new PermissionCallback() {
                        @Override
                        public void onGranted(String permissionName, boolean isGrantedByUser) {
                            ARouter.getInstance().build("/app/scan")
                                    .withInt("pageType", 1)
                                    .navigation(activity, REQUEST_CODE_QR_CODE_SCAN);
                        }

                        @Override
                        public void onDenied(String permissionName, boolean shouldShowRationale, boolean doNotAskAgain) {
                            if (shouldShowRationale) {
                                ToastUtils.showRes(R.string.permission_camera_guide);
                            }
                        }
                    }, new PermissionTipModel(
                            activity.getString(R.string.permission_camera_title),
                            activity.getString(R.string.permission_camera_content)));
        }
    }

    @Override
    public void closeWebView(String parameter) {
        Logger.debug(TAG, "closeWebView");

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Activity activity = webView.mActivity;
        if (activity == null) {
            return;
        }
        // mCloseActivity decides between finishing the whole activity and only notifying the
        // lifecycle callback through onPause4. Either way, JS is answered afterwards.
        if (webView.mCloseActivity) {
            activity.finish();
        } else {
            if (webView.mLifeCycleCallback != null) {
                webView.mLifeCycleCallback.onPause4();
            }
        }
        callback("closeWebView", "");
    }

    @Override
    public void invokeH5Callback() {
        if (getWebView() == null) {
            return;
        }
        Logger.error(TAG, "invokeH5Callback: ");
    }

    @Override
    public void getScreenCutoutInfo(String callbackName) {
        Logger.debug(TAG, "getScreenCutoutInfo");

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // isHideNavBar receives the title bar's visibility and fullScreenRuler receives isShowing.
        // Both stay at their defaults when the fragment is not an H5TitleBar.
        JsParameterCutoutResult sr = new JsParameterCutoutResult();

        if (webView.mFragment instanceof H5TitleBar) {
            sr.isHideNavBar = ((H5TitleBar) webView.mFragment).isTitleVisible() ? 1 : 0;
            sr.fullScreenRuler = ((H5TitleBar) webView.mFragment).isShowing() ? 1 : 0;
        }
        // Safe-area insets come from NotchHelper.SafeArea in pixels and are converted to dp with
        // the activity's metrics, as is the status bar height.
        sr.hasNotch = NotchHelper.SafeArea.hasNotch ? 1 : 0;
        sr.safeLeft = ScreenUtil.pxToDp(webView.mActivity, NotchHelper.SafeArea.left);
        sr.safeTop = ScreenUtil.pxToDp(webView.mActivity, NotchHelper.SafeArea.top);
        sr.safeRight = ScreenUtil.pxToDp(webView.mActivity, NotchHelper.SafeArea.right);
        sr.safeBottom = ScreenUtil.pxToDp(webView.mActivity, NotchHelper.SafeArea.bottom);

        Activity activity = webView.mActivity;
        sr.statusBarHeight = ScreenUtil.pxToDp(activity, ScreenUtil.getStatusBarHeight(activity));

        String jsonString = JsonUtil.toJsonString(sr);

        this.callback("getScreenCutoutInfo", jsonString);
    }

    /**
     * Only acts when the fragment is an H5TitleBar. The title bar is shown when fullScreenRuler is
     * 1. The answer is sent whenever parsing does not throw, including when it yields null.
     */
    public void setWebview(String callbackName) {
        Logger.debug(TAG, "setWebview");

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        if (!(webView.mFragment instanceof H5TitleBar)) {
            return;
        }

        try {
            JsParameterSetWebview jsParameterSetWebview = JsonUtil.fromJson(callbackName, JsParameterSetWebview.class);
            if (jsParameterSetWebview != null) {
                ((H5TitleBar) webView.mFragment).setTitleVisible(jsParameterSetWebview.fullScreenRuler == 1);
                // The status bar text style changes only with an activity present, a non-empty
                // navigationBarTextStyle and the fragment not loading. A white style sets a dark
                // status bar (light false), a black style sets a light one, and other styles
                // change nothing.
                if (webView.mActivity != null && !TextUtils.isEmpty(jsParameterSetWebview.navigationBarTextStyle)
                        && !((H5TitleBar) webView.mFragment).isLoading()) {
                    if (jsParameterSetWebview.isWhiteNaviBar()) {
                        StatusBarHelperFactory.getStatusBarHelper().setLightStatusBar(webView.mActivity, false);
                    } else if (jsParameterSetWebview.isBlackNaviBar()) {
                        StatusBarHelperFactory.getStatusBarHelper().setLightStatusBar(webView.mActivity, true);
                    }
                }

            }
            callback("setWebview", "");
        } catch (Exception e) {
            Logger.error(TAG, "getWebView   e: " + e.getMessage());
        }
        Logger.info(TAG, "setWebview: " + callbackName);
    }

    @Override
    public void logoutEvent(String parameter) {
        Logger.debug(TAG, "logoutEvent");

        final ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Activity activity = webView.mActivity;
        if (activity == null) {
            return;
        }

        // No JS answer is sent, because the activity finishes. The session is cleared first, then
        // a new Object is posted under "key_login" to the app-scoped LoginViewModel.
        UserSession.getInstance().logout();

        ViewModelAccessor va = new ViewModelAccessor();
        LoginViewModel viewModel = va.getAppViewModel(LoginViewModel.class);
        viewModel.putValue("key_login", new Object());

        // CLEAR_TOP with SINGLE_TOP brings an existing main activity forward, drops the activities
        // above it and delivers the intent to it instead of creating a new one.
        ARouter.getInstance().build("/app/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activity);
        activity.finish();
    }

    @Override
    public void savePicture(String url) {
        // The flag is static, so it allows one save at a time across every bridge instance. A
        // repeat request while it is set only shows the picture_saving toast.
        if (IsBase64Decoding) {
            ToastUtils.showRes(R.string.picture_saving);
            return;
        }
        IsBase64Decoding = true;

        ImgoWebView webView = getWebView();
        // Each early return must clear the flag itself. Past this point, the task's finally block
        // clears it.
        if (webView == null) {
            IsBase64Decoding = false;
            return;
        }

        Activity activity = webView.mActivity;
        if (activity == null) {
            IsBase64Decoding = false;
            return;
        }

        // Parsing, Base64 and bitmap decoding, and the file write run on a ThreadManager thread.
        // Toasts and the JS answer are posted back with runOnUiThread.
        ThreadManager.execute(new SavePictureTask(this, url, activity));
    }

    /**
     * Holds the bridge, the raw JSON and the activity so the background run can save through
     * savePictureToAlbum and post UI work.
     */
    private static class SavePictureTask implements Runnable {

        private final ImgoWebJavascriptImpl impl;

        private final String json;

        private final Activity activity;

        private SavePictureTask(ImgoWebJavascriptImpl impl, String json, Activity activity) {
            this.impl = impl;
            this.json = json;
            this.activity = activity;
        }

        /**
         * A data URI is detected case-insensitively, also in its URL-encoded form "data%3aimage".
         * The text after its first comma is Base64-decoded and saved; for example,
         * "data:image/png;base64,<payload>" decodes "<payload>". Any other URL is handed to
         * DownloadImageTask on the UI thread.
         */
        @Override
        public void run() {
            try {
                String imgUrl = null;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    imgUrl = jsonObject.getString("imgUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new ShowDownloadFailToastTask(this));
                }

                if (!TextUtils.isEmpty(imgUrl)) {
                    if (imgUrl.toLowerCase().contains("data:image") || imgUrl.toLowerCase().contains("data%3aimage")) {
                        try {
                            String imgString = imgUrl.split(",")[1];
                            byte[] imgBytes = Base64.decode(imgString, Base64.DEFAULT);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
                            impl.savePictureToAlbum(activity, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.runOnUiThread(new ShowDownloadFailToastTask(this));
                        }
                    } else {
                        activity.runOnUiThread(new DownloadImageTask(this, imgUrl));
                    }
                }
                // The page is answered with an empty string in every path, including a parse
                // failure. For remote URLs the answer goes out before the download finishes.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        impl.callback("savePicture", "");
                    }
                });
            } finally {
                // Resets the static guard even when decoding or saving throws, so later saves are
                // not blocked.
                IsBase64Decoding = false;
            }
        }

        /**
         * Posted to the UI thread when the JSON has no readable imgUrl or the data URI fails to
         * decode.
         */
        private static class ShowDownloadFailToastTask implements Runnable {

            private final SavePictureTask savePictureTask;

            private ShowDownloadFailToastTask(SavePictureTask savePictureTask) {
                this.savePictureTask = savePictureTask;
            }

            @Override
            public void run() {
                ToastUtils.showRes(R.string.download_fail);
            }
        }

        /**
         * Runs on the UI thread and starts an ImageLoader2 bitmap load with the application
         * context. The result is handled by DownloadImageCallback.
         */
        private static class DownloadImageTask implements Runnable {

            private final SavePictureTask savePictureTask;

            private final String imageUrl;

            private DownloadImageTask(SavePictureTask savePictureTask, String imageUrl) {
                this.savePictureTask = savePictureTask;
                this.imageUrl = imageUrl;
            }

            @Override
            public void run() {
                ImageLoader2.loadBitmap(AppContext.get(), imageUrl, new DownloadImageCallback(this));
            }

            /**
             * On success the bitmap is saved with the original activity through the bridge. On
             * error only the download_fail toast is shown.
             */
            private static class DownloadImageCallback implements ImageLoader2.ResultCallback<Bitmap> {

                private final DownloadImageTask downloadImageTask;

                private DownloadImageCallback(DownloadImageTask downloadImageTask) {
                    this.downloadImageTask = downloadImageTask;
                }

                @Override
                public void onSuccess(Bitmap result) {
                    downloadImageTask.savePictureTask.impl.savePictureToAlbum(downloadImageTask.savePictureTask.activity, result);
                }

                @Override
                public void onError() {
                    ToastUtils.showRes(R.string.download_fail);
                }
            }
        }
    }

    /**
     * Returns true only when the bitmap is written to the app's files directory and then copied
     * into the gallery. Each outcome posts its toast through runOnUiThread, because callers
     * include the background save thread. A null bitmap shows download_fail and returns false.
     */
    public boolean savePictureToAlbum(@NonNull Activity activity, Bitmap bitmap) {
        if (bitmap == null || activity == null) {
            int failMsgId = R.string.download_fail;
            if (failMsgId != -1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, failMsgId, Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return false;
        }
        // For example, a time stamp T from ScreenshotPaths gives "dm_save_h5_T.jpg". The file is
        // stored under filesDir/h5, and the gallery copy reuses the same name.
        String fileName = String.format("dm_save_h5_%1$s.jpg", ScreenshotPaths.formatNow(ScreenshotPaths.TIME_PATTERN));
        File imageFile = BitmapFileUtil.saveBitmap(bitmap, activity.getFilesDir().getAbsolutePath() + File.separator + "h5", fileName);
        // A null file means saveBitmap could not write it, which counts as a failure just like a
        // failed gallery copy.
        if (imageFile != null) {
            boolean copySuccess = GalleryImageUtils.copyFileToGallery(fileName, imageFile.getAbsolutePath());
            if (copySuccess) {
                int successMsgId = R.string.screenshot_save_success;
                if (successMsgId != -1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, successMsgId, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                return true;
            } else {
                int failMsgId = R.string.download_fail;
                if (failMsgId != -1) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity, failMsgId, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

        } else {
            int failMsgId = R.string.download_fail;
            if (failMsgId != -1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, failMsgId, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        return false;
    }

    @Override
    public void appAuth(String param) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.mActivity;
        if (activity == null) {
            return;
        }
        // business "camera" or "photo" selects which permission to check. Any other value, a
        // missing key or bad JSON is swallowed, and JS gets no answer.
        try {
            JSONObject jsonObject = new JSONObject(param);
            String business = jsonObject.getString("business");

            if ("camera".equals(business)) {
                permissionCamera(activity);
            } else if ("photo".equals(business)) {
                permissionPhoto(activity);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Requests CAMERA through ActivityCompat with REQUEST_CODE_PERMISSION and returns false
     * whenever a request was issued. The outcome arrives only through onRequestPermissionsResult.
     */
    private boolean checkCameraPermission(Activity activity) {
        int permissionCheck = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * Returns the "Chrome/..." token of a user agent, or "" if there is none.
     */
    private String getChromeVersion(String userAgent) {
        if (TextUtils.isEmpty(userAgent)) {
            return "";
        }
        // Returns the text from "Chrome" up to the next space. For example, "... Chrome/X Mobile"
        // gives "Chrome/X", while a user agent ending in "Chrome/X" with no space after it gives
        // "".
        int start = userAgent.indexOf("Chrome");
        if (start < 0) {
            return "";
        }
        int end = userAgent.indexOf(" ", start);
        if (end < 0) {
            return "";
        }
        return userAgent.substring(start, end);
    }

    /**
     * Copies the bank_url and bank_url_valid extras into bankCardUrl and bankCardValidUrl and
     * answers the pending "scanDiscern" callback. With org.json, a missing extra (null) leaves its
     * key out.
     */
    private void processBankCardOCRResult(@NonNull Intent intent) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bankCardUrl", intent.getStringExtra("bank_url"));
            jsonObject.put("bankCardValidUrl", intent.getStringExtra("bank_url_valid"));
        } catch (Exception e) {
        }
        callback("scanDiscern", jsonObject);
    }

    /**
     * Answers {"code":"200"} under "appAuth" when CAMERA is already held or later granted, and
     * {"code":"-1"} on denial. A guide toast is added only when shouldShowRationale is true.
     */
    private void permissionCamera(Activity activity) {
        PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(activity, ServiceFactory.ENVIRONMENT_CHECKS);
        String camera = Manifest.permission.CAMERA;
        if (permissionChecker.hasPermission(activity, camera)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", "200");
                callback("appAuth", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            permissionChecker.requestPermission(activity, camera, new PermissionCallback() {

                @Override
                public void onGranted(String permission, boolean isGrantedByUser) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", "200");
                        callback("appAuth", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied(String permissionName, boolean shouldShowRationale, boolean doNotAskAgain) {
                    if (shouldShowRationale) {
                        ToastUtils.showRes(R.string.permission_camera_guide);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", "-1");
                        callback("appAuth", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new PermissionTipModel(
                    activity.getString(R.string.permission_camera_title),
                    activity.getString(R.string.permission_camera_content)));
        }
    }

    private void permissionPhoto(Activity activity) {

        String tip;
        String content;
        String toast;
        String photo;

        // From API 33 (TIRAMISU), image reads need READ_MEDIA_IMAGES instead of
        // READ_EXTERNAL_STORAGE, so the permission and its tip, content and toast texts switch
        // together. Answers use the same 200/-1 codes as permissionCamera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            tip = activity.getString(R.string.permission_media_title);
            content = activity.getString(R.string.permission_media_content);
            toast = activity.getString(R.string.permission_media_guide);
            photo = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            tip = activity.getString(R.string.permission_storage_title);
            content = activity.getString(R.string.permission_storage_content);
            toast = activity.getString(R.string.permission_storage_guide);
            photo = Manifest.permission.READ_EXTERNAL_STORAGE;
        }

        PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(activity, ServiceFactory.ENVIRONMENT_CHECKS);
        if (permissionChecker.hasPermission(activity, photo)) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", "200");
                callback("appAuth", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            permissionChecker.requestPermission(activity, photo, new PermissionCallback() {

                @Override
                public void onGranted(String permission, boolean isGrantedByUser) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", "200");
                        callback("appAuth", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDenied(String permissionName, boolean shouldShowRationale, boolean doNotAskAgain) {
                    if (shouldShowRationale) {
                        ToastUtils.showText(toast);
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", "-1");
                        callback("appAuth", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new PermissionTipModel(
                    tip,
                    content));
        }
    }

    @Override
    public void digitalAuth(String params) {
        try {
            Logger.info(TAG, "digitalAuth : " + params);
            // Requires a parsed payload with non-null data. Only type "alipay" is forwarded, to
            // the web view's pay callback as a cancel tagged "digitalAuth". Every other case ends
            // without a JS answer.
            JsParameterPay jsParameterPay = JsonUtil.fromJson(params, JsParameterPay.class);
            if (jsParameterPay == null || jsParameterPay.data == null) {
                return;
            }
            ImgoWebView webView = getWebView();
            if (webView == null) {
                return;
            }
            String type = jsParameterPay.type == null ? "" : jsParameterPay.type;
            if ("alipay".equals(type)) {
                JsPayCallback payCallback = webView.mPayCallback;
                if (payCallback != null) {
                    payCallback.onPayCancel("digitalAuth", jsParameterPay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void digitalPay(String params) {
        Log.i("paylog", "digitalPay == " + params);
        JsParameterPay jsParameterPay = null;
        try {
            // data.params is read with optString and written back. Any non-string value therefore
            // becomes its JSON text before JsParameterPay parsing; for example, {"a":1} becomes
            // the string "{\"a\":1}".
            JSONObject temp = new JSONObject(params);
            JSONObject data = temp.optJSONObject("data");
            if (data != null) {
                String orderInfo = data.optString("params");
                if (!TextUtils.isEmpty(orderInfo)) {
                    data.put("params", orderInfo);
                }

                temp.put("data", data);
            }

            jsParameterPay = JsonUtil.fromJson(temp.toString(), JsParameterPay.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Without a pay callback on the web view, nothing else happens. The pending "digitalPay"
        // entry stays in the map.
        JsPayCallback payCallback = webView.mPayCallback;

        if (payCallback == null) {
            return;
        }

        String type;
        try {
            // 原生执行保存参数
            webView.mLoginCallbackBackup = mCallBackFunctionMap.remove("digitalPay");
            ((SzPayCallback) webView.getH5PayCallback()).registerWxReceiver();
            Log.i("paylog", "view == " + webView.toString() + String.valueOf(webView.mLoginCallbackBackup == null));
            type = jsParameterPay.type == null ? "" : jsParameterPay.type;
            // "dcep", "wechat" and "alipay" each call a different mPayCallback method. Any other
            // type does nothing beyond the steps above.
            switch (type) {
                case "dcep":
                    webView.mPayCallback.onPayResult("digitalPay", jsParameterPay);
                    break;

                case "wechat":
                    webView.mPayCallback.onPayFailure(jsParameterPay);
                    break;

                case "alipay":
                    webView.mPayCallback.onPaySuccess(jsParameterPay);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshKachaTicket(@Nullable String parameter) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Activity activity = webView.mActivity;
        if (activity == null) {
            return;
        }

        // Sends an implicit broadcast with action "refreshKachaTicket" through the web view's
        // context. JS gets no answer.
        Context context = webView.getContext();

        Intent refreshKachaIntent = new Intent("refreshKachaTicket");
        context.sendBroadcast(refreshKachaIntent);

    }

    public void canOpenApp(String pkgName) {


        // The raw parameter is passed as a package name to DeviceInfo2.canOpen, and JS receives
        // "1" or "0".
        int result = DeviceInfo2.canOpen(pkgName) ? 1 : 0;

        this.callback("canOpenApp", result + "");
    }

    private static final long serialVersionUID = -4921248320320732173L;

    /**
     * Request code for the CAMERA request in checkCameraPermission, matched in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 4;

    /**
     * Request codes for the two routes started from cardCapture, matched in handleActivityResult.
     */
    private static final int REQUEST_CODE_REAL_NAME = 432;

    private static final int REQUEST_CODE_QR_CODE_SCAN = 433;

    /**
     * Context may be lost, check it!
     *
     * @return if true, context is valid, otherwise not.
     */
    private boolean checkContext() {
        // Used by every registered handler to drop JS calls once the web view has been released.
        return getWebView() != null;
    }

    @Nullable
    private ImgoWebView getWebView() {
        // Returns null before init, after destroy, and after the web view has been
        // garbage-collected.
        return mWebViewRef == null ? null : mWebViewRef.get();
    }

    private boolean isCanShare(ImgoWebView webView) {
        return webView != null && webView.enableShare;
    }

    @Override
    public void handleWebViewBecomeActive() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        // Notifies the page through a JS-side handler named "webviewBecomeActive" with no data.
        // The response is ignored.
        webView.callHandler("webviewBecomeActive", null, new ResponseCallback() {
            @Override
            public void onResponse(String data) {

            }
        });
        Logger.info(TAG, "webviewBecomeActive: " + webView.getUrl());
    }

    @Override
    public void handleWebViewEnterBackground() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        // Mirror of handleWebViewBecomeActive for the page going to the background.
        webView.callHandler("webviewEnterBackground", null, new ResponseCallback() {
            @Override
            public void onResponse(String data) {

            }
        });
        Logger.info(TAG, "webviewEnterBackground: " + webView.getUrl());
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes answer the pending "cardCapture" entry, because both routes start from
        // cardCapture. The real-name result ignores resultCode: the image file named by the
        // "cardCapture" extra is decoded and sent as Base64. A scan answers with scanUrl only on
        // RESULT_OK with data.
        if (requestCode == REQUEST_CODE_REAL_NAME) {
            if (data != null) {
                String path = data.getStringExtra("cardCapture");
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                String bitmapBase64 = BitmapBase64.encode(bitmap);
                callback("cardCapture", bitmapBase64);
            }
        } else if (requestCode == REQUEST_CODE_QR_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    callback("cardCapture", data.getStringExtra("scanUrl"));
                }
            }
        }
    }

    public static void showNewShareDialog(ImgoWebView webView) {
        if (webView == null) {
            return;
        }
        Activity activity = webView.mActivity;
        if(activity == null || activity.isDestroyed()){
            return;
        }
        // A non-null share parameter opens the data-driven share dialog with it. Otherwise a
        // generic web share dialog is built from an empty ShareInfo marked as web share.
        String shareTo = webView.getShareParameter();
        if (shareTo != null) {
            MGShare.showDataShareDialog(activity, shareTo, 0, new ShareDelegate() {
                @Override
                public void shareToPlatform(Context context, int chanel, ShareInfo shareInfo) {
                    // super runs first for every channel. The switch adds the three local actions:
                    // copy the current URL, reload, and open the URL in an external app with
                    // ACTION_VIEW.
                    super.shareToPlatform(context, chanel, shareInfo);
                    switch (chanel) {
                        case BaseShareDialog.COPY_LINK:// 复制链接
                            if (ViewUtils.copyText(activity, webView.getUrl())) {
                                ToastUtils.showRes(R.string.share_copy_link_success);
                            } else {
                                ToastUtils.showRes(R.string.share_copy_link_failed);
                            }
                            break;
                        case BaseShareDialog.REFRESH: // 刷新
                            if (webView != null) {
                                webView.reload();
                            }
                            break;
                        case BaseShareDialog.OPEN_IN_BROWSER: // 浏览器打开
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(webView.getUrl()));
                            IntentLauncher.launch(activity, intent);
                            break;
                        default:
                            break;
                    }
                }
            });
            return;
        }

        ShareInfo si = new ShareInfo();
        si.setWebShare(true);
        MGShare.showShareDialog(activity, si, 0, new ShareDelegate() {
            @Override
            public void shareToPlatform(Context context, int channel, ShareInfo shareInfo) {
                // Same channel handling as the data-driven dialog above, applied to the generic
                // web share dialog.
                super.shareToPlatform(context, channel, shareInfo);
                switch (channel) {
                    case BaseShareDialog.COPY_LINK:// 复制链接
                        if (ViewUtils.copyText(activity, webView.getUrl())) {
                            ToastUtils.showRes(R.string.share_copy_link_success);
                        } else {
                            ToastUtils.showRes(R.string.share_copy_link_failed);
                        }
                        break;
                    case BaseShareDialog.REFRESH: // 刷新
                        if (webView != null) {
                            webView.reload();
                        }
                        break;
                    case BaseShareDialog.OPEN_IN_BROWSER: // 浏览器打开
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(webView.getUrl()));
                        IntentLauncher.launch(activity, intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void handleShowShareMenusCallback(String key, int value) {
        final ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Builds {code:200, data:{name:key, value}, methodName:"showShareMenusCallback"} and
        // pushes it to a JS-side handler with that name. It does not go through the
        // pending-callback map.
        final JsParameterShareResult result = new JsParameterShareResult();
        result.code = 200;
        JsParameterShareResult.JsShareResultData data = new JsParameterShareResult.JsShareResultData();
        result.data = data;
        data.name = key;
        data.value = value;

        result.methodName = "showShareMenusCallback";
        String json = JsonUtil.toJson(result, JsParameterShareResult.class);
        webView.callHandler("showShareMenusCallback", json, new ResponseCallback() {
            @Override
            public void onResponse(String response) {

            }
        });
        Logger.error(TAG, "handleShowShareMenusCallback: " + json);
    }

    @Override
    public void shareTo(String parameter) {
        View webView = getWebView();
        if (webView == null) {
            return;
        }
        // The raw parameter goes to the data share dialog with mode 3 and no delegate. JS is
        // answered at once, before the user picks anything.
        MGShare.showDataShareDialog(webView.getContext(), parameter, 3, null);
        callback("shareTo", "");
    }

    @Override
    public void showShare(String type) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // An H5TitleBar fragment shows its title bar. Otherwise the share dialog from
        // showNewShareDialog opens. Both paths answer with an empty string.
        if (webView.mFragment instanceof H5TitleBar) {
            ((H5TitleBar) webView.mFragment).showTitleBar();
            this.callback("showShare", "");
        } else {
            showNewShareDialog(webView);
            this.callback("showShare", "");
        }
    }

    @Override
    public void showShareMenus(String parameter) {
        ImgoWebView webView = getWebView();
        // Stores the raw parameter on the web view and enables sharing. Later share dialogs can
        // then be driven by it.
        webView.enableShare = true;
        webView.mShareParameter = parameter;
        callback("showShareMenus", "");
    }

    /**
     * 唤起系统原生浏览器打开
     */
    @Override
    public void openBrowser(String param) {
        Logger.debug(TAG, "openBrowser");
        JsParameterJumpPage jsParameterJumpPage = null;
        try {
            // Parsing and validation match jumpPage. The URL is opened with an ACTION_VIEW intent
            // through IntentLauncher, and JS is answered only after the launch.
            jsParameterJumpPage = JsonUtil.fromJson(param, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsParameterJumpPage == null || TextUtils.isEmpty(jsParameterJumpPage.destinationUrl)) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null || webView.mActivity == null) {
            return;
        }
        Uri uri = Uri.parse(jsParameterJumpPage.destinationUrl);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        IntentLauncher.launch(webView.mActivity, intent);

        callback("openBrowser", "");
    }

    @Override
    public void phoneCasePrint(String json) {
        Logger.debug("NfcInfo", "phoneCasePrint:" + json);
        ImgoWebView webView = getWebView();
        if (webView == null || webView.mActivity == null) {
            return;
        }
        // fromJson sits outside any try block here. A parse exception therefore surfaces in
        // registerHandler's catch, which drops the pending callback. On success the bean is passed
        // as the Serializable extra "printBean" to the /nfc/entry route, and JS gets no answer.
        PhoneCasePrintBean phoneCasePrintBean = JsonUtil.fromJson(json, PhoneCasePrintBean.class);

        if (phoneCasePrintBean == null) {
            return;
        }

        ARouter.getInstance().build("/nfc/entry")
                .withSerializable("printBean", phoneCasePrintBean)
                .navigation(webView.mActivity);
    }

    @Override
    public void refreshPage(String param) {
        // Only sets mNeedReload on the web view. The reload happens wherever that flag is read,
        // and JS gets no answer.
        getWebView().mNeedReload = true;
    }

    @Override
    public void setSoftInputAdjustNothing(@Nullable String parameter) {
        ImgoWebView webView = getWebView();
        if (webView != null) {
            Activity activity = webView.mActivity;
            if (activity != null && activity.getWindow() != null) {
                // ADJUST_NOTHING stops the window from resizing or panning when the soft keyboard
                // appears. JS is answered even when there is no web view.
                webView.mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
        callback("setSoftInputAdjustNothing", "");
    }

    @Override
    public void openWXApplet(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        String appId = "";
        String orginId = "";
        String path = "";
        int miniProgramType = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            appId = jsonObject.optString("appId");
            if (TextUtils.isEmpty(appId)) {
                // A missing appId falls back to the configured "weixin.apk.key" value.
                appId = AppConfig.getValue("weixin.apk.key");
            }
            // orginId and path use getString, so a missing key throws and leaves the fields read
            // after it at their defaults. For example, without "path", miniProgramType stays 0.
            orginId = jsonObject.getString("orginId");
            path = jsonObject.getString("path");
            ///体验版 release版 0，1，2
            miniProgramType = jsonObject.optInt("miniProgramType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(orginId)) {
            Logger.error(TAG, "jumpActivity appId  or originId null error");
            return;
        }
        ImgoWebView webView = getWebView();
        if (webView == null) {
            Logger.error(TAG, "jumpActivity ImgoWebView null error");
            return;
        }
        Activity activity = webView.mActivity;
        if (activity == null) {
            Logger.error(TAG, "jumpActivity context null error");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = orginId;//拉起的小程序的orginId
        if (!TextUtils.isEmpty(path)) {
            req.path = path;                    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        // Only 1 and 2 are passed through. 0 and every other value map to the SDK's release
        // constant. No answer is sent to JS.
        if (miniProgramType == 1 || miniProgramType == 2) {
            req.miniprogramType = miniProgramType;// 可选打开 开发版，体验版和正式版
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        }
        api.sendReq(req);
    }

    @Override
    public void enablePullRefresh(String param) {
        Logger.debug(TAG, "pullRefresh");

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        // Only an H5TitleBar fragment can change pull-to-refresh. It gets setRefreshing with
        // needReload from the parsed JsParameterRefresh, and JS is not answered.
        if (!(webView.mFragment instanceof H5TitleBar)) {
            return;
        }

        JsParameterRefresh refresh = null;
        try {
            refresh = JsonUtil.fromJson(param, JsParameterRefresh.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (refresh == null) {
            return;
        }

        ((H5TitleBar) webView.mFragment).setRefreshing(refresh.needReload());
    }

    @Override
    public void scanDiscern(String json) {
        // Cleared first so that a failed parse cannot reuse the parameters of an earlier scan.
        param = null;

        try {
            JsParameterFaceScan jsParameterFaceScan = JsonUtil.fromJson(json, JsParameterFaceScan.class);
            param = jsParameterFaceScan;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (param == null) {
            return;
        }

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Activity activity = webView.mActivity;
        if (activity == null) {
            return;
        }

        Logger.debug("scanDiscern", "开始人脸扫描");
        // FaceCertHelper runs the scan with the activity, and its result string is forwarded
        // unchanged as the "scanDiscern" answer.
        FaceCertHelper.start(param, activity, new FaceCertCallback() {
            @Override
            public void onResult(String result) {
                callback("scanDiscern", result);
            }
        });
    }

    @Override
    public void registerHandler(final String methodName, final ImgoWebView webView) {
        // Registered once per method name. Each JS call is dropped if the web view is gone.
        // Otherwise the call's response callback is stored under the name, overwriting any
        // unanswered earlier call, before the method is invoked, because handlers that answer
        // synchronously look it up at once.
        webView.registerNativeHandler(methodName, new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback responseCallback) {

                if (!checkContext()) {
                    return;
                }

                Logger.debug(TAG, String.format("JS called method: %s()", methodName));
                mCallBackFunctionMap.put(methodName, new JsCallback(responseCallback));

                try {
                    // getDeclaredMethod matches only methods declared in this class with exactly
                    // one String parameter. A missing or inaccessible method, or any exception the
                    // handler throws, lands in the catch below, which drops the pending callback
                    // so JS gets no answer.
                    ImgoWebJavascriptImpl.class.getDeclaredMethod(methodName, String.class).invoke(ImgoWebJavascriptImpl.this, data);
                } catch (Exception e) {
                    Logger.debug(TAG, String.format("mCallBackFunctionMap.remove(methodName)", methodName));
                    e.printStackTrace();
                    mCallBackFunctionMap.remove(methodName);
                }
            }
        });
    }

    public void requestTouchEvent(String parameter) {
    }

    @Override
    public void destroy() {
        // After this, getWebView returns null and every registered handler ignores calls. Entries
        // already in mCallBackFunctionMap are not cleared.
        if (mWebViewRef != null) {
            mWebViewRef.clear();
            mWebViewRef = null;
        }
    }

    /**
     * These overrides only forward to the interface defaults. The framework's default
     * onLocationChanged(List) calls onLocationChanged(Location) for each fix, so batched fixes
     * also reach the handler above.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LocationListener.super.onStatusChanged(provider, status, extras);
    }

    @Override
    public void onLocationChanged(@NonNull List<Location> locations) {
        LocationListener.super.onLocationChanged(locations);
    }

    @Override
    public void onFlushComplete(int requestCode) {
        LocationListener.super.onFlushComplete(requestCode);
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        LocationListener.super.onProviderEnabled(provider);
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        LocationListener.super.onProviderDisabled(provider);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.mActivity;
        if (activity == null) {
            return;
        }
        // Code 4 comes from checkCameraPermission and only logs or shows a toast. The grant is
        // judged by the first result alone.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意使用Camera权限
                Logger.debug("REQUEST_CODE_PERMISSION", "开始人脸扫描");
            } else {
                Toast.makeText(activity, "请授予相机权限", Toast.LENGTH_SHORT)
                        .show();
            }
        }
        // For code 101, a grant starts NETWORK_PROVIDER updates every 1000 ms or 1 m on the
        // manager kept by getLocation, with this object as listener. At least fine or coarse
        // location must be held, so the fix is answered through onLocationChanged.
        if (requestCode == 101) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户同意使用Location权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000L, 1.0F, this);
                }
            }
        }
    }

}
