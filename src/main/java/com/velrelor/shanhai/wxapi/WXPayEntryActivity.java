/*
 * Receives WeChat payment results. The launching intent, and any later one delivered through
 * onNewIntent, is handed to IWXAPI.handleIntent. A type 5 response is rebroadcast as ACTION_WXPAY,
 * carrying its errCode under EXTRA_PAY_RESULT_MSG, before the activity finishes. Requests are
 * ignored, and responses of other types leave the activity open.
 */
package com.velrelor.shanhai.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppConfig;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    public static final String ACTION_WXPAY = "action_wxpay";
    public static final String EXTRA_PAY_RESULT_MSG = "pay_result_msg";
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, AppConfig.getString("weixin.apk.key"), false);

        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            Intent intent = new Intent(ACTION_WXPAY);
            // The extra holds the int errCode, not a text message.
            intent.putExtra(EXTRA_PAY_RESULT_MSG, resp.errCode);
            sendBroadcast(intent);

            finish();
        }
    }
}
