/*
 * Runs a two-step SMS login. The input layout collects a phone number and sends the code request.
 * The code layout then shows the number, a resend countdown and the code field. If the send
 * request returns the captcha code, the flow goes through requestRiskCaptcha, a RiskControlDialog
 * and checkRiskCaptcha, and the check's token repeats the send. suid, reqId, uuid, aesKey and
 * percentageY carry state between these requests, so a check works only after a create response
 * has filled them. bindViews supplies taskStarter, so it must run before any button can send a
 * request.
 */
package com.elvitia.basecore.login;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.api.ApiUrls;
import appcontext.AppContext;
import app.callback.RefreshListener;
import app.clicks.DoubleClickUtil;
import app.common.ToastUtils;
import app.common.crypto.AesCipher;
import app.account.LoginStepListener;
import app.account.ProtocolDialog;
import app.account.RiskControlDialog;
import app.common.security.DolphinClient2;
import app.common.task.TaskRequestBuilder;
import app.util.DeviceInfo2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.R;
import com.elvitia.basecore.databinding.LayoutLoginCodeBinding;
import com.elvitia.basecore.databinding.LayoutLoginInputBinding;
import com.elvitia.basecore.model.LoginRiskControlVerifyInfo;
import com.elvitia.basecore.model.RiskControlVerify;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Passes itself to RiskControlDialog as the RefreshListener. onTitleChanged starts the captcha
 * check and onRefresh fetches a new captcha.
 */
public class PhoneCodeHelper implements RefreshListener {
    public static final String TAG = "PhoneCodeHelper";
    public EditText etPhone;
    @Nullable
    public TextView tvProtocol;
    @Nullable
    public ImageView icProtocol;
    public EditText etCode;
    public View viewBg;
    /**
     * suid, reqId and uuid are filled when the send request answers with the captcha code. uuid
     * holds the phone number, which onRefresh and the post-captcha resend reuse.
     */
    public String suid;
    public String reqId;
    public String uuid;
    public LoginStepListener stepListener;

    public RiskControlDialog riskDialog;
    public TaskRequestBuilder taskStarter;
    public static final int COUNTDOWN_SECONDS = 120;
    public int countdownSeconds = COUNTDOWN_SECONDS;
    /**
     * Bound to the main looper, so countdown ticks can touch views. cancelCountdown clears every
     * message on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Absolute wall-clock deadline. Each tick recomputes the remaining time from it, so late ticks
     * do not make the count drift.
     */
    public long countdownEndTime;
    public LayoutLoginCodeBinding codeBinding;
    public LayoutLoginInputBinding inputBinding;
    /**
     * aesKey and percentageY come from the latest captcha create response and are consumed by
     * checkRiskCaptcha.
     */
    public String aesKey;
    public double percentageY;

    /**
     * Only stores views from both bindings. No listener is attached until bindViews runs.
     */
    public PhoneCodeHelper(LayoutLoginInputBinding inputBinding, LayoutLoginCodeBinding layoutLoginCodeBinding, LoginStepListener loginStepListener) {
        this.etPhone = inputBinding.etPhone;
        this.etCode = layoutLoginCodeBinding.etCode;
        this.viewBg = inputBinding.viewBg;
        this.icProtocol = inputBinding.icProtocol;
        this.tvProtocol = inputBinding.tvProtocol;
        this.codeBinding = layoutLoginCodeBinding;
        this.inputBinding = inputBinding;
        this.stepListener = loginStepListener;
    }

