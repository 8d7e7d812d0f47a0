/*
 * Implements the JavaScript bridge endpoints for an in-app web view. registerHandler binds each JS
 * handler name to the method of the same name that takes one String, and calls it by reflection
 * after storing the JS response callback in mCallBackFunctionMap under that name. Each endpoint
 * reads the web view through a weak reference that init sets and destroy clears. It then does its
 * work, such as navigation, login, payment handoff, permissions, sharing, picture saving or
 * calendar events, and answers through callback or callbackNoPacking, which remove the stored
 * callback so a call is answered at most once. Camera and activity results return through
 * onRequestPermissionsResult and handleActivityResult, which reuse state that scanDiscern left
 * behind.
 */
package com.rallerel.imgo.h5.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.callback.ImgoWebJavascriptInterface;
import com.rallerel.imgo.h5.param.JSParameterCalendar;
import com.rallerel.imgo.h5.param.JsParameterCutoutResult;
import com.rallerel.imgo.h5.param.JsParameterFaceScan;
import com.rallerel.imgo.h5.param.JsParameterJumpPage;
import com.rallerel.imgo.h5.param.JsParameterSetWebview;
import com.rallerel.imgo.h5.param.JsParameterShareResult;
import com.rallerel.imgo.h5.param.JsParameterVibrate;
import com.rallerel.imgo.mgwebview.R;
import com.rallerel.imgo.util.ThreadManager;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.elvitia.h5.H5UrlFilter;
import com.elvitia.h5.JsCallback;
import com.elvitia.h5.browser.GuidePermissionCallback;
import com.elvitia.h5.jsbridge.JsParameterPay;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.account.UserSession;
import app.common.ToastUtils;
import json.JsonUtil;
import app.device5.ServiceFactory;
import app.facepay.FaceCertHelper;
import app.h5.H5TitleBar;
import app.h5.H5WebController;
import app.share4.ShareDelegate;
import app.statusbar.StatusBarHelperFactory;
import facecert.FaceCertCallback;
import permission.PermissionChecker2;
import appcontext.AppContext;
import notch.NotchHelper;
import app.util.ScreenshotPaths;
import app.util.DeviceInfo2;
import app.util.ViewUtils;
import app.common.GalleryImageUtils;
import app.util.BitmapFileUtil;
import app.common.DensityUtils;
import app.util.Logger;
import app.util.AppUtils;
import app.util.IntentLauncher;
import bridge.BridgeHandler;
import app.net.callback.ResponseCallback;
import app.util3.CalendarHelper;
import sysutil.VibrateUtil;
import devicedata.DeviceParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js接口
 *
 */
public class ImgoWebJavascriptImpl implements ImgoWebJavascriptInterface {

    private static final String TAG = "ImgoWebJavascriptImpl";
    @Nullable
    private Reference<ImgoWebView> mWebViewRef;

    /**
     * Static, so it is shared by all instances. savePicture sets it and SavePictureTask clears it
     * in its finally block; while it is set, further savePicture calls only show a toast.
     */
    static boolean IsBase64Decoding;


    private static final long serialVersionUID = -4921248320320732173L;
    /**
     * Keyed by handler name. A second JS call to the same handler before the first is answered
     * overwrites the earlier callback, so only the latest caller is answered.
     */
    private HashMap<String, JsCallback> mCallBackFunctionMap = new HashMap<>();//这个是js代码里面写的处理方法
    private boolean interceptStack = false;// 是否拦截stack

    @Override
    public void closeWebView(String data) {
        Logger.debug(TAG, "closeWebView");
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.activity;
        if (activity == null) {
            return;
        }
        // When closeActivityEnabled is false the page stays open and only the lifecycle callback's
        // onPause4 runs.
        if (webView.closeActivityEnabled) {
            activity.finish();
        } else {
            H5WebController lifeCycleCallback = webView.lifeCycleCallback;
            if (lifeCycleCallback != null) {
                lifeCycleCallback.onPause4();
            }
        }
        // Reached only when both web view and activity exist; the early returns leave the stored
        // callback in the map unanswered.
        callback("closeWebView", "");
    }

