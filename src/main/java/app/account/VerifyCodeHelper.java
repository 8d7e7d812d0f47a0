/*
 * Runs the same SMS code and slide-captcha flow for the signed-in user instead of a typed number.
 * The server call uses the "verify" operation and sends no mobile value. The captcha uuid comes
 * from the session user id, and the dialog context comes from the code field. setup here wires
 * only the code hint and the code button, and onTitleChanged sends answers to a private check that
 * sends the user id.
 */
package app.account;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.api.ApiUrls;
import app.clicks.DoubleClickUtil;
import app.common.ToastUtils;
import app.common.crypto.AesCipher;
import app.common.security.DolphinClient2;
import app.common.task.TaskRequestBuilder;
import app.util.DeviceInfo2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.R;
import com.elvitia.basecore.login.SmsCode;
import com.elvitia.basecore.model.LoginRiskControlVerifyInfo;
import com.elvitia.basecore.model.RiskControlVerify;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

public class VerifyCodeHelper extends PhoneCodeHelper {

    public static final String TAG2 = "VerifyCodeHelper";

    public VerifyCodeHelper(EditText phoneEdit, EditText codeEdit, TextView codeGetView, ImageView protocolIconView, TextView protocolTipView, View commitView) {
        super(phoneEdit, codeEdit, codeGetView, protocolIconView, protocolTipView, commitView);
    }


    /**
     * 检查风控码
     */
    private void checkVerifyCaptcha(String pageX) {
        // Builds the same "pageX:percentageY" answer as checkRiskCaptcha, encrypted with the
        // stored aesKey. An encryption failure leaves result at its empty initial value and the
        // request is still sent.
        HttpParams httpParams = new ImgoHttpParams();
        String result = "";
        try {
            String s = pageX + ":" + percentageY;
            Log.i("", s + "");
            result = PhoneCodeHelper.aesEncrypt(s, aesKey);
        } catch (Exception e) {
        }
        JSONObject params = new JSONObject();
        params.put("captchaType", "SLIDE_NEW");
        params.put("type", "SLIDE_NEW");
        params.put("appid", "YOUR_APP_ID");
        params.put("suid", suid);
        params.put("reqId", reqId);
        // Sends the session user id as uuid, matching the uuid that the captcha create call was
        // given.
        params.put("uuid", UserSession.getInstance().getUserId());
        params.put("result", result);
        params.put("did", DeviceInfo2.getDeviceId());

        httpParams.setBodyJson(params.toJSONString());
        httpParams.setMethod("POST");
//        pageX:percentageY
        taskStarter.request("https://risk.captcha.example/captcha/risk-captcha/enc/check", httpParams, new ImgoHttpCallBack<String>() {
            @Override
            public void onResult(@Nullable String resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                if (verifyDialog != null) {
                    verifyDialog.onVerifyResult(false);
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.i("", "token == " + (TextUtils.isEmpty(s) ? "" : "***"));
                    if (!TextUtils.isEmpty(s)) {
                        // null is passed because this class's requestSmsCode ignores the phone
                        // argument.
                        requestSmsCode(null, s);
                        if (verifyDialog != null) {
                            verifyDialog.onVerifyResult(true);
                        }
                    } else {
                        if (verifyDialog != null) {
                            verifyDialog.onVerifyResult(false);
                        }
                    }
                } catch (Exception e) {
                }

            }
        });
    }


