/*
 * Receives callbacks from the WeChat OpenSDK. Each incoming intent is passed to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onReq handles the
 * message WeChat delivers when it opens the app and turns its messageExt into an ARouter
 * navigation. onResp sends login results to ThirdLoginCenter and share results to
 * WeChatResponseHandler, then always finishes. A FinishReceiver registered for action_dm_finish
 * lets other parts of the app close this screen.
 */
package com.velrelor.shanhai.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrelor.shanhai.R;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.login.ThirdLoginCenter;
import com.elvitia.basecore.report.ReportParams;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.activity.CommonLogic;
import app.common.DeepLinkRouter;
import app.share.wechat.WeChatResponseHandler;
import app.util.AppConfig;
import app.util.Logger;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final String TAG = "WXEntryActivity";

    // IWXAPI 是第三方app和微信通信的openapi接口
    public IWXAPI api;

    /**
     * Null when registration failed, so onDestroy skips unregistering.
     */
    public FinishReceiver finishReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wx_entry);
        // The app id is read from AppConfig under weixin.apk.key. handleIntent then dispatches the
        // launching intent to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, AppConfig.getString("weixin.apk.key"), false);

        api.handleIntent(getIntent(), this);

        try {
            finishReceiver = new FinishReceiver();
            IntentFilter finishFilter = new IntentFilter("action_dm_finish");
            // RECEIVER_NOT_EXPORTED is available from API 33. With it, broadcasts from other apps
            // do not reach the receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(finishReceiver, finishFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(finishReceiver, finishFilter);
            }
        } catch (Exception e) {
            finishReceiver = null;
            Log.e(TAG, "registerReceiver failed", e);
        }
        Logger.logLifecycle(this, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent, which handleIntent then reads.
        setIntent(intent);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.logLifecycle(this, "onReq");
        // 4: 微信启动应用时带来的消息
        if (req.getType() == 4) {
            ShowMessageFromWX.Req sreq = (ShowMessageFromWX.Req) req;
            WXMediaMessage msg = sreq.message;
            try {
                //解析微信传回的 messageExt
                Uri uri = DeepLinkRouter.resolve(msg.messageExt);
                // A non-empty from query parameter is recorded as the report source; an empty one
                // keeps the previous value.
                String from = uri.getQueryParameter("from");
                if (!TextUtils.isEmpty(from)) {
                    ReportParams.from = from;//来源
                }
                BaseActivity.returnToMainOnFinish = true;
                /**如果主页都没有启动，那么直接跳转activity**/
                if (CommonLogic.findActivity("com.velrelor.shanhai.MainActivity") == null) {
                    ARouter.getInstance().build("/app/main").withString("jump_data", msg.messageExt).navigation();
                } else {
                    // The blank deep link just opens the main screen. Any other uri is opened
                    // directly and flagged as coming from outside.
                    if (uri.equals(Uri.parse("dm://blank/blank/blank"))) {
                        ARouter.getInstance().build("/app/main").navigation();
                    } else {
                        ARouter.getInstance().build(uri).withBoolean("is_from_outside", true).navigation();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The activity is finished only if the main activity is found at this point;
                // otherwise it stays open.
                if (CommonLogic.findActivity("com.velrelor.shanhai.MainActivity") != null) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A null response has nothing to dispatch, so the activity just closes.
        if (baseResp == null) {
            finish();
            return;
        }
        try {
            if (baseResp.getType() == 1) {
                SendAuth.Resp resp;
                //登陆
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        if (baseResp instanceof SendAuth.Resp) {
                            resp = (SendAuth.Resp) baseResp;
                            ThirdLoginCenter.getInstance().onWxAuthResp(resp);
                        }
                        break;
                }
            } else if (baseResp.getType() == 2) {
                //分享
                WeChatResponseHandler.getInstance().onResponse(baseResp);
            } else if (baseResp.getType() == 19) {
                WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            } else if (baseResp.getType() == 26) {
                // A type 26 response is cast to a WXOpenBusinessView response, and its extMsg and
                // businessType are only logged. A response of another class would throw, and the
                // catch prints that exception.
                handleResult(baseResp.errCode, baseResp.errStr);
                WXOpenBusinessView.Resp launchMiniProResp = (WXOpenBusinessView.Resp) baseResp;
                String extMsg = launchMiniProResp.extMsg;
                String businessType = launchMiniProResp.businessType;
                Log.d(TAG, "onResp:" + String.format("nextMsg=%s" + "nerrStr=%s" + "nbusinessType=%s", extMsg, launchMiniProResp.errStr, businessType));
                Log.d(TAG, "onResp: baseResp errCode=" + baseResp.errCode + ",errStr=" + baseResp.errStr);

            } else {
                int type = baseResp.getType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Every non-null response closes the activity, including after an exception.
            finish();
        }

    }

    /**
     * Receives the error code and message of type 26 responses; its body is empty.
     */
    public final void handleResult(int errCode, String errStr) {
        //空实现
    }

    public class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes this activity when another part of the app sends action_dm_finish.
            if (intent.getAction().equals("action_dm_finish")) {
                finish();
            }
        }
    }
}
