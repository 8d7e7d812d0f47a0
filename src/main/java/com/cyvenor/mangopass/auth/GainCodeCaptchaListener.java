/*
 * Receives the slider-captcha result for one SMS-code request. On success it stores the risk token
 * in the activity and repeats the SMS-code request with that token and the suid and reqId from the
 * first reply. It then starts the countdown on the activity's handler. On error it shows a toast.
 */
package com.cyvenor.mangopass.auth;

import com.cyvenor.mangopass.R;
import com.cyvenor.mangopass.bean.MgtvGainCodeBean;

import listener.CaptchaCallback2;

public class GainCodeCaptchaListener implements CaptchaCallback2 {
    public final GainCodeCallback gainCodeCallback;
    public final MgtvGainCodeBean bean;

    public GainCodeCaptchaListener(GainCodeCallback gainCodeCallback, MgtvGainCodeBean bean) {
        this.gainCodeCallback = gainCodeCallback;
        this.bean = bean;
    }

    @Override
    public void onError(String errorMsg) {
        // One fixed error text is replaced by the localized network-failure string, and any other
        // text is shown unchanged.
        if(errorMsg.equals("网络请求错误")){
            MgtvLoginPhoneActivity.showToast(gainCodeCallback.activity,gainCodeCallback.activity.getResources().getText(R.string.network_request_failed).toString());
        }else{
            MgtvLoginPhoneActivity.showToast(gainCodeCallback.activity,errorMsg);
        }
    }

    @Override
    public void onVerify(String rToken) {
        MgtvLoginPhoneActivity.setRToken(gainCodeCallback.activity, rToken);
        gainCodeCallback.activity.requestSmsCode((String) gainCodeCallback.params.get("mobile"),
                rToken, bean.getData().getSuid(),bean.getData().getReqId());
        // The countdown is posted rather than run inline so the button changes run on the
        // handler's thread.
        MgtvLoginPhoneActivity.getHandler(gainCodeCallback.activity).post(new CountdownStarter(this));
    }
}
