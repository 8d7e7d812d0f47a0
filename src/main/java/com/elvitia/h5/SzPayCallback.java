/*
 * Bridges payment requests from a web page to native flows and reports the results back to
 * JavaScript. onPaySuccess runs PayTask.payV2 on a CpuThreadPool thread and posts the parsed
 * status to PayHandler, which serializes a PayResult to the web view's mLoginCallbackBackup.
 * onPayFailure builds an IWXAPI PayReq from query parameters, and WxPayReceiver, once
 * registerWxReceiver has run, forwards results from the action_wxpay broadcast the same way.
 * onPayResult opens the payment URL in another app, and onPayCancel runs AuthHelper and answers
 * through mJsInterface under the caller's callback name.
 */
package com.elvitia.h5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.velrelor.json.JsonInterface;
import com.elvitia.h5.jsbridge.JsParameterPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import appcontext.AppContext;
import app.auth.AuthHelper;
import app.auth.AuthResult;
import app.h5.JsPayCallback;
import app.thread.CpuThreadPool;
import app.common.ToastUtils;
import app.util.AppConfig;
import app.util.AppUtils;
import app.util.IntentLauncher;
import app.util.StringParseUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SzPayCallback implements JsPayCallback {

    public Activity activity;

    public ImgoWebView webView;

    /**
     * Created in the constructor with Handler's no-argument form, so it delivers messages on the
     * looper of the thread that constructs this callback.
     */
    public final PayHandler payHandler;

    public static final int MSG_PAY_RESULT = 0x01;

    public static final int MSG_WX_RESULT = 0x02;

    public SzPayCallback(Activity mActivity, ImgoWebView mWebView) {
        activity = mActivity;
        webView = mWebView;
        payHandler = new PayHandler(webView);
    }

    @Override
    public void onPaySuccess(JsParameterPay pay) {
        Log.i("xxj",pay.toString());
        CpuThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // PayTask is built on the activity, so the task stops if none is set.
                if(SzPayCallback.this.activity == null)return ;
                final String body = pay.data.url;
                PayTask alipay = new PayTask(SzPayCallback.this.activity);
                // payV2 blocks until the pay flow returns, so it runs here off the calling thread;
                // only resultStatus from its map is forwarded, parsed to an int.
                Map<String, String> re = alipay.payV2(body, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                Log.i("xxj", "re == " + re.toString());
                PayResult result = new PayResult();
                result.setResult(Integer.parseInt(re.get("resultStatus")));
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        });
    }

    /**
     * 微信支付
     */
    @Override
    public void onPayFailure(JsParameterPay pay) {
        Log.i("xxj", pay.toString());
        String appId = AppConfig.getConfigValue("weixin.apk.key");
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, appId, false);
        // If the app is not installed, a toast is shown and no request is sent.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信后再选择微信支付方式");
            return;
        }

        CpuThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // pay.data.url holds a bare query string; prefixing a base URL lets
                // Uri.getQueryParameter read each field, and any missing key leaves that PayReq
                // field null.
                String requestUrl = "https://example.com?" + pay.data.url;
                Uri uri = Uri.parse(requestUrl);
                PayReq req = new PayReq();
                req.appId   = uri.getQueryParameter("appid") ;
                req.partnerId   = uri.getQueryParameter("partnerid") ;
                req.prepayId   = uri.getQueryParameter("prepayid") ;
                req.packageValue   = uri.getQueryParameter("package") ;
                req.nonceStr  = uri.getQueryParameter("noncestr") ;
                req.timeStamp  = uri.getQueryParameter("timestamp") ;
                req.sign = uri.getQueryParameter("sign") ;
                // sendReq returns no payment outcome here; the only result path this class reads
                // for it is the action_wxpay broadcast in WxPayReceiver.
                wxApi.sendReq(req);
            }
        });
    }

    /**
     * Serialized with fastjson, which reads result through getResult and content as a public
     * field; only onPayCancel's callbacks set content.
     */
    public class PayResult implements JsonInterface {
        private int result;

        public String content;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }

    public static class PayHandler extends Handler {

        /**
         * Weak, so a queued result does not keep the web view alive; handleMessage drops the
         * message once the web view has been collected.
         */
        public WeakReference<ImgoWebView> webViewRef;

        public PayHandler(ImgoWebView webView) {
            this.webViewRef = new WeakReference<ImgoWebView>(webView);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(webViewRef == null ) return ;
            final ImgoWebView webView = webViewRef.get();
            if(webView == null)return ;
            // Only MSG_PAY_RESULT is handled; any other what value, including MSG_WX_RESULT, is
            // ignored.
            if(msg.what == MSG_PAY_RESULT){
                PayResult result = (PayResult)msg.obj;
                Log.i("xxj", "result == " + result.getResult());
                webView.mLoginCallbackBackup.callbackWithData(JSON.toJSONString(result));
            }
        }
    }

    public void registerWxReceiver() {
        if (activity != null) {
            Log.i("xxj", "mWebview == SzPayCallback ==" + webView.toString());
            // Each call registers a new receiver for action_wxpay; from API 33 the
            // RECEIVER_NOT_EXPORTED flag keeps broadcasts from other apps out.
            IntentFilter filter = new IntentFilter("action_wxpay");
            WxPayReceiver receiver = new WxPayReceiver();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(receiver, filter);
            }
        }
    }

    public class WxPayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PayResult result = new PayResult();
            // getIntExtra defaults to 0, so a missing extra and an explicit 0 both become 9000;
            // any other value passes through unchanged, for example -2 stays -2.
            if (intent.getIntExtra("pay_result_msg",0) == 0) {
                result.setResult(9000);
            } else {
                result.setResult(intent.getIntExtra("pay_result_msg",0));
            }
            Log.i("xxj", "wx_result" + JSON.toJSONString(result));
            webView.mLoginCallbackBackup.callbackWithData(JSON.toJSONString(result));

        }
    }

    @Override
    public void onPayResult(String callback, JsParameterPay pay) {
        // The installed-app check runs before pay is validated, so a missing app shows the toast
        // even for an empty request.
        if(!AppUtils.isAppInstalled(AppContext.getContext(), "cn.gov.pbc.dcep")){
            ToastUtils.show("系统检测到您未安装数字人民币APP，请安装后再使用或选择其他支付方式");
            return;
        }
        if(pay == null
                || pay.data == null
                || TextUtils.isEmpty(pay.data.url)){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(pay.data.url));
        // ACTION_VIEW with the URL as data lets whichever app handles that URI open it; no result
        // is reported back to the page here.
        IntentLauncher.startActivity(activity, intent);
    }

    @Override
    public void onPayCancel(String callback, JsParameterPay pay) {
        // Unlike the other paths, both outcomes reply through mJsInterface under the page-supplied
        // callback name, and nothing is sent if the web view or its interface is null.
        AuthHelper.startAuth(activity, pay.data.url,  new AuthHelper.AuthCallback() {
            @Override
            public void onAuthFailed(AuthResult authorizationResult) {
                if(webView != null){
                    if(webView.mJsInterface != null){
                        PayResult result = new PayResult();
                        result.result = StringParseUtils.parseInt(authorizationResult.getResultCode());
                        result.content = authorizationResult.getContent();
                        webView.mJsInterface.callback(callback, JSON.toJSONString(result));
                    }
                }
            }

            @Override
            public void onAuthSuccess(AuthResult authorizationResult) {
                if(webView != null){
                    if(webView.mJsInterface != null){
                        PayResult result = new PayResult();
                        // Success always reports 9000, the same code WxPayReceiver uses for a zero
                        // result, while failure forwards the parsed auth result code.
                        result.result = 9000;
                        result.content = authorizationResult.getContent();
                        webView.mJsInterface.callback(callback, JSON.toJSONString(result));
                    }
                }
            }
        });
    }
}