    @Override
    public void deviceVibrate(final String json) {
        JsParameterVibrate parameterVibrate = null;
        try {
            parameterVibrate = JsonUtil.fromJson(json, JsParameterVibrate.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parameterVibrate == null) {
            return;
        }
        // "1" vibrates for 400 ms and "2" for 50 ms. Any other value, or a parse failure, does
        // nothing, and no JS answer is sent in any case.
        if (TextUtils.equals(parameterVibrate.vibrationType, "1")) {
            VibrateUtil.vibrate(AppContext.get(), 400L);
        } else if (TextUtils.equals(parameterVibrate.vibrationType, "2")) {
            VibrateUtil.vibrate(AppContext.get(), 50L);
        }
    }

    @Override
    public void getDeviceInfo(@Nullable String data) {
        Logger.debug(TAG, "getDeviceInfo");
        final WebView webView = getWebView();
        if (webView == null) {
            return;
        }

        Map<String, String> baseParams = DeviceParams.toMap();
        // The device parameters are passed through H5UrlFilter built from the current page URL
        // before being serialized, so what the page receives depends on that URL.
        callback("getDeviceInfo", JsonUtil.toJson(new H5UrlFilter<>(webView.getUrl()).stripSensitiveParams(baseParams)));
        Logger.info(TAG, "getDeviceInfo: getDeviceInfo");
    }

    public void getScreenCutoutInfo(String data) {
        Logger.debug(TAG, "getScreenCutoutInfo");
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        JsParameterCutoutResult cutoutResult = new JsParameterCutoutResult();
        Fragment fragment = webView.fragment;
        // Both title-bar flags keep their defaults unless the hosting fragment is an H5TitleBar;
        // booleans are sent as 1 or 0.
        if (fragment instanceof H5TitleBar) {
            cutoutResult.isHideNavBar = ((H5TitleBar) fragment).isTitleVisible() ? 1 : 0;
            cutoutResult.fullScreenRuler = ((H5TitleBar) webView.fragment).isShowing() ? 1 : 0;
        }
        cutoutResult.hasNotch = NotchHelper.SafeArea.hasNotch ? 1 : 0;
        // Safe-area insets are stored in pixels by NotchHelper and converted to dp against the
        // activity before being sent.
        cutoutResult.safeLeft = DensityUtils.px2dp(webView.activity, NotchHelper.SafeArea.left);
        cutoutResult.safeTop = DensityUtils.px2dp(webView.activity, NotchHelper.SafeArea.top);
        cutoutResult.safeRight = DensityUtils.px2dp(webView.activity, NotchHelper.SafeArea.right);
        cutoutResult.safeBottom = DensityUtils.px2dp(webView.activity, NotchHelper.SafeArea.bottom);
        Activity activity = webView.activity;
        cutoutResult.statusBarHeight = DensityUtils.px2dp(activity, DensityUtils.getStatusBarHeight(activity));
        callback("getScreenCutoutInfo", JsonUtil.toJsonString(cutoutResult));
    }

    @Override
    public void getUserInfo(@Nullable String data) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Logger.debug("testdev", "getUserInfo");
        // Answers with an empty string when no user is logged in, otherwise with the user data
        // serialized to JSON.
        String result = UserSession.getInstance().isLoggedIn() ? JsonUtil.toJson(UserSession.getInstance().toUserData()) : "";
        callback("getUserInfo", result);
    }

