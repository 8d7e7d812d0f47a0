/*
 * Singleton that starts a third-party authorization, through either an IWXAPI SendAuth request or
 * the AuthSdk bridge, and passes the returned code to one ThirdLoginCallback. login records the
 * platform and callback. Replies are dropped unless the recorded platform still matches, and
 * IWXAPI replies must also echo the random state sent with the request. The IWXAPI reply arrives
 * through onWxAuthResp, which is called from outside this class. Failures and cancels only show a
 * toast; the callback is not told.
 */
package com.elvitia.basecore.login;

import android.app.Activity;
import android.content.Context;

import app.callback5.ResultCallback;
import app.callback5.SdkBridge;
import authentry.AuthSdk;
import app.auth.AuthRequest;
import app.common.ToastUtils;
import app.security2.CryptoUtils;
import app.util.AppConfig;
import app.util.Logger;

import com.elvitia.basecore.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ThirdLoginCenter {
    public static final String TAG = "ThirdLoginCenter";

    /**
     * login treats any type other than PLATFORM_WEIXIN as the AuthSdk path.
     */
    public static final int PLATFORM_WEIXIN = 2;
    public static final int PLATFORM_AUTH_SDK = 3;

    public SdkBridge authApi;
    public IWXAPI wxApi;

    public final static String EMPTY_STATE = "";
    public String state;
    public int platform;

    public ThirdLoginCallback callback;
    public ThirdLoginCenter() {
    }

    public static class InstanceHolder {
        public static final ThirdLoginCenter INSTANCE = new ThirdLoginCenter();

        public static ThirdLoginCenter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * -1 matches neither platform constant, so late replies from either path are ignored. state is
     * kept.
     */
    public void reset(){
        callback = null;
        platform = -1;

    }

    public static ThirdLoginCenter getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Creates and registers the IWXAPI once with the configured key. A missing app gives a toast
     * and false.
     */
    public final boolean ensureWxReady(Context context) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, AppConfig.get("weixin.apk.key"), true);
            wxApi.registerApp(AppConfig.get("weixin.apk.key"));
        }
        if (wxApi == null || !wxApi.isWXAppInstalled()) {
            ToastUtils.showToastRes(R.string.login_wx_uninstall);
            return false;
        }
        return true;
    }

    public void onWxAuthResp(SendAuth.Resp resp) {
        if (PLATFORM_WEIXIN != platform) {
            return;
        }
        // A null reply, a mismatched state, or a reply before any request (state still null)
        // counts as a failure.
        if (resp != null && state != null && state.equals(resp.state)) {
            if (null != callback) {
                callback.onLoginResult(platform, resp.code);
            }
        } else {
            onAuthFailed();
        }
    }


    public void login(Activity context, int type, ThirdLoginCallback callback) {
        this.platform = type;
        this.callback = callback;
        if (PLATFORM_WEIXIN == type) {
            loginWeixin(context);
        } else {
            loginAuthSdk(context);
        }

    }

    /**
     * Registers the SDK on first use. When it is unavailable, it shows the same toast as the
     * IWXAPI path.
     */
    public final void loginAuthSdk(Activity context) {
        if (authApi == null) {
            authApi = AuthSdk.getInstance();
            authApi.registerApp("YOUR_AUTH_APP_ID");
            authApi.enableLog(true);
        }
        if (authApi == null || !authApi.isAvailable(context)) {
            ToastUtils.showToastRes(R.string.login_wx_uninstall);
            return;
        }

        AuthRequest request = new AuthRequest();
        request.scope = "basic";
        authApi.login(context, request, new ResultCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                onAuthFailed();
                Logger.log(TAG,"sdk login onError !errorMessage :" + errorMessage);
            }

            @Override
            public void onCancel() {
                onAuthFailed();
                Logger.log(TAG,"sdk login onCancel !");
            }

            @Override
            public void onSuccess(String authCode) {
                Logger.log(TAG,"sdk login success !authCode :" + authCode);
                // Drops the code if reset or another login changed the platform while the SDK was
                // open.
                if (PLATFORM_AUTH_SDK != platform) {
                    return;
                }
                if (null != callback) {
                    callback.onLoginResult(platform, authCode);
                }
            }
        });
    }

    public final void loginWeixin(Context context) {
        if (null == context) {
            return;
        }
        // Passes the application context because the singleton caches wxApi beyond the caller's
        // lifetime.
        if (!ensureWxReady(context.getApplicationContext())) return;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A fresh random state on each request means only the reply to the latest request matches.
        state = CryptoUtils.randomHex(32);
        req.state = state;
        wxApi.sendReq(req);
    }

    public final void onAuthFailed() {
        ToastUtils.showToastRes(R.string.login_third_authoirze_failed);
    }


    public interface ThirdLoginCallback {
        /**
         * 登录结果
         */
        void onLoginResult(int type, String authCode);
    }

}
