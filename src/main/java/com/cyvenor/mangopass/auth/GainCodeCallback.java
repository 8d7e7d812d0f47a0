/*
 * Handles the server's reply to an SMS-code request. A 52010 reply that carries an app id and suid
 * opens a slider captcha, and its listener repeats the request with the captcha token. Any other
 * code shows the server's message, and a transport failure shows the localized network error. The
 * request's own parameter map is kept so the captcha can reuse the device and language values sent
 * with it.
 */
package com.cyvenor.mangopass.auth;

import android.text.TextUtils;

import callback.ResponseCallback;

import captcha.CaptchaManager;

import com.cyvenor.mangopass.R;
import com.cyvenor.mangopass.bean.MgtvGainCodeBean;
import com.cyvenor.mangopass.capche.bean.CapcheParam;

import java.util.HashMap;

import sdkutil.ObjectUtils;

public class GainCodeCallback extends ResponseCallback<MgtvGainCodeBean> {
    public final MgtvLoginPhoneActivity activity;
    public final HashMap params;

    public GainCodeCallback(MgtvLoginPhoneActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onSuccess(MgtvGainCodeBean data) {
        // 52010: the server asks for a slider captcha before sending the code
        if(data.getCode() == 52010){
            // If the payload is null or lacks appId or suid, the reply is dropped and the user
            // sees no message.
            if (ObjectUtils.isNotNull(data.getData()) && !TextUtils.isEmpty(data.getData().getAppId()) && !TextUtils.isEmpty(data.getData().getSuid())) {
                CapcheParam params1 = new CapcheParam();
                params1.setAppId(data.getData().getAppId());
                params1.setReqId(data.getData().getReqId());
                params1.setSuid(data.getData().getSuid());
                // The device id, abroad flag and app version come from the request map held since
                // construction, not from the reply.
                params1.setDid(((String) params.get("did")));
                params1.setAbroad(((String) params.get("abroad")));
                params1.setAppVersion(((String) params.get("appVersion")));
                params1.setType("SLIDE_NEW");
                // The listener keeps this reply so the retry can send back its suid and reqId.
                CaptchaManager.getInstance().create(params1, new GainCodeCaptchaListener(this,data));
            }
        }else{
            // Every other code, success included, ends here, and the user sees the server's
            // message.
            MgtvLoginPhoneActivity.showToast(activity,data.getMsg());
        }
    }

    @Override
    public void onFailure(int code, String Msg) {
        MgtvLoginPhoneActivity.showToast(activity,activity.getResources().getText(R.string.network_request_failed).toString());
    }
}