    @Override
    public void openBrowser(String data) {
        Logger.debug(TAG, "openBrowser");
        JsParameterJumpPage jumpPageParam = null;
        try {
            jumpPageParam = JsonUtil.fromJson(data, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jumpPageParam == null || TextUtils.isEmpty(jumpPageParam.destinationUrl)) {
            return;
        }
        ImgoWebView webView = getWebView();
        if (webView == null || webView.activity == null) {
            return;
        }

        // Opens the URL outside the app through an ACTION_VIEW intent, unlike jumpPage, which
        // stays inside the app.
        Uri uri = Uri.parse(jumpPageParam.destinationUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        IntentLauncher.launch(webView.activity, intent);
        callback("openBrowser", "");
    }

    @Override
    public void registerHandler(String handlerName, ImgoWebView webView) {
        webView.registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handle(String data, ResponseCallback function) {
                // Once the web view has been released the JS call is dropped silently, with no
                // answer.
                if (checkContext()) {
                    Logger.debug(TAG, String.format("JS called method: %s()", handlerName));
                    // Stored before the invoke so the target method can answer with
                    // callback(handlerName, ...).
                    mCallBackFunctionMap.put(handlerName, new JsCallback(function));
                    try {
                        // getDeclaredMethod finds a method of any access declared in this class
                        // with exactly one String parameter. A name with no such method throws
                        // NoSuchMethodException, and an exception inside the method arrives
                        // wrapped in InvocationTargetException; both land in the catch below.
                        ImgoWebJavascriptImpl.class.getDeclaredMethod(handlerName, new Class[]{String.class})
                                .invoke(ImgoWebJavascriptImpl.this, new Object[]{data});
                    } catch (Exception e) {
                        Logger.debug(TAG, String.format("mCallBackFunctionMap.remove(methodName)", handlerName));
                        e.printStackTrace();
                        // Removing the entry keeps a failed call from leaving a callback that a
                        // later answer would consume.
                        mCallBackFunctionMap.remove(handlerName);// 如果执行出现异常，则把原方法删除
                    }
                }
            }
        });
    }

    @Override
    public void logoutEvent(String data) {
        Logger.debug(TAG, "logoutEvent");
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.activity;
        if (activity == null) {
            return;
        }
        // Order matters: the session is cleared first, then LoginViewModel observers are notified
        // through "key_login", then the main route is opened with CLEAR_TOP and SINGLE_TOP, and
        // only then is this activity finished. No JS answer is sent.
        UserSession.getInstance().logout();
        new ViewModelAccessor()
                .getAppViewModel(LoginViewModel.class)
                .putValue("key_login", new Object());

        ARouter.getInstance()
                .build("/app/main")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(activity);
        activity.finish();
    }

    @Override
    public void login(String data) throws JSONException {
        Logger.debug(TAG, "login");
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.activity;
        if (activity == null) {
            return;
        }
        // The login callback leaves the map and is parked on the web view, so it can be answered
        // later from outside this class; callback("login", ...) here would find nothing.
        webView.loginCallback = mCallBackFunctionMap.remove("login");
        // Three cases. With bindMobile set, the activity result is set to OK and JS is not
        // answered here. With a user already logged in, JS is answered at once with the user data.
        // Otherwise JS lifecycle events are intercepted and the login route is opened.
        if (webView.bindMobile) {
            webView.loginResultReturned = true;
            activity.setResult(Activity.RESULT_OK);
        } else if (UserSession.getInstance().isLoggedIn()) {
            UserData userData = UserSession.getInstance().toUserData();
            if (userData != null) {
                String result = JsonUtil.toJson(userData);
                webView.loginCallback.callbackWithData(result);
            }
        } else {
            webView.setInterceptJsLifecycle(true);
            ARouter.getInstance().build("/base_core/login").navigation(webView.activity);
        }
    }

    @Override
    public void pullRefresh(String data) {
        Logger.debug(TAG, "pullRefresh");
        ImgoWebView webview = getWebView();
        if (webview == null) {
            return;
        }
        // Only pages hosted in an H5TitleBar fragment can show the refresh state; no JS answer is
        // sent either way.
        if (!(webview.fragment instanceof H5TitleBar)) {
            return;
        }

        H5TitleBar fragment = (H5TitleBar) webview.fragment;
        fragment.setRefreshing(true);
    }