    /**
     * @param phone     未使用
     * @param riskToken 风控token
     */
    @Override
    public void requestSmsCode(String phone, String riskToken) {
        // Sends no mobile value and uses the "verify" operation. The server identifies the account
        // through the request itself rather than a typed number.
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("operation", "verify");
        httpParams.put("flag", 0);

        // As in the base flow, the token and reqId are added only on the retry after a solved
        // captcha.
        if (!TextUtils.isEmpty(riskToken)) {
            httpParams.put("riskToken", riskToken);
            httpParams.put("reqId", reqId);
        }

        httpParams.put("passCode", DolphinClient2.getInstance().getDynamicToken());

        if (!TextUtils.isEmpty(suid)) {
            httpParams.put("suid", suid);
        }
        taskStarter.request(ApiUrls.MOBILE_CODE_LOGIN, httpParams, new ImgoHttpCallBack<SmsCode>() {
            @Override
            public void onResult(@Nullable SmsCode resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);

                // This result code starts the captcha step. The phone field is not set here; the
                // uuid comes from the session user id.
                if (code == -294967291) {
                    //风控相关
                    suid = resultData.getSuId();
                    reqId = resultData.getReqId();
                    String uuid = UserSession.getInstance().getUserId();

                    VerifyCodeHelper.this.requestRiskCaptcha(resultData.getSuId(), resultData.getReqId(), uuid);
                } else {
                    // Uses codeEdit for the context because this class does not rely on phoneEdit.
                    Toast.makeText(VerifyCodeHelper.this.codeEdit.getContext(), info, Toast.LENGTH_SHORT).show();
                }
                Log.i("VerifyCodeHelper", "resultData =" + resultData + "httpStatus = " + httpStatus + "code = " + code + "info = " + info + "throwable = " + (throwable == null ? null : throwable.getMessage()));
            }

            @Override
            public void onSuccess(SmsCode s) {
                // A successful send locks the code button and starts the inherited countdown.
                disableCodeGet();
            }
        });


    }

    // 获取风控验证码
    @Override
    public void requestRiskCaptcha(String suid, String reqId, String uuid) {
        HttpParams httpParams = new ImgoHttpParams();

        JSONObject params = new JSONObject();
        params.put("captchaType", "SLIDE_NEW");
        params.put("appid", "YOUR_APP_ID");
        params.put("suid", suid);
        params.put("reqId", reqId);
        params.put("uuid", uuid);
        params.put("did", DeviceInfo2.getDeviceId());

        httpParams.setBodyJson(params.toJSONString());
        httpParams.setMethod("POST");

        // Unlike the base version, this one logs decode failures. The dialog it creates still
        // reports back to this instance's overrides.
        taskStarter.request("https://risk.captcha.example/captcha/risk-captcha/enc/create", httpParams, new ImgoHttpCallBack<RiskControlVerify>() {
            //风控码
            @Override
            public void onResult(@Nullable RiskControlVerify resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);

                if (verifyDialog != null) {
                    if (code == 102) {
                        verifyDialog.dismiss();
                        ToastUtils.show("");
                    } else {
                        verifyDialog.showLoadFailed();
                    }
                }
            }

            @Override
            public void onSuccess(RiskControlVerify s) {

                try {
                    String encKey = s.getEncKey();
                    aesKey = AesCipher.decrypt(encKey, "");
                    String imageVerificationInfo = s.getImageVerificationInfo();
                    String decrypt = AesCipher.decrypt(imageVerificationInfo, aesKey);
                    LoginRiskControlVerifyInfo riskControlVerifyInfo = JSON.parseObject(decrypt, LoginRiskControlVerifyInfo.class);
                    percentageY = riskControlVerifyInfo.getPercentageY();
                    if (verifyDialog == null) {
                        // The dialog's listener is this instance, so slider results reach
                        // checkVerifyCaptcha and refreshes use the session user id.
                        verifyDialog = new RiskControlDialog(VerifyCodeHelper.this.codeEdit.getContext(), riskControlVerifyInfo, VerifyCodeHelper.this);
                    } else {
                        verifyDialog.updateData(riskControlVerifyInfo);
                    }

                    verifyDialog.show();
                } catch (Exception e) {
                    if (verifyDialog != null) {
                        verifyDialog.showLoadFailed();
                    }
                    Log.e(TAG2, " LoginRiskControlVerifyInfo ", e);
                }
            }
        });
    }

    /**
     * Does not call super, so the agreement text, phone hint, agreement check, number check,
     * submit listener and code watcher are not set up; callback is unused.
     */
    @Override
    public void setup(final TaskRequestBuilder taskStarter, final LoginCallback callback) {
        this.taskStarter = taskStarter;

        SpannableStringBuilder hint1 = new SpannableStringBuilder(getStringRes(R.string.hint_vcode));
        hint1.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_4d000000)), 0, hint1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint1.setSpan(new AbsoluteSizeSpan(13, true), 0, hint1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeEdit.setHint(hint1);

        codeGetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Resets the countdown so each send starts from 120.
                codeEdit.requestFocus();
                countdown = COUNTDOWN_SECONDS;

                // An empty risk token marks the first attempt, made before any captcha.
                requestSmsCode(null, "");// 这里发送验证码
            }
        });


    }

    /**
     * Sends slider answers to the private check, which uses the session user id as uuid.
     */
    @Override
    public void onTitleChanged(String pageX) {
        checkVerifyCaptcha(pageX);
    }

    /**
     * Loads a new puzzle with the last suid and reqId, identifying the user by session id rather
     * than the phone field.
     */
    @Override
    public void onRefresh() {
        requestRiskCaptcha(suid, reqId, UserSession.getInstance().getUserId());
    }
}