    /**
     * The key's bytes are used directly as the AES key, so they must be 16, 24 or 32 bytes long or
     * init throws. Both strings use the platform default charset. ECB mode takes no IV, and the
     * ciphertext is Base64 without line breaks.
     */
    public static String encryptAes(@NonNull String data, @NonNull String key) throws Exception {
        SecretKeySpec aes = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aes);
        byte[] out = cipher.doFinal(data.getBytes());
        return android.util.Base64.encodeToString(out, android.util.Base64.NO_WRAP);
    }

    /**
     * Starts the send animation and blanks the label while a send is pending. Both requestSmsCode
     * callbacks undo this.
     */
    public final void resetSendButton() {
        inputBinding.lottieSend.playAnimation();
        inputBinding.lottieSend.setVisibility(View.VISIBLE);
        inputBinding.tvGetVcode.setText("");
    }

    /**
     * afterTextChanged passes 0.5 for an empty phone field and 1 otherwise.
     */
    public final void setViewAlpha(float alpha) {
        viewBg.setAlpha(alpha);
        inputBinding.tvGetVcode.setAlpha(alpha);
    }

    /**
     * Returns true when the layout has no protocol icon or the icon is selected. Otherwise it
     * shows ProtocolDialog with the given listener and returns false, so the caller proceeds only
     * through that listener.
     */
    public boolean checkProtocolAgreed(LoginStepListener loginStepListener) {
        if (icProtocol != null && !icProtocol.isSelected()) {
            ProtocolDialog protocolDialog = new ProtocolDialog(viewBg.getContext(), loginStepListener);
            protocolDialog.show();
            return false;
        }
        return true;
    }

    /**
     * The number is shown as typed, so it may still contain the separators added by the formatting
     * watcher. Every call restarts the 120-second countdown from now.
     */
    public void showCodeStep() {
        inputBinding.getRoot().setVisibility(View.GONE);
        codeBinding.getRoot().setVisibility(View.VISIBLE);
        codeBinding.tvNum.setText("+86 " + etPhone.getText());
        if (stepListener != null) {
            stepListener.onNextStep();
        }
        etCode.requestFocus();
        countdownSeconds = COUNTDOWN_SECONDS;
        startCountdown();
    }

    /**
     * riskToken is empty for a normal send. After a passed captcha it carries the check's token,
     * and the stored reqId goes with it. Once a captcha round has set suid, suid is sent on every
     * later request. A fresh passCode is fetched on each call.
     */
    public void requestSmsCode(String phone, String riskToken) {
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("mobile", phone);
        httpParams.put("operation", "mobilecodelogin");
        httpParams.put("flag", 0);
        if (!TextUtils.isEmpty(riskToken)) {
            httpParams.put("riskToken", riskToken);
            httpParams.put("reqId", reqId);
        }
        httpParams.put("passCode", DolphinClient2.getInstance().getDynamicToken());
        if (!TextUtils.isEmpty(suid)) {
            httpParams.put("suid", suid);
        }


        // Both callback paths stop the send animation and clear the label, so the button is
        // restored however the request ends.
        this.taskStarter.request(ApiUrls.SMS_CODE_URL, httpParams, new ImgoHttpCallBack<SmsCode>() {
            @Override
            public void onResult(@Nullable SmsCode resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                // the server requires a captcha check before it sends the code
                if (code == -294967291) {
                    Log.i("", String.valueOf(code));
                    // Stores the ids and the phone so the captcha create, a refresh and the later
                    // check can reuse them.
                    suid = resultData.getSuId();
                    reqId = resultData.getReqId();
                    uuid = phone;
                    requestRiskCaptcha(resultData.getSuId(), resultData.getReqId(), phone);
                } else if (!TextUtils.isEmpty(info)) {
                    ToastUtils.showToast(info);
                }
                inputBinding.lottieSend.cancelAnimation();
                inputBinding.lottieSend.setVisibility(View.GONE);
                inputBinding.tvGetVcode.setText("");
                Log.i(TAG, "resultData =" + resultData + "httpStatus = " + httpStatus + "code = " + code + "info = " + info + "throwable = " + (throwable != null ? throwable.getMessage() : null));

            }

            @Override
            public void onSuccess(SmsCode code) {
                Log.i(TAG, "code = " + code);
                // Only a successful send moves to the code layout and starts the countdown.
                showCodeStep();
                inputBinding.lottieSend.cancelAnimation();
                inputBinding.lottieSend.setVisibility(View.GONE);
                inputBinding.tvGetVcode.setText("");
            }
        });
    }


    //验证码弹窗

    public void requestRiskCaptcha(String suid, String reqId, String uuid) {
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject bodyJson = new JSONObject();
        bodyJson.put("captchaType", "SLIDE_NEW");
        bodyJson.put("appid", "YOUR_CAPTCHA_APP_ID");
        bodyJson.put("suid", suid);
        bodyJson.put("reqId", reqId);
        bodyJson.put("uuid", uuid);
        bodyJson.put("did", DeviceInfo2.getDeviceId());
        httpParams.setBodyJson(bodyJson.toJSONString());
        httpParams.setMethod("POST");
        this.taskStarter.request("https://risk.service.example/captcha/risk-captcha/enc/create", httpParams, new ImgoHttpCallBack<RiskControlVerify>() {
            @Override
            public void onResult(@Nullable RiskControlVerify resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                if (riskDialog != null) {
                    // Code 102 closes the dialog with a toast. Any other code handled here shows
                    // the load-failed state, but only when a dialog already exists.
                    if (code == 102) {
                        riskDialog.dismiss();
                        ToastUtils.showToast("");
                    } else {
                        riskDialog.showLoadFailed();
                    }
                }

            }

            @Override
            public void onSuccess(RiskControlVerify riskControlVerify) {
                try {
                    // The decrypted encKey becomes aesKey, which then decrypts the image info.
                    // Both aesKey and percentageY stay in fields for checkRiskCaptcha.
                    aesKey = AesCipher.decrypt(riskControlVerify.getEncKey(), "");
                    String data = AesCipher.decrypt(riskControlVerify.getImageVerificationInfo(), aesKey);
                    LoginRiskControlVerifyInfo loginRiskControlVerifyInfo = JSON.parseObject(data, LoginRiskControlVerifyInfo.class);
                    percentageY = loginRiskControlVerifyInfo.getPercentageY();
                    Log.i("", loginRiskControlVerifyInfo.toString());
                    // One dialog is created on first success and reused with new data afterwards.
                    if (riskDialog == null) {
                        riskDialog = new RiskControlDialog(etPhone.getContext(), loginRiskControlVerifyInfo, PhoneCodeHelper.this);

                    } else {
                        riskDialog.updateData(loginRiskControlVerifyInfo);
                    }
                    riskDialog.show();
                } catch (Exception e) {
                    // On the first attempt no dialog exists yet, so a failure here shows nothing.
                    if (riskDialog != null) {
                        riskDialog.showLoadFailed();
                    }
                }


            }
        });
    }

    /**
     * Appends ":" and percentageY before encrypting: a result "123" with percentageY 0.35 becomes
     * "123:0.35". If encryption throws, for example because no create response has set aesKey,
     * result stays empty and the request is still sent.
     */
    public final void checkRiskCaptcha(@NonNull String captchaResult) {
        HttpParams httpParams = new ImgoHttpParams();
        String resultEncrypt = "";
        try {
            captchaResult = captchaResult + ":" + percentageY;
            Log.i("", "" + captchaResult);
            resultEncrypt = encryptAes(captchaResult, aesKey);
        } catch (Exception e) {
            // ignore
        }

        JSONObject bodyJson = new JSONObject();
        bodyJson.put("captchaType", "SLIDE_NEW");
        bodyJson.put("type", "SLIDE_NEW");
        bodyJson.put("appid", "YOUR_CAPTCHA_APP_ID");
        bodyJson.put("suid", suid);
        bodyJson.put("reqId", reqId);
        bodyJson.put("uuid", uuid);
        bodyJson.put("result", resultEncrypt);
        bodyJson.put("did", DeviceInfo2.getDeviceId());
        httpParams.setBodyJson(bodyJson.toJSONString());
        httpParams.setMethod("POST");

        this.taskStarter.request("https://risk.service.example/captcha/risk-captcha/enc/check", httpParams, new
                ImgoHttpCallBack<String>() {
                    @Override
                    public void onResult(@Nullable String resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                        // Any result routed here reports a failed verification to the dialog.
                        super.onResult(resultData, httpStatus, code, info, throwable);
                        if (riskDialog != null) {
                            riskDialog.onVerifyResult(false);
                        }
                    }

                    @Override
                    public void onSuccess(String token) {
                        try {
                            Log.i("", "token == " + token);
                            // A non-empty token repeats the send for the stored phone with that
                            // token, then reports success. An empty token reports failure.
                            if (!TextUtils.isEmpty(token)) {
                                requestSmsCode(uuid, token);
                                if (riskDialog != null) {
                                    riskDialog.onVerifyResult(true);
                                }
                            } else {
                                if (riskDialog != null) {
                                    riskDialog.onVerifyResult(false);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Sets taskStarter, which every request uses, so it must run before the user can tap send.
     */
    public void bindViews(TaskRequestBuilder taskStarter, CodeCompleteListener codeListener) {
        this.taskStarter = taskStarter;
        if (tvProtocol != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(R.string.protocol));
            // Two clickable spans cover characters 26 to 34 and 34 to 41 of R.string.protocol (end
            // exclusive). If that string is shorter than 41 characters, setSpan throws
            // IndexOutOfBoundsException. Both spans open the /app/web route.
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (!DoubleClickUtil.isFastDoubleClick()) {
                        ARouter.getInstance().
                                build("/app/web").
                                withString("web_url", "").
                                navigation();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.color_04CBCD));
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.setUnderlineText(false);
                }
            }, 26, 34, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (!DoubleClickUtil.isFastDoubleClick()) {
                        ARouter.getInstance().
                                build("/app/web").
                                withString("web_url", "").
                                navigation();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColor(R.color.color_04CBCD));
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.setUnderlineText(false);
                }

                @Override
                public CharacterStyle getUnderlying() {
                    return super.getUnderlying();
                }
            }, 34, 41, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvProtocol.setText(spannableStringBuilder);
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        }

        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Strips the separators the formatting watcher inserts: "138 0013 8000" becomes
                // "13800138000" before validation.
                String digits = PhoneNumberUtils.stripSeparators(etPhone.getText().toString());
                if (!isValidPhone(digits)) {
                    Toast.makeText(etPhone.getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                // When the protocol is already agreed, the send starts at once. Otherwise the
                // dialog's onNextStep does the same and also ticks the protocol icon.
                if (checkProtocolAgreed(new LoginStepListener() {
                    @Override
                    public void onNextStep() {
                        resetSendButton();
                        switchStep(true);
                        selectProtocol();
                    }
                })) {
                    switchStep(true);
                    resetSendButton();
                }

            }
        });

        codeBinding.tvGetCodeAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Resends without a risk token. The countdown restarts only when onSuccess reaches
                // showCodeStep.
                countdownSeconds = COUNTDOWN_SECONDS;
                String digits = PhoneNumberUtils.stripSeparators(etPhone.getText().toString());
                requestSmsCode(digits, "");
            }
        });

        inputBinding.ivClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Setting empty text fires the phone watcher, which dims the send area and hides
                // this button.
                etPhone.setText("");
            }
        });

        if (icProtocol != null) {
            icProtocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    icProtocol.setSelected(!icProtocol.isSelected());
                }
            });
        }

        // The superclass inserts separators into the number first. Only the length is then used
        // for the send-area alpha and the clear button.
        etPhone.addTextChangedListener(new PhoneNumberFormattingTextWatcher() {
            @Override
            public synchronized void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (s.length() > 0) {
                    setViewAlpha(1);
                } else {
                    setViewAlpha(0.5f);
                }
                inputBinding.ivClearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the code reaches exactly six characters, including after edits
                // bring it back to six. The phone is passed stripped and the code is passed as
                // typed.
                if (s.length() == 6) {
                    if (codeListener != null) {
                        codeListener.onCodeComplete(PhoneNumberUtils.stripSeparators(etPhone.getText().toString()), etCode.getText().toString());
                    }
                }
            }
        });

    }

    /**
     * matches() needs the whole string to fit. "13800138000" passes. "23800138000" and any 10- or
     * 12-digit input fail.
     */
    public final boolean isValidPhone(String digits) {
        // A mainland mobile number: 11 digits starting with 1.
        String ketchup = "1\\d{10}";
        return Pattern.compile(ketchup).matcher(digits).matches();
    }

    /**
     * The first tick runs immediately, then ticks repeat once a second until the deadline. Seconds
     * are truncated: 119,500 ms left shows 119. At zero, the button is re-enabled with the resend
     * text.
     */
    public final void startCountdown() {
        countdownEndTime = System.currentTimeMillis() + COUNTDOWN_SECONDS * 1000L;
        handler.post(new Runnable() {
            @Override
            public void run() {
                long remainingMillis = countdownEndTime - System.currentTimeMillis();
                if (remainingMillis > 0) {
                    int seconds = (int) (remainingMillis / 1000);
                    codeBinding.tvGetCodeAgain.setText(String.format(getString(R.string.vcode_countdown), seconds));
                    codeBinding.tvGetCodeAgain.setEnabled(false);
                    codeBinding.tvGetCodeAgain.setTextColor(getColor(R.color.color_000000_40));
                    handler.postDelayed(this, 1000);
                } else {
                    codeBinding.tvGetCodeAgain.setTextColor(getColor(R.color.color_04CBCD));
                    codeBinding.tvGetCodeAgain.setText(getString(R.string.re_get_vertify_code));
                    codeBinding.tvGetCodeAgain.setEnabled(true);
                }
            }
        });
    }

    /**
     * 切换步骤
     *
     * @param isCodeStep true: 验证码步骤 false: 输入手机号步骤
     */
    public void switchStep(boolean isCodeStep) {
        // true does not switch layouts itself. It only sends, and showCodeStep switches when the
        // send succeeds. false returns to the input layout and clears the code field.
        if (isCodeStep) {
            requestSmsCode(PhoneNumberUtils.stripSeparators(etPhone.getText().toString()), "");
        } else {
            inputBinding.getRoot().setVisibility(View.VISIBLE);
            codeBinding.getRoot().setVisibility(View.GONE);
            etCode.setText("");
        }
    }

    /**
     * Enters the code layout without a request and stops the send animation. It still restarts the
     * countdown.
     */
    public void resetToCodeStep() {
        showCodeStep();
        inputBinding.lottieSend.cancelAnimation();
        inputBinding.lottieSend.setVisibility(View.GONE);
        inputBinding.tvGetVcode.setText("");
    }

    /**
     * In this class the handler carries only countdown ticks, so this stops the count and leaves
     * the resend label as it stands.
     */
    public void cancelCountdown() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Receives the phone without separators and the six-character code.
     */
    public interface CodeCompleteListener {
        void onCodeComplete(String phone, String code);
    }

    /**
     * Both resource helpers resolve through the application context, not a view's context.
     */
    public int getColor(@ColorRes int colorRes) {
        return AppContext.get().getResources().getColor(colorRes);
    }

    public String getString(@StringRes int stringRes) {
        return AppContext.get().getResources().getString(stringRes);
    }

    @Override
    public void onTitleChanged(String s) {
        checkRiskCaptcha(s);
    }

    /**
     * icProtocol is never null here. The only caller is the onNextStep passed to ProtocolDialog,
     * which checkProtocolAgreed shows only when icProtocol exists.
     */
    public void selectProtocol() {
        icProtocol.setSelected(true);
    }

    @Override
    public void onRefresh() {
        requestRiskCaptcha(suid, reqId, uuid);
    }
}
