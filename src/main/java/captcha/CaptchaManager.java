/*
 * Drives a slider captcha in two network steps: create asks the risk service for a challenge and
 * check submits the user's result, both sending app and device fields from the stored CapcheParam.
 * Replies with code 200 are posted to a main-looper Handler, which passes them to
 * CaptchaDialogManager on the main thread. Other replies and network failures go to the listener's
 * onError. One lazily created instance holds the parameters and listener, so create must run
 * before check.
 */
package captcha;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.cyvenor.mangopass.capche.bean.CapcheParam;
import com.cyvenor.mangopass.capche.bean.SliderVerificationInfo;

import app.captcha.CaptchaDialogManager;
import listener.CaptchaCallback;
import listener.CaptchaCallback2;

import network.HttpClient;
import callback.ResponseCallback;

import sdkutil.ObjectUtils;

import java.util.HashMap;
import java.util.UUID;

public class CaptchaManager {
    public static CaptchaManager instance;   // 存储实例的静态变量

    public CaptchaManager() {
        // Both message kinds take the same path, handing the SliderVerificationInfo in msg.obj to
        // the dialog manager; any other what value is ignored.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case msgCreate:
                    case msgCheck:
                        SliderVerificationInfo sliderVerificationInfo = (SliderVerificationInfo) msg.obj;
                        CaptchaDialogManager.getInstance().handleVerificationInfo(sliderVerificationInfo);
                        break;
                }
                return false;
            }
        });
    }

    public static CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();  // 如果实例不存在，则创建新的实例
        }
        return instance;  // 返回唯一的实例
    }

    public CapcheParam params;
    /**
     * What codes that tag create and check replies for the handler; as finals initialized with
     * constants they can serve as case labels.
     */
    public final int msgCreate = 10001;
    public final int msgCheck = 10002;
    public Handler handler;

    public CaptchaCallback2 listener;
    public CaptchaCallback callback;

    public void create(CapcheParam params, CaptchaCallback2 captchaListener) {

        // Null arguments keep the values from an earlier call, so the request below reads
        // this.params rather than the argument.
        if(ObjectUtils.isNotNull(params)){
            this.params = params;
        }

        if (ObjectUtils.isNotNull(captchaListener)) {
            listener = captchaListener;
        }
        HashMap<String, String> createParams = new HashMap<>();
        createParams.put("appid", this.params.getAppId());
        createParams.put("device", "aPhone");
        createParams.put("did", this.params.getDid());
        createParams.put("appVersion", this.params.getAppVersion());
        createParams.put("osType", "Android");
        createParams.put("abroad", this.params.getAbroad());
        createParams.put("reqId", this.params.getReqId());
        // Every request gets a fresh random seqId.
        createParams.put("seqId", UUID.randomUUID().toString());
        createParams.put("suid", this.params.getSuid());
        createParams.put("type", this.params.getType());


        HttpClient.getInstance().get("https://risk.example/captcha/risk-captcha/create/app?", createParams, new ResponseCallback<SliderVerificationInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                // Failures and error replies from create go to the listener passed to this call,
                // not to the stored field.
                if(ObjectUtils.isNotNull(captchaListener)){
                    captchaListener.onError("网络请求错误");
                }
            }

            @Override
            public void onSuccess(SliderVerificationInfo sliderVerificationInfo) {
                if(sliderVerificationInfo.getCode() == 200){
                    if (ObjectUtils.isNotNull(captchaListener)) {
                        // Registers this call's listener with the dialog manager before the
                        // challenge is posted to it.
                        CaptchaDialogManager.getInstance().setCallback(captchaListener);
                    }
                    Message msg = Message.obtain();
                    msg.obj = sliderVerificationInfo;  // 设置消息内容
                    msg.what = msgCreate;
                    // Posting through the main-looper handler moves dialog work onto the main
                    // thread, whatever thread runs this callback.
                    getHandler().sendMessage(msg);
                } else {
                    if (ObjectUtils.isNotNull(captchaListener)) {
                        // A non-200 reply with an empty message reports nothing to the listener.
                        if(!TextUtils.isEmpty(sliderVerificationInfo.getMsg())) {
                            captchaListener.onError(sliderVerificationInfo.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the same identity fields as create plus platform and the user's result, and needs
     * params already set by create.
     */
    public void check(String result) {
        HashMap<String, String> checkParams = new HashMap<>();
        checkParams.put("appid", params.getAppId());
        checkParams.put("device", "aPhone");
        checkParams.put("did", params.getDid());
        checkParams.put("appVersion", params.getAppVersion());
        checkParams.put("osType", "Android");
        checkParams.put("platform", "aPhone");
        checkParams.put("abroad", params.getAbroad());
        checkParams.put("seqId", UUID.randomUUID().toString());
        checkParams.put("reqId", params.getReqId());
        checkParams.put("suid", params.getSuid());
        checkParams.put("type", params.getType());
        checkParams.put("result", result);
        HttpClient.getInstance().get("https://risk.example/captcha/risk-captcha/check/app?", checkParams, new ResponseCallback<SliderVerificationInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                // Unlike create, replies here report through getListener(), so whichever listener
                // is stored when the reply arrives receives them.
                if(ObjectUtils.isNotNull(getListener())){
                    getListener().onError("网络请求错误");
                }
            }

            @Override
            public void onSuccess(SliderVerificationInfo sliderVerificationInfo) {
                if(sliderVerificationInfo.getCode() == 200){
                    Message msg = Message.obtain();
                    msg.obj = sliderVerificationInfo;  // 设置消息内容
                    msg.what = msgCheck;
                    getHandler().sendMessage(msg);
                } else {
                    if (ObjectUtils.isNotNull(getListener())) {
                        if(!TextUtils.isEmpty(sliderVerificationInfo.getMsg())) {
                            getListener().onError(sliderVerificationInfo.getMsg());
                        }
                    }
                }
            }
        });
    }

    public Handler getHandler() {
        return handler;
    }

    public CaptchaCallback2 getListener() {
        return listener;
    }


    public void setCallback(CaptchaCallback call) {
        this.callback = call;
    }

    public CaptchaCallback getCallback() {
        return this.callback;
    }

    /**
     * Passes the given activity to the dialog manager's show.
     */
    public void close(Activity context) {
        CaptchaDialogManager.getInstance().show(context);
    }
}