    @Override
    public void jumpPage(final String json) {
        Logger.debug(TAG, "jumpPage");
        JsParameterJumpPage jumpPageParam = null;
        try {
            jumpPageParam = JsonUtil.fromJson(json, JsParameterJumpPage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jumpPageParam == null || TextUtils.isEmpty(jumpPageParam.destinationUrl)) {
            return;
        }
        if (getWebView().activity != null) {
            // Opens the destination inside the app through the /app/web route, passing the URL as
            // "web_url".
            ARouter.getInstance().build("/app/web")
                    .withString("web_url", jumpPageParam.destinationUrl)
                    .navigation();
        }
        callback("jumpPage", "");
    }

    @Override
    public void init(@Nullable ImgoWebView webView) {
        // Must run before any endpoint can do work; passing null leaves every endpoint inert.
        mWebViewRef = new WeakReference<>(webView);
    }

    @Override
    public void destroy() {
        // Clearing and dropping the reference makes every later endpoint call return early.
        if (mWebViewRef != null) {
            mWebViewRef.clear();
            mWebViewRef = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.activity;
        if (activity == null) {
            return;
        }
        // Only the camera request made by checkCameraPermission is handled. The scan then restarts
        // from the param field that scanDiscern stored, and only the first grant result is checked
        // because a single permission was requested.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.debug("REQUEST_CODE_PERMISSION", "开始人脸扫描");
                //激活相机
                FaceCertHelper.start(param, webView.activity, result -> callbackNoPacking("scanDiscern", result));
            } else {
                //用户不同意，向用户展示该权限作用
                Toast.makeText(activity, "请授予相机权限", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void mgoPay(String json) {
        Log.i("paydev", "mgoPay");
        JsParameterPay jsParameterPay = null;
        try {
            JSONObject jSONObject = new JSONObject(json);
            JSONObject data2 = jSONObject.optJSONObject("data");
            if (data2 != null) {
                // 这个参数要opt方式解析
                String params = data2.optString("params");
                if (!TextUtils.isEmpty(params)) {
                    data2.put("params", params);
                }
                jSONObject.put("data", data2);
            }
            jsParameterPay = JsonUtil.fromJson(jSONObject.toString(), JsParameterPay.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ImgoWebView webView = getWebView();
        // Without an h5PayCallback the request is dropped and the mgoPay callback stays in the
        // map.
        if (webView == null || webView.h5PayCallback == null) {
            return;
        }

        try {
            // The pay callback moves out of the map onto loginCallbackBackup, so the payment
            // outcome can answer the page later rather than through callback here.
            webView.loginCallbackBackup = mCallBackFunctionMap.remove("mgoPay");
            // A null type becomes "" so the string switch cannot throw; unknown types do nothing.
            switch (jsParameterPay.type == null ? "" : jsParameterPay.type) {
                case "wechat":
                    webView.h5PayCallback.onPayFailure(jsParameterPay);
                    break;
                case "alipay":
                    webView.h5PayCallback.onPaySuccess(jsParameterPay);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshPage(String json) {
        ImgoWebView webView = getWebView();
        // Only marks the page to reload on the next resume; JS gets no answer.
        webView.reloadOnResume = true;
    }

    private boolean checkContext() {
        return getWebView() != null;
    }

    @Override
    public void invokeH5Callback() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        // Only logs; nothing is sent to the page.
        Logger.error(TAG, "invokeH5Callback: ");
    }

    public void setWebview(String json) {
        Logger.debug(TAG, "setWebview");
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        if (!(webView.fragment instanceof H5TitleBar)) {
            return;
        }
        try {
            JsParameterSetWebview parameterSetWebview = JsonUtil.fromJson(json, JsParameterSetWebview.class);
            if (parameterSetWebview != null) {
                // fullScreenRuler equal to 1 is passed to setTitleVisible; any other number,
                // including a missing field read as 0, passes false.
                boolean isFullScreen = parameterSetWebview.fullScreenRuler == 1;
                ((H5TitleBar) webView.fragment).setTitleVisible(isFullScreen);
                // The status-bar style changes only while the page is not loading and a text style
                // was given. A white style sets a dark status bar (light=false) and a black style
                // sets a light one.
                if (webView.activity != null && !TextUtils.isEmpty(parameterSetWebview.navigationBarTextStyle) && !((H5TitleBar) webView.fragment).isLoading()) {
                    if (parameterSetWebview.isWhiteNaviBar()) {
                        StatusBarHelperFactory.getStatusBarHelper().setLightStatusBar(webView.activity, false);
                    } else if (parameterSetWebview.isBlackNaviBar()) {
                        StatusBarHelperFactory.getStatusBarHelper().setLightStatusBar(webView.activity, true);
                    }
                }
            }
            // Sent even when parsing yields null, but skipped when an exception is thrown.
            callback("setWebview", "");
        } catch (Exception e) {
            Logger.error(TAG, "getWebView   e: " + e.getMessage());
        }
        Logger.info(TAG, "setWebview: " + json);
    }

    @Override
    public void savePicture(String json) {
        // Re-entry guard: a second save while one is running only shows a toast and leaves its
        // callback unanswered.
        if (IsBase64Decoding) {
            ToastUtils.show(R.string.picture_saving);
            return;
        }
        // Set before the checks, so each early return below must reset it, or later saves would be
        // blocked.
        IsBase64Decoding = true;

        ImgoWebView imgoWebView = getWebView();
        if (imgoWebView == null) {
            IsBase64Decoding = false;
            return;
        }
        Activity activity = imgoWebView.activity;
        if (activity == null) {
            IsBase64Decoding = false;
            return;
        }

        // Decoding and saving run off the UI thread; SavePictureTask clears the flag and answers
        // "savePicture".
        ThreadManager.execute(new SavePictureTask(this, json, activity));
    }

    @Override
    public void callback(@Nullable String token, @Nullable String content) {
        // Removing before answering makes each stored callback fire at most once; a token with no
        // stored callback is ignored.
        JsCallback function = mCallBackFunctionMap.remove(token);
        if (function != null) {
            try {
                function.callbackWithData(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void callbackNoPacking(@Nullable String token, @Nullable String content) {
        JsCallback function = mCallBackFunctionMap.remove(token);
        if (function != null) {
            // Passes the content through callbackRaw rather than callbackWithData and has no
            // exception guard, unlike callback.
            function.callbackRaw(content);
        }
    }

    @Override
    public void scanDiscern(String data) {
        // Reset first so a failed parse cannot leave an earlier request's parameters for
        // onRequestPermissionsResult to reuse.
        param = null;
        try {
            param = JsonUtil.fromJson(data, JsParameterFaceScan.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param == null) return;
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Activity activity = webView.activity;
        if (activity == null) {
            return;
        }

        // Without the camera permission this requests it and returns false; the scan then
        // continues from onRequestPermissionsResult.
        if (checkCameraPermission(activity)) {
            Logger.debug("scanDiscern", "开始人脸扫描");
            //激活相机
            FaceCertHelper.start(param, webView.activity, result -> callbackNoPacking("scanDiscern", result));
        }

    }

    @Override
    public void setSoftInputAdjustNothing(@Nullable String data) {
        ImgoWebView webView = getWebView();
        if (webView != null) {
            Activity activity = webView.activity;
            if (activity != null && activity.getWindow() != null) {
                webView.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
        // Answered even when there is no web view or window, so the page is never left waiting
        // here.
        callback("setSoftInputAdjustNothing", "");
    }

    public void isAllowTouchEvent(String data) {
        ImgoWebView webview = getWebView();
        if (webview == null) {
            return;
        }
        if (webview.activity == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            // touchEvent 1 stops parent views from intercepting touches; a missing field or any
            // other value lets them intercept. No JS answer is sent.
            int touchEvent = jsonObject.optInt("touchEvent", 0);

            webview.requestDisallowInterceptTouchEvent(touchEvent == 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void requestTouchEvent(String data) {

    }

    @Override
    public void callback(@Nullable String token, @Nullable JSONObject object) {
        // JSON variant of callback: the object goes through callbackWithJson, with the same
        // remove-once rule.
        JsCallback function = mCallBackFunctionMap.remove(token);
        if (function != null) {
            function.callbackWithJson(object);
        }
    }


    /**
     * Returns true only when the camera permission is already granted. Otherwise it starts an
     * asynchronous request under REQUEST_CODE_PERMISSION, and its result arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkCameraPermission(Activity activity) {
        //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
        int flag = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (flag != PackageManager.PERMISSION_GRANTED) {
            //申请权限
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION);
            return false;
        }
        return true;
    }

    /**
     * Writes the bitmap under filesDir/h5 with a time-stamped name such as dm_save_h5_<time>.jpg,
     * then copies that file into the gallery. Every normal return sets msg, so the finally block
     * always posts a result toast on the UI thread, and callers on background threads can use it.
     * An exception while saving leaves msg at -1, so no toast is shown and the exception
     * propagates.
     */
    public boolean savePictureToAlbum(@NonNull final Activity activity, Bitmap bitmap) {
        int msg = -1;
        try {
            if (bitmap != null && activity != null) {
                String pictureName = String.format("dm_save_h5_%1$s.jpg", ScreenshotPaths.formatNow(ScreenshotPaths.TIME_PATTERN));
                String outputDir = activity.getFilesDir().getAbsolutePath() + File.separator + "h5";
                File result = BitmapFileUtil.saveBitmap(bitmap, outputDir, pictureName);
                if (result != null) {
                    if (GalleryImageUtils.copyFileToGallery(pictureName, result.getAbsolutePath())) {
                        msg = R.string.screenshot_save_success;
                        return true;
                    } else {
                        msg = R.string.download_fail;
                        return false;
                    }
                } else {
                    msg = R.string.download_fail;
                    return false;
                }
            }
            // Reached when the bitmap is null, for example when image decoding returned null.
            msg = R.string.download_fail;
            return false;
        } finally {
            if (msg != -1) {
                final int messageRes = msg;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Always answers "addCalendarEvent" with a number: 4 when there is no live activity or an
     * exception occurs, 3 when permission is denied, and otherwise whatever
     * CalendarHelper.addEvent returns.
     */
    public void addCalendarEvent(String json) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            opCalendarCallback(4);
            return;
        }

        Activity activity = webView.activity;
        if (activity == null || activity.isDestroyed()) {
            opCalendarCallback(4);
            return;
        }

        try {
            final JSParameterCalendar calendar = JsonUtil.fromJson(json, JSParameterCalendar.class);
            PermissionChecker2 permissionChecker = (PermissionChecker2) ServiceFactory.create(activity, 4);
            // Both read and write calendar permissions are required; if either is missing, both
            // are requested together.
            if (permissionChecker.hasPermission(activity, Manifest.permission.READ_CALENDAR)
                    && permissionChecker.hasPermission(activity, Manifest.permission.WRITE_CALENDAR)) {
                int result = CalendarHelper.getInstance().addEvent(activity, calendar.title, calendar.description, calendar.reminderTimeMS, calendar.durationMS, calendar.previousTimeMinutes);
                opCalendarCallback(result);
            } else {
                permissionChecker.requestPermissions(activity, new String[]{
                                Manifest.permission.READ_CALENDAR,
                                Manifest.permission.WRITE_CALENDAR},
                        new GuidePermissionCallback(activity, R.string.permission_calendar_guide, true) {
                            @Override
                            public void onGranted(String permission, boolean isLast) {
                                // onGranted can run once per permission, so the event is added
                                // only on the last grant to avoid creating it twice.
                                if (isLast) {
                                    int result = CalendarHelper.getInstance().addEvent(activity, calendar.title, calendar.description, calendar.reminderTimeMS, calendar.durationMS, calendar.previousTimeMinutes);
                                    opCalendarCallback(result);
                                }
                            }

                            @Override
                            public void onDenied() {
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

    //======= util begin =======

    private String getChromeVersion(String ua) {
        if (TextUtils.isEmpty(ua)) {
            return "";
        }
        int start = ua.indexOf("Chrome");
        if (start < 0) {
            return "";
        }
        int end = ua.indexOf(" ", start);
        if (end < 0) {
            return "";
        }
        return ua.substring(start, end);
    }

    @Nullable
    private ImgoWebView getWebView() {
        return mWebViewRef != null ? mWebViewRef.get() : null;
    }

    private boolean isCanShare(ImgoWebView imgoWebView) {
        // backEnabled is set by showShareMenus, so this is true only after the page has registered
        // share menus.
        return imgoWebView != null && imgoWebView.backEnabled;
    }

    private void opCalendarCallback(int value) {
        // The result code is sent as its decimal string, for example 3 becomes "3".
        callback("addCalendarEvent", String.valueOf(value));
    }

    private void processBankCardOCRResult(@NonNull Intent data) {
        JSONObject json = new JSONObject();
        try {
            json.put("bankCardUrl", data.getStringExtra("bank_url"));
            json.put("bankCardValidUrl", data.getStringExtra("bank_url_valid"));
        } catch (Exception e) {
        }
        // Answers the scanDiscern token with a JSON object built from the two extras; a put
        // failure leaves those keys out.
        callback("scanDiscern", json);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("scanDiscern", "handleActivityResult");
        // Wraps the result as {"imageString": result} and answers through the JSON callback.
        FaceCertCallback h5Callback = new FaceCertCallback() {
            @Override
            public void onResult(String result) {
                JSONObject object = new JSONObject();
                try {
                    object.put("imageString", result);
                } catch (Exception e) {
                }
                callback("scanDiscern", object);
            }
        };
        // Forwards the SDK result unchanged through callbackNoPacking.
        FaceCertCallback sdkCallback = new FaceCertCallback() {
            @Override
            public void onResult(String result) {
                Logger.debug("scanDiscern", "将 sdk 结果给 h5:" + result);
                callbackNoPacking("scanDiscern", result);
            }
        };
        // Checked in order: requestCode 256 with data goes to the bank-card path first, any other
        // OK result with data goes to FaceCertHelper to choose a callback, and requestCode 10002
        // without those answers with an empty image string. Every other result is ignored.
        if (requestCode == 256 && data != null) {
            processBankCardOCRResult(data);
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            Logger.debug("scanDiscern", "得到 sdk 结果");
            FaceCertHelper.handleResult(requestCode, data, getWebView(), h5Callback, sdkCallback);
        } else if (requestCode == 10002) {
            h5Callback.onResult("");
        }
    }

    @Override
    public void handleShowShareMenusCallback(String name, int value) {
        BridgeWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        // Builds a {code:200, data:{name, value}, methodName} envelope for the page.
        JsParameterShareResult shareResult = new JsParameterShareResult();
        shareResult.code = 200;
        JsParameterShareResult.JsShareResultData resultData = new JsParameterShareResult.JsShareResultData();
        shareResult.data = resultData;
        resultData.name = name;
        resultData.value = value;
        shareResult.methodName = "showShareMenusCallback";
        String result = JsonUtil.toJson(shareResult, JsParameterShareResult.class);
        // Pushed to the page's own "showShareMenusCallback" handler rather than answered from the
        // map; the page's response is ignored.
        webView.sendWithCallback("showShareMenusCallback", result, new ResponseCallback() {
            @Override
            public void onResponse(String data) {
            }
        });
        Logger.error(TAG, "handleShowShareMenusCallback: " + result);
    }

    @Override
    public void handleWebViewBecomeActive() {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        // Notifies the page with no data; the response is ignored.
        webView.sendWithCallback("webviewBecomeActive", null, new ResponseCallback() {
            @Override
            public void onResponse(String data) {
            }
        });
        Logger.info(TAG, "webviewBecomeActive: " + webView.getUrl());
    }

    /**
     * 新的分享出现
     */
    public static void showNewShareDialog(ImgoWebView imgoWebView) {
        if (imgoWebView == null) {
            return;
        }
        Activity activity = imgoWebView.activity;
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        String data = imgoWebView.getShareParameter();
        // A share parameter from the page gets the data share dialog, where share id 5 copies the
        // page URL, 9 reloads and 13 opens the URL in an external viewer. Without one, a generic
        // web-share dialog is shown in which only id 9 has an action.
        if (data != null) {
            MGShare.showDataShareDialog(activity, data, 0, new ShareDelegate() {
                @Override
                public void shareToPlatform(Context context, int shareid, ShareInfo shareInfo) {
                    // The base handling runs first, and the switch then adds the page-specific
                    // actions.
                    super.shareToPlatform(context, shareid, shareInfo);
                    switch (shareid) {
                        case 5:
                            if (ViewUtils.copyToClipboard(activity, null, imgoWebView.getUrl())) {
                                ToastUtils.show(R.string.share_copy_link_success);
                            } else {
                                ToastUtils.show(R.string.share_copy_link_failed);
                            }
                            break;
                        case 9:
                            if (imgoWebView != null) {
                                imgoWebView.reload();//重新刷新页面
                            }
                            break;
                        case 13:
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(imgoWebView.getUrl());
                            intent.setData(content_url);
                            IntentLauncher.launch(activity, intent);
                            break;
                    }
                }
            });
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setWebShare(true);
            MGShare.showShareDialog(activity, shareInfo, 0, new ShareDelegate() {
                @Override
                public void shareToPlatform(Context context, int shareid, ShareInfo shareInfo) {
                    super.shareToPlatform(context, shareid, shareInfo);
                    switch (shareid) {
                        case 9:
                            if (imgoWebView != null) {
                                imgoWebView.reload();//重新刷新页面
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Must match between the request in checkCameraPermission and the check in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION = 4;
    /**
     * Written by scanDiscern and read again in onRequestPermissionsResult once the camera
     * permission is granted.
     */
    private JsParameterFaceScan param;

//======= util end =======

    //======= js 新增 begin ======

    @Override
    public void initMegvii(String json) {
    }

    public void canOpenApp(String json) {
        boolean isIn = DeviceInfo2.canOpen(json);
        // Answers "1" when DeviceInfo2.canOpen accepts the JSON, otherwise "0".
        callback("canOpenApp", isIn ? "1" : "0");
    }

    public void isInstallCMBAPP(String json) {
        Log.i("h5dev", "isInstallCMBAPP: json --> " + json);
        // The envelope is built by hand and sent raw; for example an installed package gives
        // {"code":200,"data":{"value":1},"methodName":"isInstallCMBAPP"}.
        String response = "{\"code\":200,\"data\":{\"value\":" + (AppUtils.isInstalled(AppContext.get(), "cmb.pb") ? 1 : 0)
                + "},\"methodName\":\"isInstallCMBAPP\"}";
        JsCallback function = mCallBackFunctionMap.remove("isInstallCMBAPP");
        if (function != null) {
            Log.i("h5dev", "isInstallCMBAPP: response --> " + response);
            function.callbackRaw(response);
        }
    }

    @Override
    public void shareTo(String json) {
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        // Answered right after the dialog is shown, not when sharing finishes.
        MGShare.showDataShareDialog(webView.getContext(), json, 3, null);
        callback("shareTo", "");
    }

    @Override
    public void showShare(String json) {
        ImgoWebView webView = getWebView();
        if (webView == null) {
            return;
        }
        Fragment fragment = webView.fragment;
        Activity activity = webView.activity;
        // A page in an H5TitleBar fragment only gets its title bar shown; any other host opens the
        // share dialog. Both paths answer at once.
        if (fragment instanceof H5TitleBar) {
            ((H5TitleBar) fragment).showTitleBar();
            callback("showShare", "");
        } else {
            showNewShareDialog(webView);
            callback("showShare", "");
        }
    }

    @Override
    public void showShareMenus(String json) {
        ImgoWebView webView = getWebView();
        // Sets backEnabled, which isCanShare reads, and stores the page's JSON as shareParameter
        // for a later share dialog.
        webView.backEnabled = true;
        webView.shareParameter = json;
        callback("showShareMenus", "");
    }
}
//======= js 新增 end ======
