/*
 * Exposes native features to JavaScript in a WebView through @JavascriptInterface methods that
 * take a message object and a ResultCallback. Replies are JSON strings built with fastjson in the
 * form {code, result, data}, except that several methods answer with a bare "" or "error". Methods
 * that finish at once reply through the shared field mCurJsHandler. Flows that finish later
 * (login, token refresh, bank card, face and ID card scans, contact picking, payment results) park
 * their handler in a dedicated field and reply from a callback. Activity results come back through
 * onChooserDataResult, which routes by request code. The constructor registers with the login
 * service, and onDestroy must be called to unregister and drop held references.
 */
package com.belnono.money.web.webview;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.belnono.base.lib.utils.AppUtils;
import com.belnono.base.lib.utils.DeviceIdUtils;
import com.belnono.base.lib.utils.DimenUtils;
import com.belnono.base.lib.utils.IntParser;
import com.belnono.base.lib.utils.LogEx;
import com.rallerel.media.report.utils.NetworkUtil;
import com.belnono.base.lib.utils.PackageUtils;
import com.belnono.base.lib.utils.PrefsUtils;
import com.belnono.base.lib.utils.StringUtils;
import com.belnono.base.lib.utils.SystemInfoUtils;
import com.belnono.base.network.security.model.CipherDataModel;
import com.belnono.base.network.security.model.PlainDataModel;
import com.belnono.base.network.security.model.RequestProperty;
import com.belnono.common.config.ConfigActivity;
import com.belnono.common.config.ConfigFragment;
import com.belnono.common.config.SchemeManager;
import com.belnono.money.config.api.ConfigApiManager;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.config.api.IBankOcrVerifyCallBack;
import com.belnono.money.config.api.IFaceVerifyCallback;
import com.belnono.money.config.api.IiDCardVerifyCallback;
import com.belnono.money.config.api.bean.IDCardInfoBean;
import com.belnono.money.pay.api.bean.AuthTokenBean;
import com.belnono.money.web.dsbridge.ResultCallback;
import com.belnono.openapi.IMLAPIEventHandler;
import com.belnono.openapi.PayReq;
import com.belnono.openapi.PayResp;
import com.belnono.pay.R;

import app.account2.LoginCallBack;
import app.account2.ServiceProvider;
import app.core2.AppContextHolder;
import app.cache2.TextCache;
import app.config3.AppConfigManager;
import bridge.WebViewController;
import report.DataReporter;
import app.security2.ApiSecurityManager;
import app.security2.CipherManager;
import share2.ShareData;
import share2.ShareManager;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import app.common.ToastUtils;

/**
 * Implementing LoginCallBack lets login outcomes reach mLoginHandler, and implementing
 * IMLAPIEventHandler lets payment responses reach the recharge or withdraw handler through onResp.
 */
public class DefaultWebBridgeAPI extends IWebBridgeAPI implements LoginCallBack, IMLAPIEventHandler {
    /**
     * Controller of the hosting WebView, which receives title, theme, refresh, back and close
     * requests. Methods that need it answer "error" while it is null, as it is after onDestroy.
     */
    private WebViewController jsApi;
    /**
     * Host activity, used to start activities for a result, to post work to the UI thread and to
     * change window flags. It is set to null in onDestroy.
     */
    private ConfigActivity mContext;
    private ShareManager mSharePresenter ;
    /**
     * Resolves to the runtime simple class name, so a subclass uses its own name. It is also the
     * key passed to both addLoginCallBack and removeLoginCallBack, so the two calls stay matched.
     */
    private final String TAG = getClass().getSimpleName();//获取当前类
    /**
     * Shared reply target of postSuccessDataToJs and postDataErrorToJs. Each method that assigns
     * it replaces the previous handler, and share results, which never assign it, go to whichever
     * handler was set last.
     */
    private ResultCallback<String> mCurJsHandler;
    /**
     * Reply target for bank card OCR results, set by scanBankCard and used by
     * bankOcrVerifyCallBack.
     */
    private ResultCallback<String> mBankJsHandler;
    /**
     * Reply target for login outcomes, set by login and used by LoginSuccess and LoginUserCancel.
     * It is never cleared after a reply, so every later login event reaches it again.
     */
    private ResultCallback<String> mLoginHandler;
    /**
     * Reply target for face scan results, set by scanFace and used by postFaceSuccessDataToJs and
     * onFaceVerifyFail.
     */
    private ResultCallback<String> mFaceJsHandler;
    /**
     * Reply target for ID card results, set by scanIdCard and used by the callbacks in
     * iIDCardVerifyCallback.
     */
    private ResultCallback<String> mIdCardJsHandler;
    /**
     * Reply target for the picked contact, set by getContact and answered later in getContacts.
     */
    private ResultCallback<String> mContactHandler;
    /**
     * Share content stored by showShareMenus and shown later by showShare(Object, handler). It
     * stays null until a showShareMenus call has parsed all of its fields.
     */
    private ShareData currentShareData;
    private ConfigFragment fragment;

    /**
     * Request code that getContact passes to startActivityForResult and that onChooserDataResult
     * matches to call getContacts.
     */
    private static final int PICK_CONTACT = 1;
    private static final int PICK_CONTACT_OTHER = 10;
    /**
     * Reply target for token refresh results, kept apart from mCurJsHandler so that other bridge
     * calls made during the network request do not take over the reply.
     */
    private ResultCallback<String> mTokenHandler;
    /**
     * Reply target for pay-type results delivered through onResp.
     */
    private ResultCallback<String> mRechargeHandler;
    /**
     * Reply target for cash-type results delivered through onResp.
     */
    private ResultCallback<String> mWithdrawHandler;

    /**
     * Wires the share manager to its callback and to the WebView bridge before registering for
     * login events. mShareCallback is already non-null here because field initializers run before
     * the constructor body.
     */
    public DefaultWebBridgeAPI(ConfigActivity ctx, WebViewController webBridge) {
        this.mContext = ctx;
        //创建分享并关联webview
        mSharePresenter = new ShareManager(mContext);
        mSharePresenter.setShareCallback(mShareCallback);
        mSharePresenter.setWebBridge(webBridge);

        // Pairs with removeLoginCallBack in onDestroy. Without that call the login service keeps a
        // reference to this instance.
        ServiceProvider.getLoginService().addLoginCallBack(TAG,this);
        jsApi = webBridge;
    }

    /**
     * Share outcomes are answered through mCurJsHandler rather than a share-specific handler, so
     * they reach whichever bridge call last assigned it.
     */
    private ShareManager.ShareCallback mShareCallback = new ShareManager.ShareCallback() {
        @Override
        public void onSuccess() {
            // Passing null leaves out the data key, so the reply is {"code":200,"result":"ok"}.
            postSuccessDataToJs(null);
        }

        @Override
        public void onFail() {
            // Failure uses code -1 with a localized message taken from the host activity, which
            // must still be attached at that moment.
            postDataErrorToJs(mContext.getString(R.string.mangli_share_fail));
        }
    };


