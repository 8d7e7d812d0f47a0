package lib.web.core.h5;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.rallerel.imgo.h5.ImgoWebView;
import com.rallerel.imgo.h5.jsbridge.JsParameterPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.common.ToastUtils;
import app.thread.CpuThreadPool;
import app.util.AppConfig;
import lib.core.base.web.callback.H5PayCallback;

/**
 * Pays the orders of the web pages: Alipay through its pay task, whose result status goes back to
 * the page as "mgoPay" (200 paid, -2 cancelled, -1 failed); WeChat through the WeChat app, which
 * reports to the app's WeChat pay entry.
 */
public class DefaultH5PayCallback implements H5PayCallback {
    public final Activity activity;
    public final ImgoWebView webView;

    public DefaultH5PayCallback(Activity activity, ImgoWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void payByAlipay(final JsParameterPay pay) {
        if (activity == null || pay == null || pay.data == null) {
            return;
        }
        CpuThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(pay.data.url, true);
                String status = result == null ? null : result.get("resultStatus");
                final String code = "9000".equals(status) ? JsParameterPay.RESULT_CODE_SUCCEED
                        : "6001".equals(status) ? JsParameterPay.RESULT_CODE_CANCEL : JsParameterPay.RESULT_CODE_FAIL;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null && webView.jsInterface != null) {
                            webView.jsInterface.callback("mgoPay", "{\"code\":" + code + "}");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void payByWechat(final JsParameterPay pay) {
        if (activity == null || pay == null || pay.data == null) {
            return;
        }
        final IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, AppConfig.getConfigValue("weixin.apk.key"), false);
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信后再选择微信支付方式");
            return;
        }
        Uri uri = Uri.parse("https://example.com?" + (TextUtils.isEmpty(pay.data.url) ? "" : pay.data.url));
        PayReq req = new PayReq();
        req.appId = uri.getQueryParameter("appid");
        req.partnerId = uri.getQueryParameter("partnerid");
        req.prepayId = uri.getQueryParameter("prepayid");
        req.packageValue = uri.getQueryParameter("package");
        req.nonceStr = uri.getQueryParameter("noncestr");
        req.timeStamp = uri.getQueryParameter("timestamp");
        req.sign = uri.getQueryParameter("sign");
        wxApi.sendReq(req);
    }
}