    /**
     * Delegates with a null handler, which is why showShare(Object, handler) checks the handler
     * for null before replying.
     */
    @Override
    public void showShare() {
        showShare("",null);
    }

    /**
     * Logout produces no reply to the page.
     */
    public void ExitLoginSuccess() {

    }

    /**
     * Replies with code 403 and "user cancel" only if the page has called login before. Otherwise
     * the event is ignored.
     */
    public void LoginUserCancel() {
        if(mLoginHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",403);
            state.put("result","user cancel");
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            LogEx.logWarn(TAG,"postDataErrorToJs="+json);
            mLoginHandler.accept(json);
        }
    }

    /**
     * Password errors and the missing-network case below send nothing to mLoginHandler, so the
     * page hears nothing for them.
     */
    public void LoginPassWordError(String passWordError) {
    }

    public void RequestNoNetWork() {
    }

    /**
     * Reads the token synchronously after login. If no token bean exists, data is an empty map and
     * the reply carries "data":{}.
     */
    public void LoginSuccess() {
        if(mLoginHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",200);
            state.put("result","ok");
            AuthTokenBean authTokenBean = ServiceProvider.getLoginService().syncGetTokenInfo();
            Map<String,Object> data = new ArrayMap<>();
            if(authTokenBean != null) {
                data.put("token", authTokenBean.getToken());
            }
            state.put("data",data);
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            // 不记录包含 token 的内容
            LogEx.logError(TAG,"postSuccessDataToJs");
            mLoginHandler.accept(json);
        }
    }

    /**
     * Unregisters from the login service first, then drops references so that late callbacks find
     * null handlers and skip their reply.
     */
    @Override
    public void onDestroy() {
        ServiceProvider.getLoginService().removeLoginCallBack(TAG);
        if(mContext!=null){
            mContext = null;
        }
        if(mSharePresenter!=null){
            // The share manager is released while its bridge and callback are still attached, and
            // only then detached.
            mSharePresenter.release();
            mSharePresenter.setWebBridge(null);
            mSharePresenter.setShareCallback(null);
            mSharePresenter = null;
        }
        if(jsApi!=null){
            jsApi = null;
        }
        if(mCurJsHandler!=null){
            mCurJsHandler = null;
        }
        if(mBankJsHandler!=null){
            mBankJsHandler = null;
        }
        if(mLoginHandler!=null){
            mLoginHandler = null;
        }
        if(mContactHandler!=null){
            mContactHandler = null;
        }
        if(currentShareData!=null){
            currentShareData = null;
        }
        if(mIdCardJsHandler!=null){
            mIdCardJsHandler = null;
        }
    }

    /**
     * Stores share content without showing anything. title, desc, shareUrl and shareIcon are all
     * required: a missing key throws JSONException, which answers "error" and keeps the previous
     * currentShareData. msg is cast to org.json.JSONObject.
     */
    @JavascriptInterface
    public void showShareMenus(final Object msg, final ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        org.json.JSONObject obj = (org.json.JSONObject) msg;

        ShareData shareData= new ShareData();
        try {
            shareData.title = obj.getString("title");

            shareData.content= obj.getString("desc");

            shareData.url= obj.getString("shareUrl");

            shareData.imageUrl = obj.getString("shareIcon");

            // A missing style defaults to type 2. For example, {"style":"1"} gives type 3,
            // {"style":"0"} gives type 2, and {"style":"x"} gives type 1.
            if (obj.has("style")) {
                String style = obj.getString("style");

                if ("0".equals(style)) {
                    shareData.type = 2;
                } else if ("1".equals(style)) {
                    shareData.type = 3;
                } else {
                    shareData.type = 1;
                }
            } else {
                shareData.type = 2;
            }

            // Assigned only after every required field has parsed, so a failed call never leaves
            // half-filled share data behind.
            this.currentShareData = shareData;
        }catch (JSONException e){
            LogEx.logWarn(TAG,"share error:"+e);
            handler.accept("error");
            return;
        }
        // Success is a bare empty string, not the JSON envelope.
        handler.accept("");
    }

    /**
     * Shares straight away to the target named by type. Unlike showShareMenus, style and type are
     * both required here. The handler gets "" as soon as the task is posted, and the real outcome
     * arrives later through mShareCallback.
     */
    @JavascriptInterface
    public void shareTo(Object msg, ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        org.json.JSONObject obj = (org.json.JSONObject) msg;

        final ShareData shareData= new ShareData();
        try {
            shareData.title = obj.getString("title");

            shareData.content= obj.getString("desc");

            shareData.url= obj.getString("shareUrl");

            shareData.imageUrl = obj.getString("shareIcon");

            String style = obj.getString("style");
            if ("0".equals(style)) {
                shareData.type = 2;
            } else if ("1".equals(style)) {
                shareData.type = 3;
            } else {
                shareData.type = 1;
            }

            final String type = obj.getString("type");
            // 分享需在主线程执行
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mSharePresenter != null) {
                        mSharePresenter.callNative(type, shareData);
                    }
                }
            });
        }catch (JSONException e){
            LogEx.logWarn(TAG,"share error:"+e);
            handler.accept("error");
            return;
        }
        handler.accept("");
    }

    /**
     * A refresh value of 1 enables pull-to-refresh and any other integer disables it. A missing or
     * non-numeric refresh key throws and answers "error".
     */
    @JavascriptInterface
    public void refreshPage(Object msg, ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);
        LogEx.logDebug(TAG,"handler-->"+handler);
        try {
            if (jsApi != null) {
                org.json.JSONObject object = (org.json.JSONObject) msg;
                int refresh = object.getInt("refresh");

                if(refresh==1){
                    jsApi.canRefresh(true);
                }else {
                    jsApi.canRefresh(false);
                }
            } else {
                handler.accept("error");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.accept("error");
            return;
        }
        handler.accept("");
    }

    //获取deviceInfo
    @JavascriptInterface
    public void getDeviceInfo(Object msg,ResultCallback<String> mCurJsHandler) {
        // The parameter shadows the field, so it must be copied into this.mCurJsHandler before
        // postSuccessDataToJs runs, because that method reads only the field. The reply is a flat
        // map of device, app and network attributes.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+mCurJsHandler);
        this.mCurJsHandler = mCurJsHandler;
        Map<String,Object> state = new ArrayMap<>();
        // Epoch milliseconds sent as a string, for example "1700000000000", not as a number.
        state.put("timestamp", ""+ System.currentTimeMillis());
        state.put("appId", AppConfigManager.getInstance().getAppChannel());
        state.put("deviceId", DeviceIdUtils.getDeviceId(AppContextHolder.getContext()));
        state.put("appVersion", AppUtils.getVersionName(AppContextHolder.getContext()));
        state.put("osType","android");
        state.put("osVersion", SystemInfoUtils.getOsVersion());
        state.put("mac",SystemInfoUtils.getMacAddress(AppContextHolder.getContext()));
        String model = Build.MODEL;
        state.put("dname",model);
        state.put("platform","2");
        state.put("src","xb");
        state.put("did",DeviceIdUtils.getDeviceId(AppContextHolder.getContext()));

        // Network type, brand, model and the two version strings pass through
        // replaceSpacesWithDash, while dname and device keep the raw model text.
        state.put("net", StringUtils.replaceSpacesWithDash(NetworkUtil.getNetworkType(AppContextHolder.getContext())));
        state.put("mf", StringUtils.replaceSpacesWithDash(Build.BRAND));
        state.put("model", StringUtils.replaceSpacesWithDash(model));
        state.put("sver", StringUtils.replaceSpacesWithDash("aphone-"+SystemInfoUtils.getOsVersion()));
        state.put("aver", StringUtils.replaceSpacesWithDash("kltb-aphone-"+AppUtils.getVersionName(AppContextHolder.getContext())));
        state.put("gps", AppConfigManager.getInstance().getGpsLocation());

        // When the stored InstallChannel is empty, ch falls back to "xb". The channel key below
        // always carries the raw stored value, which may be empty or null; WriteMapNullValue keeps
        // a null as "channel":null.
        String channel = PrefsUtils.getString(AppContextHolder.getContext(), "InstallChannel");
        if(TextUtils.isEmpty(channel)){
            state.put("ch", "xb");
        }else{
            state.put("ch", channel);
        }
        state.put("channel",channel);
        // sid, oaid, idfa and guid are sent as fixed empty strings, and isdebug is always "0".
        state.put("sid","");
        state.put("oaid","");
        state.put("obroad", Build.BOARD);
        state.put("idfa","");
        state.put("isdebug","0");
        state.put("imei",SystemInfoUtils.getImei(AppContextHolder.getContext()));
        state.put("guid","");
        state.put("android_id",DeviceIdUtils.getAndroidId(AppContextHolder.getContext()));
        state.put("device",model);
        state.put("cid",SystemInfoUtils.getSimSerialNumber(AppContextHolder.getContext()));
        postSuccessDataToJs(state);
    }

    /**
     * 获取借款需要的device info
     */
    @JavascriptInterface
    public void getDeviceInfoForLoan(Object msg,ResultCallback<String> mCurJsHandler) {
        // Sends the cached location plus a device-info object. Cached coordinates that are absent
        // or empty become "0". For example, with Latitude cached as "31.2" and Longitude absent,
        // app_location is {"lat":"31.2","lon":"0","address":""}.
        this.mCurJsHandler = mCurJsHandler;
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+mCurJsHandler);
        Map<String,Object> state = new ArrayMap<>();
        try{
            Map<String,Object> appLocation = new ArrayMap<>();
            String lon = "0";
            if(!TextUtils.isEmpty(TextCache.getInstance().get("Longitude"))){
                lon = TextCache.getInstance().get("Longitude");
            }
            String lat = "0";
            if(!TextUtils.isEmpty(TextCache.getInstance().get("Latitude"))){
                lat = TextCache.getInstance().get("Latitude");
            }
            appLocation.put("lat",lat);
            appLocation.put("lon",lon);
            appLocation.put("address","");
            state.put("app_location",appLocation);

            state.put("phone_list","");
            state.put("call_log","");
            state.put("device_info_all", AppConfigManager.getInstance().buildDeviceInfo());
        }catch (Exception e){
            e.printStackTrace();
        }
        postSuccessDataToJs(state);
    }

    //获取设备指纹
    @JavascriptInterface
    public void getDeviceFingerprinting(Object msg,ResultCallback<String> mCurJsHandler) {
        // The fingerprint is always an empty blackBox string.
        this.mCurJsHandler = mCurJsHandler;
        Map<String,Object> state = new HashMap<>();
        state.put("blackBox","");
        postSuccessDataToJs(state);
    }

    //获取顶部栏高度
    @JavascriptInterface
    public void getTopBarHeight(Object msg,ResultCallback<String> mCurJsHandler) {
        // Converts the status bar height from pixels to dp. If either call throws, 44 is sent
        // instead. The reply looks like {"height":24}.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+mCurJsHandler);
        this.mCurJsHandler = mCurJsHandler;
        int height;
        try {
            float statusBarHeight = DimenUtils.getStatusBarHeight(AppContextHolder.getContext());
            height = DimenUtils.px2dp(AppContextHolder.getContext(), statusBarHeight);
        } catch (Exception e) {
            e.printStackTrace();
            height = 44;
        }
        Map<String,Object> state = new ArrayMap<>();
        state.put("height",height);
        postSuccessDataToJs(state);
    }


    //获取token refresh
    @JavascriptInterface
    public void refreshUserInfo(Object msg,final ResultCallback<String> handler) {
        // Sends the current token and the stored appId, each only when non-empty, so params may be
        // an empty map. The reply comes only from the refresh callbacks; an exception thrown
        // before or during the call is logged and the page gets no answer.
        this.mTokenHandler = handler;
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        HashMap<String,String> params = new HashMap<>();
        try {
            AuthTokenBean tokenInfo = ServiceProvider.getLoginService().syncGetTokenInfo();

            if (tokenInfo != null && tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getToken())) {
                params.put("token", tokenInfo.getToken());
            }
            String appId = PrefsUtils.getString(AppContextHolder.getContext(), "appId");
            if(!TextUtils.isEmpty(appId)){
                params.put("appId",appId);
            }
            ServiceProvider.getLoginService().refreshToken(params, new ConfigCallBack<AuthTokenBean>() {
                @Override
                public void onSuccess(AuthTokenBean tokenInfo) {
                    if (tokenInfo != null && !TextUtils.isEmpty(tokenInfo.getToken())) {
                        Map<String, Object> data = new ArrayMap<>();
                        AuthTokenBean latestInfo = ServiceProvider.getLoginService().syncGetTokenInfo();
                        if(latestInfo!=null){
                            data.put("ticket",latestInfo.getTicket());
                        }
                        data.put("token", tokenInfo.getToken());
                        postTokenSuccessDataToJs(data);
                    } else {
                        postTokenDataErrorToJs(403, "用户未登录！");
                    }
                }

                @Override
                public void onError(String title, String errorMsg) {
                    try {
                        // The message is errorMsg followed directly by title with no separator.
                        // For example, errorMsg "expired" and title "Auth" give "expiredAuth",
                        // sent with code 401.
                        postTokenDataErrorToJs(401, errorMsg+title);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    // The service's own failure code and message are passed to the page unchanged.
                    postTokenDataErrorToJs(code, message);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goHome(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        // Navigates through SchemeManager and never invokes the handler.
        SchemeManager.getInstance().goMine();
    }

    @JavascriptInterface
    public void backToFront(Object msg,ResultCallback<String> handler) {
        // Logs only; the handler is never invoked. The same holds for onUserCaptureScreen,
        // sendToClipboard, feedback, jumpOtherApp and savePicture.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
    }

    @JavascriptInterface
    public void onUserCaptureScreen(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
    }

    @JavascriptInterface
    public void sendToClipboard(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
    }

    @JavascriptInterface
    public void grade(Object msg,final ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        // Assigns mCurJsHandler but never replies. The market intent is started from the
        // application context, which is why FLAG_ACTIVITY_NEW_TASK is added. If starting it fails,
        // a toast is shown instead.
        this.mCurJsHandler = handler;
        try {
            Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName(AppContextHolder.getContext()));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContextHolder.getContext().startActivity(intent);
        } catch (Exception e) {
            ToastUtils.show(AppContextHolder.getContext(),"您的手机没有安装Android应用市场");
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void goBackWebView(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        // Answers "error" only when the controller is gone. Otherwise it replies "" right after
        // asking the WebView to go back.
        if(jsApi!=null){
            jsApi.goBackWebView();
        }else {
            handler.accept("error");
            return;
        }
        handler.accept("");
    }

    @JavascriptInterface
    public void feedback(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
    }

    //获取网络类型
    @JavascriptInterface
    public void getNetworkType(Object msg,ResultCallback<String> mCurJsHandler) {
        // The data is the raw network-type string, without the dash replacement used in
        // getDeviceInfo.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+mCurJsHandler);
        this.mCurJsHandler = mCurJsHandler;
        postSuccessDataToJs(NetworkUtil.getNetworkType(AppContextHolder.getContext()));
    }


    @JavascriptInterface
    public void setWebviewTitle(Object msg,ResultCallback<String> handler) {
        // A missing title key throws and answers "error". An empty title answers "" without
        // touching the WebView.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        try {
            org.json.JSONObject obj = (org.json.JSONObject) msg;
            String title = obj.getString("title");
            if (!TextUtils.isEmpty(title)) {
                if (jsApi != null) {
                    jsApi.setTitle(title);
                } else {
                    handler.accept("error");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.accept("error");
            return;
        }
        handler.accept("");
    }

    @JavascriptInterface
    public void loginout(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        // Logs out through the login service and never replies. Any resulting login events are
        // delivered to the LoginCallBack methods.
        ServiceProvider.getLoginService().exitLogin("", null);
    }

    @JavascriptInterface
    public void setWebview(Object msg,ResultCallback<String> handler) {
        // Every key is optional and the keys are applied in order. The handler is never invoked,
        // and exceptions are swallowed. A value that getBoolean rejects stops the keys after it:
        // {"theme":"dark","bouncing":"x","popGesture":true} applies the theme and then stops at
        // bouncing.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        try {
            org.json.JSONObject obj =(org.json.JSONObject) msg;
            if(obj!=null){
                if (jsApi != null) {
                    if(obj.has("theme")){
                        String theme = obj.getString("theme");
                        jsApi.setTheme(theme);
                    }

                    if (obj.has("backgroundColor")) {
                        String backgroundColor = obj.getString("backgroundColor");
                        jsApi.setBackgroundColor(backgroundColor);
                    }

                    if (obj.has("navigationBarTextStyle")) {
                        String navigationBarTextStyle = obj.getString("navigationBarTextStyle");
                        jsApi.setNavigationBarTextStyle(navigationBarTextStyle);
                    }

                    if (obj.has("bouncing")) {
                        boolean bouncing = obj.getBoolean("bouncing");
                        // bouncing and popGesture both go to setPopGesture. When both keys are
                        // present, popGesture is applied last and its value stays in effect.
                        jsApi.setPopGesture(bouncing);
                    }

                    if (obj.has("popGesture")) {
                        boolean popGesture = obj.getBoolean("popGesture");
                        jsApi.setPopGesture(popGesture);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void closeWebView(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        // Replies "" after asking the controller to close the page, or "error" once it is gone.
        if(jsApi!=null){
            jsApi.closeUI();
        }else {
            handler.accept("error");
            return;
        }
        handler.accept("");
    }

    @JavascriptInterface
    public void getUserInfo(Object msg,ResultCallback<String> mCurJsHandler) {
        // Login is judged only by whether a token bean exists. The token and ticket inside it may
        // still be null and would then be sent as nulls; without a bean the reply is 403.
        this.mCurJsHandler = mCurJsHandler;
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+mCurJsHandler);
        //判断用户是否登录过了
        AuthTokenBean tokenInfo = ServiceProvider.getLoginService().syncGetTokenInfo();
        if (tokenInfo != null) {
            Map<String, String> data = new ArrayMap<>();
            data.put("token", tokenInfo.getToken());
            data.put("ticket",tokenInfo.getTicket());
            postSuccessDataToJs(data);
        } else {
            postDataErrorToJs(403, "用户未登录！");
        }
    }

    //跳转内部页面
    @JavascriptInterface
    public void jumpPage(Object msg,ResultCallback<String> handler) {
        // Requires url. When navHidden is "1", fullScreen=true is appended with "&" if the url
        // already has a "?", otherwise with "?". For example, "page?a=1" becomes
        // "page?a=1&fullScreen=true".
        LogEx.logDebug(TAG,"msg-->"+msg);
        LogEx.logDebug(TAG,"handler-->"+handler);

        try {
            org.json.JSONObject obj= (org.json.JSONObject) msg;
            String url = obj.getString("url");
            if(obj.has("navHidden")){
                String navHidden = obj.getString("navHidden");
                if("1".equals(navHidden)){
                    if(url.contains("?")){
                        url = url+"&fullScreen=true";
                    }else {
                        url = url+"?fullScreen=true";
                    }
                }
            }

            // The url is decoded only after fullScreen has been appended, so an encoded "%3F" does
            // not count as "?" for the check above. An empty url skips the jump but still answers
            // "".
            if(!TextUtils.isEmpty(url)) {
                String URLName = URLDecoder.decode(url, "UTF-8"); //URL参数以UTF-8 方法编码
                SchemeManager.getInstance().jumpToActivity(mContext,URLName);
            }
        }catch (Exception e){
            e.printStackTrace();
            handler.accept("error");
            return;
        }
        handler.accept("");
    }

    @JavascriptInterface
    public void showShare(Object msg,ResultCallback<String> handler) {
        // Shows the data last stored by showShareMenus, which is null if that method has not
        // succeeded yet. The handler gets "" at once, and the share outcome goes later through
        // mShareCallback.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        if (mSharePresenter != null) {
            mSharePresenter.showShare(currentShareData);
        }

        if(handler!=null){
            handler.accept("");
        }
    }

    //打开系统浏览器
    @JavascriptInterface
    public void openBrowser(Object msg,ResultCallback<String> handler) {
        // Requires url. An empty url answers "" without opening anything, and a missing key
        // answers "error".
        LogEx.logDebug(TAG,"msg-->"+msg);
        LogEx.logDebug(TAG,"handler-->"+handler);
        try {
            org.json.JSONObject obj = (org.json.JSONObject)msg;
            String url = obj.getString("url");
            if(!TextUtils.isEmpty(url)) {
                SchemeManager.getInstance().goBrowser(url);
            }
        }catch (Exception e){
            e.printStackTrace();
            handler.accept("error");
            return;
        }
        handler.accept("");
    }

    @JavascriptInterface
    public void jumpOtherApp(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
    }

    @JavascriptInterface
    public void savePicture(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
    }

    //选择联系人
    @JavascriptInterface
    public void getContact(Object msg,ResultCallback<String> handler) {
        // Launches the system picker limited to phone entries. The handler is stored and answered
        // later by getContacts. If the picker cannot be started, the exception is logged and the
        // page gets no answer.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        this.mContactHandler = handler;
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            mContext.startActivityForResult(intent, PICK_CONTACT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the number and display name from the first row of the picked phone-entry URI and
     * replies through mContactHandler. A null intent or null URI returns with no reply at all.
     */
    public void getContacts(Intent data,int requestCode){
        if(data==null){
            return;
        }

        if(data.getData()==null){
            return;
        }

        Cursor cursor = null;
        try {
            Uri uri = data.getData();
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME};
            cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
            // A null or empty cursor also ends without a reply.
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                int numberIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                // If either column is missing from the row, getColumnIndex returns -1, getString
                // throws, and the catch below answers "error".
                String name = cursor.getString(nameIndex);
                String number = cursor.getString(numberIndex);
                Log.d(TAG, "onActivityResult: " + name);
                Log.d(TAG, "onActivityResult: " + number);
                cursor.close();

                if (mContactHandler != null) {
                    Map<String, Object> data1 = new HashMap<>();
                    data1.put("code", 200);
                    data1.put("result", "ok");
                    Map<String,Object> result = new HashMap<>();
                    result.put("name",name);
                    result.put("remark","");
                    List<Map<String,Object>> phone = new ArrayList<>();
                    Map<String,Object> single = new HashMap<>();
                    single.put("number",number);
                    single.put("type","手机");
                    single.put("label","");
                    phone.add(single);
                    result.put("numbers",phone);
                    data1.put("data",result);
                    // The reply looks like
                    // {"code":200,"result":"ok","data":{"name":"A","remark":"","numbers":[{"number":"123","type":"手机","label":""}]}},
                    // with keys in no fixed order because the maps are HashMaps.
                    String json = JSON.toJSONString(data1,SerializerFeature.WriteMapNullValue);
                    LogEx.logError(TAG,"postSuccessDataToJs="+json);
                    mContactHandler.accept(json);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure answers the bare string "error", not the JSON envelope.
            if (mContactHandler != null) {
                mContactHandler.accept("error");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @JavascriptInterface
    public void clearWindowSecure(Object msg,ResultCallback<String> handler) {
        // Removes FLAG_SECURE from the host window, which allows screenshots and screen recording
        // again. No reply is sent.
        if(mContext!=null){
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @JavascriptInterface
    public void setWindowSecure(Object msg,ResultCallback<String> handler) {
        // Passing FLAG_SECURE as both value and mask sets only that bit and leaves other window
        // flags unchanged. No reply is sent.
        if(mContext!=null){
            mContext.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @JavascriptInterface
    public void showToast(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        // A missing content key answers "error". Empty content answers "" without showing a toast.
        try {
            org.json.JSONObject obj = (org.json.JSONObject) msg;
            String content = obj.getString("content");
            if(!TextUtils.isEmpty(content)){
                ToastUtils.show(AppContextHolder.getContext(),content);
            }
        }catch (Exception e){
            e.printStackTrace();
            handler.accept("error");
            return;
        }
        handler.accept("");
    }

    @JavascriptInterface
    public void reportData(Object msg, ResultCallback<String> handler) {
        // Accepts the payload as a JSON string or an org.json.JSONObject. Any other type leaves
        // msgData empty and nothing is reported. The keys u, a, c, p and d are copied into a
        // Bundle as strings, so a missing key is stored as null. No reply is sent, and exceptions
        // are swallowed.
        LogEx.logError(TAG,"msg-->"+msg);
        LogEx.logError(TAG,"handler-->"+handler);
        try{
            String msgData = "";
            if (msg instanceof String) {
                msgData = (String) msg;
            } else if (msg instanceof org.json.JSONObject) {
                msgData = msg.toString();
            }
            JSONObject obj= JSON.parseObject(msgData);
            Bundle bundle = new Bundle();
            bundle.putString("u", obj.getString("u"));
            bundle.putString("a", obj.getString("a"));
            bundle.putString("c", obj.getString("c"));
            bundle.putString("p", obj.getString("p"));
            bundle.putString("d", obj.getString("d"));
            DataReporter.getInstance().report(bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Error envelope with code -1. For example, postDataErrorToJs("x") sends
     * {"code":-1,"result":"x"}. The reply is dropped if no shared handler is set.
     */
    private void postDataErrorToJs(String err){
        if(mCurJsHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",-1);
            state.put("result",err);
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            LogEx.logWarn(TAG,"postDataErrorToJs="+json);
            mCurJsHandler.accept(json);
        }
    }

    /**
     * Same envelope as the shared error reply, but sent to mTokenHandler with the caller's code,
     * for example {"code":401,"result":"..."}.
     */
    private void postTokenDataErrorToJs(int code,String err){
        if(mTokenHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code", code);
            state.put("result",err);
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            LogEx.logWarn(TAG,"postDataErrorToJs="+json);
            mTokenHandler.accept(json);
        }
    }

    /**
     * Like the -1 variant but with an explicit code, as getUserInfo uses for 403.
     */
    private void postDataErrorToJs(int code,String err){
        if(mCurJsHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",code);
            state.put("result",err);
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            LogEx.logWarn(TAG,"postDataErrorToJs="+json);
            mCurJsHandler.accept(json);
        }
    }

    /**
     * Success envelope for the shared handler. Data is added only when non-null, and
     * WriteMapNullValue keeps null values inside it, so a null token is sent as "token":null. The
     * full JSON is logged at error level.
     */
    private void postSuccessDataToJs(Object data){
        if(mCurJsHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",200);
            state.put("result","ok");
            if(data!=null){
                state.put("data",data);
            }
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            LogEx.logError(TAG,"postSuccessDataToJs="+json);
            mCurJsHandler.accept(json);
        }
    }

    /**
     * Expects data to be JSON object text. If data is empty, or fastjson cannot parse it as an
     * object, the reply switches to code 999 with a fixed error message.
     */
    private void postFaceSuccessDataToJs(String data){
        if(mFaceJsHandler!=null){
            JSONObject object = null;
            if(!TextUtils.isEmpty(data)) {
                try {
                    object = JSON.parseObject(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Map<String,Object> state = new HashMap<>();
            state.put("code",200);
            state.put("result","ok");
            if(object!=null){
                state.put("data",object);
                String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
                LogEx.logError(TAG,"postSuccessDataToJs="+json);
                mFaceJsHandler.accept(json);
            }else{
                // Overwrites the 200/"ok" pair already placed in the map, so the failure reply
                // contains only code 999 and the message.
                state.put("code",999);
                state.put("result","数据错误");
                String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
                LogEx.logError(TAG,"postSuccessDataToJs="+json);
                mFaceJsHandler.accept(json);
            }

        }
    }

    /**
     * Same envelope as postSuccessDataToJs, but sent to the bank card handler.
     */
    private void postBankSuccessDataToJs(Object data){
        if(mBankJsHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",200);
            state.put("result","ok");
            if(data!=null){
                state.put("data",data);
            }
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            LogEx.logError(TAG,"postSuccessDataToJs="+json);
            mBankJsHandler.accept(json);
        }
    }

    /**
     * Same envelope, sent to the ID card handler. Both the front-side and back-side upload
     * callbacks use it.
     */
    private void postIdCardSuccessDataToJs(Object data){
        if(mIdCardJsHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",200);
            state.put("result","ok");
            if(data!=null){
                state.put("data",data);
            }
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            LogEx.logError(TAG,"postSuccessDataToJs="+json);
            mIdCardJsHandler.accept(json);
        }
    }

    /**
     * Same envelope, sent to the token handler. Only the event name is logged, because the JSON
     * holds the token.
     */
    private void postTokenSuccessDataToJs(Object data){
        if(mTokenHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",200);
            state.put("result","ok");
            if(data!=null){
                state.put("data",data);
            }
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            // 不记录包含 token 的内容
            LogEx.logError(TAG,"postSuccessDataToJs");
            mTokenHandler.accept(json);
        }
    }

    /**
     * Same envelope, sent to the recharge handler from the pay-type branch of onResp.
     */
    private void postRechargeSuccessDataToJs(Object data){
        if(mRechargeHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",200);
            state.put("result","ok");
            if(data!=null){
                state.put("data",data);
            }
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            LogEx.logError(TAG,"postSuccessDataToJs="+json);
            mRechargeHandler.accept(json);
        }
    }

    /**
     * Same envelope, sent to the withdraw handler from the cash-type branch of onResp.
     */
    private void postWithdrawSuccessDataToJs(Object data){
        if(mWithdrawHandler!=null){
            Map<String,Object> state = new HashMap<>();
            state.put("code",200);
            state.put("result","ok");
            if(data!=null){
                state.put("data",data);
            }
            String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
            LogEx.logError(TAG,"postSuccessDataToJs="+json);
            mWithdrawHandler.accept(json);
        }
    }

    @JavascriptInterface
    public void login(Object msg,ResultCallback<String> handler) {
        this.mLoginHandler = handler;
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @JavascriptInterface
    public void getAppInfo(Object msg,ResultCallback<String> mCurJsHandler) {
        // Sends the version name, the version code and the fixed category "android".
        this.mCurJsHandler = mCurJsHandler;
        Map<String,Object> state = new HashMap<>();
        state.put("version", AppUtils.getVersionName(AppContextHolder.getContext()));
        state.put("versionCode",PackageUtils.getVersionCode(AppContextHolder.getContext()));
        state.put("category","android");
        postSuccessDataToJs(state);
    }


    @JavascriptInterface
    public void callAppNativeMethod(Object msg, ResultCallback<String> handler) {
        LogEx.logError(TAG, "msg-->" + msg);
        LogEx.logError(TAG, "handler-->" + handler);
        if (jsApi != null) {
            String param = "";
            if (msg instanceof String) {
                param = (String) msg;
            } else if (msg instanceof org.json.JSONObject) {
                param = msg.toString();
            }
            jsApi.callNativeMethod(param, handler);
        }
    }

    @Override
    public boolean onChooserDataResult(int requestCode, int resultCode, Intent data) {
        try{
            if(mSharePresenter!=null) {
                mSharePresenter.onActivityResult(requestCode, resultCode, data);
            }

            LogEx.logDebug(TAG, "requestCode:" + requestCode + " resultCode:" + resultCode + "   data:" + data);
            // Both extras are passed even when null. onBankVerifyInfo then drops the empty ones.
            if (256 == requestCode) {
                if(data != null){
                    String imageId = data.getStringExtra("bank_url");
                    String imageId2 = data.getStringExtra("bank_url_valid");

                    if(null != bankOcrVerifyCallBack){
                        bankOcrVerifyCallBack.onBankVerifyInfo(imageId,imageId2);
                    }
                }
            } else if (PICK_CONTACT == requestCode) {
                if (data != null) {
                    getContacts(data,requestCode);
                }
            }else if(512 == requestCode){
                //活体检测的结果
                if(data != null){
                    // Null extras produce no callback. A non-empty faceUrl goes to
                    // onFaceVerifyInfo, and any other value is reported as a failure.
                    Bundle bundle = data.getExtras();
                    if(bundle != null){
                        String faceUrl = bundle.getString("faceUrl");
                        String delta = bundle.getString("delta");
                        if(!TextUtils.isEmpty(faceUrl)){
                            if(null != faceVerifyCallback){
                                faceVerifyCallback.onFaceVerifyInfo(faceUrl,delta);
                            }
                        }else{
                            if(null != faceVerifyCallback){
                                faceVerifyCallback.onFaceVerifyFail("face url is null");
                            }
                        }
                    }
                }

            }else if (17 == requestCode) {
                // Code 17 is reported as the back-side upload and code 16 below as the front side.
                // Both report the same failure message when url is empty.
                if (data != null) {
                    String url = data.getStringExtra("url");
                    String path = data.getStringExtra("path");
                    if(!TextUtils.isEmpty(url)){
                        if(null != iIDCardVerifyCallback){
                            iIDCardVerifyCallback.onIDCardUploadNegativeSuccess(url,path);
                        }
                    }else{
                        if(null != iIDCardVerifyCallback){
                            iIDCardVerifyCallback.onIDCardVerifyFail("id url is null");
                        }
                    }
                }
            }else if(16 == requestCode) {
                if (data != null) {
                    String url = data.getStringExtra("url");
                    String path = data.getStringExtra("path");
                    if(!TextUtils.isEmpty(url)){
                        if(null != iIDCardVerifyCallback){
                            iIDCardVerifyCallback.onIDCardUploadPositiveSuccess(url,path);
                        }
                    }else{
                        if(null != iIDCardVerifyCallback){
                            iIDCardVerifyCallback.onIDCardVerifyFail("id url is null");
                        }
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    public void scanBankCard(Object msg,ResultCallback<String> handler) {
        // Stores the handler and starts bank card OCR with bankOcrVerifyCallBack. The result comes
        // back either from the OCR API directly or from onChooserDataResult.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        this.mBankJsHandler = handler;
        ConfigApiManager.OcrApi().goBankOcr(mContext,bankOcrVerifyCallBack);
    }

    /**
     * Created when the instance is constructed, so it exists before scanBankCard or
     * onChooserDataResult can use it.
     */
    private IBankOcrVerifyCallBack bankOcrVerifyCallBack = new IBankOcrVerifyCallBack() {
        @Override
        public void onBankVerifyInfo(String url, String url2) {
            LogEx.logError(TAG,"imageId="+url);
            Map<String,Object> data = new ArrayMap<>();
            // Only non-empty URLs are added. If both are empty, the reply is code 200 with
            // "data":{}.
            if (!TextUtils.isEmpty(url)) {
                data.put("bankCardUrl",url);
            }

            if (!TextUtils.isEmpty(url2)) {
                data.put("bankCardValidUrl",url2);
            }

            postBankSuccessDataToJs(data);
        }

        @Override
        public void onBankVerifyFail(String err) {
            // Failure replies with code 999 and the error text to the bank card handler only.
            if(mBankJsHandler!=null){
                Map<String,Object> state = new HashMap<>();
                state.put("code",999);
                state.put("result",err);
                String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
                LogEx.logError(TAG,"postSuccessDataToJs="+json);
                mBankJsHandler.accept(json);
            }
        }
    };

    @JavascriptInterface
    public void scanFace(Object msg,ResultCallback<String> handler) {
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        // args always carries type 4. stepNum comes from msg as text parsed with a default of 3. A
        // missing stepNum key, or a msg that is not an org.json.JSONObject, also gives 3.
        this.mFaceJsHandler = handler;
        try {
            Bundle args = new Bundle();
            args.putInt("type", 4);
            if (msg != null && msg instanceof org.json.JSONObject) {
                org.json.JSONObject t = (org.json.JSONObject) msg;
                int stepNum = 3;
                try {
                    stepNum = IntParser.parseInt(t.getString("stepNum"), 3);
                } catch (Exception e) {
                }
                args.putInt("stepNum", stepNum);
            } else {
                args.putInt("stepNum", 3);
            }
            ConfigApiManager.OcrApi().goFace(mContext,faceVerifyCallback,args);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only imageId is forwarded, and it must be JSON object text for postFaceSuccessDataToJs.
     * delta is logged but never sent to the page.
     */
    private IFaceVerifyCallback faceVerifyCallback = new IFaceVerifyCallback() {
        @Override
        public void onFaceVerifyInfo(String imageId, String delta) {
            LogEx.logError(TAG,"imageId="+imageId);
            LogEx.logError(TAG,"delta="+delta);
            postFaceSuccessDataToJs(imageId);
        }

        @Override
        public void onFaceVerifyFail(String err) {
            if(mFaceJsHandler!=null){
                Map<String,Object> state = new HashMap<>();
                state.put("code",999);
                state.put("result",err);
                String json = JSON.toJSONString(state,SerializerFeature.WriteMapNullValue);
                LogEx.logError(TAG,"postSuccessDataToJs="+json);
                mFaceJsHandler.accept(json);
            }
        }
    };

    @JavascriptInterface
    public void scanIdCard(Object msg,ResultCallback<String> handler) {
        // A missing side key makes getString throw, so OCR is not started and the page gets no
        // reply. A null msg also does nothing. A side value that IntParser cannot read is passed
        // as -1.
        LogEx.logDebug(TAG,"msg-->"+msg);LogEx.logDebug(TAG,"handler-->"+handler);
        this.mIdCardJsHandler = handler;
        try {
            org.json.JSONObject obj = (org.json.JSONObject) msg;
            if (obj != null) {
                int side = IntParser.parseInt(obj.getString("side"), -1);

                ConfigApiManager.OcrApi().goIdentityOcr(this.mContext,iIDCardVerifyCallback,side,true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private IiDCardVerifyCallback iIDCardVerifyCallback = new IiDCardVerifyCallback() {
        // Recognised card fields are ignored; only upload results reach the page.
        @Override
        public void onIDCardVerifyInfo(IDCardInfoBean bean) {
        }

        @Override
        public void onIDCardUploadPositiveSuccess(String tempUrl,String identityImage) {
            Map<String,Object> data = new ArrayMap<>();
            if (!TextUtils.isEmpty(tempUrl)) {
                data.put("identityImageUrl",tempUrl);
            }

            if (!TextUtils.isEmpty(identityImage)) {
                data.put("identityImage", identityImage);
            }

            postIdCardSuccessDataToJs(data);
        }

        @Override
        public void onIDCardUploadNegativeSuccess(String tempUrl,String identityImage) {
            Map<String,Object> data = new ArrayMap<>();
            if (!TextUtils.isEmpty(tempUrl)) {
                data.put("identityImageUrl",tempUrl);
            }

            if (!TextUtils.isEmpty(identityImage)) {
                data.put("identityImage", identityImage);
            }

            postIdCardSuccessDataToJs(data);
        }

        @Override
        public void onIDCardVerifyFail(String err) {
            if (mIdCardJsHandler != null) {
                Map<String, Object> state = new HashMap<>();
                state.put("code", 999);
                state.put("result", err);
                String json = JSON.toJSONString(state, SerializerFeature.WriteMapNullValue);
                LogEx.logError(TAG, "postSuccessDataToJs=" + json);
                mIdCardJsHandler.accept(json);
            }
        }
    };

    @JavascriptInterface
    public void apiRequestEncrypt(Object msg, ResultCallback<String> handler) {
        LogEx.logError(TAG,"msg-->"+msg);
        LogEx.logDebug(TAG,"handler-->"+handler);
        mCurJsHandler = handler;

        try{
            String msgData = "";
            if (msg instanceof String) {
                msgData = (String) msg;
            } else if (msg instanceof org.json.JSONObject) {
                msgData = msg.toString();
            }
            JSONObject obj= JSON.parseObject(msgData);
            String apiName = obj.getString("apiName");
            String host = obj.getString("host");
            String apiType = obj.getString("apiType");
            // apiType falls back to host when it is empty, and the header's host key below carries
            // that result.
            if (TextUtils.isEmpty(apiType)) {
                apiType = host;
            }

            RequestProperty property = ApiSecurityManager.createRequestProperty(apiName,apiType);
            Map<String, String> headers = new HashMap<>();
            headers.put("appName", "android_remote");
            headers.put("appVersion", AppUtils.getSdkVersion(AppContextHolder.getContext()));
            if (property != null && !ApiSecurityManager.isInitialized() && !property.isDecrypt()) {
                // 如果加解密组件未初始化， 且该接口不需要解密， 则原文传递
                headers.put("plainMode", "1");
            }

            Map<String,Object> header = new HashMap<>();
            header.put("apiName",apiName);
            header.put("host",apiType);
            header.put("method",obj.getString("method"));
            if (property != null && property.isEncrypt()) {
                // Params are encrypted only when the property asks for it. The params value is
                // read as text and parsed into a map before encryption.
                Map<String, String> params = JSON.parseObject(obj.getString("params"), HashMap.class);
                Map<String, String> encryptParams = CipherManager.getInstance().encryptHeaders(property, params);
                header.put("params", encryptParams);
            } else {
                header.put("params", obj.get("params"));
            }
            // Runs after the encryption step, so when the security component is not initialized
            // and the API needs no decryption, the raw params replace any encrypted ones. For
            // example, with isEncrypt true and isDecrypt false before initialization, the page
            // gets raw params and plainMode "1".
            if (property != null && !ApiSecurityManager.isInitialized() && !property.isDecrypt()) {
                header.put("params", obj.get("params"));
            }

            header.put("header",headers);
            // Logs the whole request, including params, at error level.
            LogEx.logError(TAG,"apiRequestEncrypt->"+JSON.toJSONString(header,SerializerFeature.WriteMapNullValue));
            postSuccessDataToJs(header);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void apiResponseDecrypt(Object msg, ResultCallback<String> handler) {
        LogEx.logError(TAG,"msg-->"+msg);
        LogEx.logDebug(TAG,"handler-->"+handler);
        mCurJsHandler = handler;
        try{
            String msgData = "";
            if (msg instanceof String) {
                msgData = (String) msg;
            } else if (msg instanceof org.json.JSONObject) {
                msgData = msg.toString();
            }
            JSONObject obj= JSON.parseObject(msgData);
            String apiName = obj.getString("apiName");
            String host = obj.getString("host");
            String apiType = obj.getString("apiType");
            if (TextUtils.isEmpty(apiType)) {
                apiType = host;
            }
            RequestProperty property = ApiSecurityManager.createRequestProperty(apiName,apiType);
            if (property != null && property.isDecrypt()) {
                Object response = obj.get("response");
                // Both variables hold the same value, so a string response stays as it is.
                Object response2 = obj.get("response");
                if (response2 instanceof String) {
                    response = response2;
                } else if (response2 instanceof JSONObject) {
                    JSONObject jObject = (JSONObject) response2;
                    Object responseData = jObject.get("data");
                    // A data value that is missing or of another type, such as a number, gives
                    // empty cipherText.
                    String cipherText = "";
                    if (responseData instanceof String) {
                        cipherText = (String) responseData;
                    } else if (responseData instanceof JSONObject) {
                        cipherText = JSON.toJSONString(responseData, SerializerFeature.WriteMapNullValue);
                    } else if (responseData instanceof JSONArray) {
                        cipherText = JSON.toJSONString(responseData, SerializerFeature.WriteMapNullValue);
                    }

                    // The same text fills both cipher fields. The plain text of the returned model
                    // replaces data, and an empty result leaves data untouched.
                    CipherDataModel decryptData = new CipherDataModel(cipherText,cipherText,"");
                    PlainDataModel plainData = CipherManager.getInstance().encrypt(property,decryptData);
                    String plainText = plainData == null ? "" : plainData.getPlainText();
                    if (!TextUtils.isEmpty(plainText)) {
                        // The result is parsed by its first character. For example, "{\"a\":1}"
                        // becomes the object {"a":1}, "[1]" becomes an array, and other text stays
                        // a string.
                        if (plainText.startsWith("{")) {
                            jObject.put("data", JSON.parseObject(plainText));
                        } else if (plainText.startsWith("[")) {
                            jObject.put("data", JSON.parseArray(plainText));
                        } else {
                            jObject.put("data", plainText);
                        }
                    }
                    response = jObject;
                } else if (response2 instanceof JSONArray) {
                    // An array response is sent back as its JSON text.
                    response = JSON.toJSONString(response2, SerializerFeature.WriteMapNullValue);
                }
                obj.put("response", response);
            }
            LogEx.logError(TAG,"apiResponseDecrypt->"+JSON.toJSONString(obj,SerializerFeature.WriteMapNullValue));
            postSuccessDataToJs(obj);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResp(PayReq payReq, PayResp payResp) {
        Log.d(TAG, "PayReq:"+payReq.toString());
        Log.d(TAG, "PayResp:"+payResp.toString());
        Map<String, Object> params = new HashMap<>();

        if(PayReq.ORDER_TYPE_PAY == payReq.getPayType()){
            if(!TextUtils.isEmpty(payReq.getPrepayId()))
                params.put("_mlapi_payreq_prepayid", payReq.getPrepayId());

            // errorCode is always present and sent as a string, for example 0 becomes "0". The
            // optional fields are added only when non-empty.
            params.put("errorCode", payResp.getErrCode() + "");

            if(!TextUtils.isEmpty(payResp.getErrStr()))
                params.put("errMsg", payResp.getErrStr());

            if(!TextUtils.isEmpty(payReq.getTransNo()))
                params.put("_mlapi_payreq_transno", payReq.getTransNo());

            postRechargeSuccessDataToJs(params);

        }else if(PayReq.ORDER_TYPE_CASH == payReq.getPayType()){

            if(!TextUtils.isEmpty(payResp.getErrStr()))
                params.put("errMsg", payResp.getErrStr());

            // In the cash branch errorCode is again always present, while errMsg, seqId and
            // innerSeqId appear only when non-empty.
            params.put("errorCode", payResp.getErrCode() + "");

            if(!TextUtils.isEmpty(payResp.getSeqId()))
                params.put("seqId", payResp.getSeqId());

            if(!TextUtils.isEmpty(payResp.getInnerSeqId()))
                params.put("innerSeqId", payResp.getInnerSeqId());

            postWithdrawSuccessDataToJs(params);
        }

    }
}
