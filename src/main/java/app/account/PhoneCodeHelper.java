/*
 * Runs a phone-number SMS-code login form, with a slide-captcha step the server can require before
 * it sends a code. setup stores the request builder and attaches listeners; tapping the code
 * button checks agreement and the number, then calls requestSmsCode with no risk token. When the
 * result code sends the flow into the captcha branch, the returned suid and reqId are kept,
 * requestRiskCaptcha loads a puzzle into a RiskControlDialog, and the dialog's callbacks reach
 * onTitleChanged or onRefresh. A non-empty token from checkRiskCaptcha re-runs requestSmsCode with
 * that token. The fields suid, reqId, phone, aesKey and percentageY carry state between these
 * requests.
 */
package app.account;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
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
import app.common.security.DolphinClient2;
import app.common.task.TaskRequestBuilder;
import app.util.DeviceInfo2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.R;
import com.elvitia.basecore.login.SmsCode;
import com.elvitia.basecore.model.LoginRiskControlVerifyInfo;
import com.elvitia.basecore.model.RiskControlVerify;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;

import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 手机验证码登录助手
 */
public class PhoneCodeHelper implements RefreshListener {

    public static final String TAG = "PhoneCodeHelper";

    public EditText phoneEdit;
    public EditText codeEdit;
    public TextView codeGetView;
    /**
     * When null, checkProtocolAgreed and refreshCommitEnabled treat agreement as given, and setup
     * attaches no toggle listener.
     */
    @Nullable
    public ImageView protocolIconView;
    /**
     * When null, setup skips building the clickable agreement text.
     */
    @Nullable
    public TextView protocolTipView;
    public View commitView;
    /**
     * Seconds left on the code button; the code-button click resets it before each request and
     * startCountDown lowers it by one per tick.
     */
    public int countdown = COUNTDOWN_SECONDS;

    public static final int COUNTDOWN_SECONDS = 120;

    /**
     * Stores the views only. No listener exists until setup runs, so setup must be called before
     * the form can send any request.
     */
    public PhoneCodeHelper(EditText phoneEdit, EditText codeEdit, TextView codeGetView,
                           ImageView protocolIconView, TextView protocolTipView, View commitView) {
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.codeGetView = codeGetView;
        this.protocolIconView = protocolIconView;
        this.protocolTipView = protocolTipView;
        this.commitView = commitView;
    }

    /**
     * matches() requires the whole string to fit the pattern, so "13800000000" passes while
     * "+8613800000000" or a number with spaces fails. The pattern is compiled again on every call.
     */
    public final boolean isPhoneValid(String phone) {
        // A mainland mobile number: 11 digits starting with 1.
        String regex = "1\\d{10}";
        return Pattern.compile(regex).matcher(phone).matches();
    }


    /**
     * 检查同意协议
     *
     * @return 是否同意协议
     */
    public boolean checkProtocolAgreed() {
        // The selected state of the icon is the agreement flag that the protocol click listener
        // toggles.
        if (null != protocolIconView && !protocolIconView.isSelected()) {
            Toast.makeText(protocolIconView.getContext(), R.string.please_agree_login, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * In this class it runs from the protocol toggle and from the code field's watcher. Phone
     * edits alone do not call it, so the button state can lag until one of those fires.
     */
    public final void refreshCommitEnabled() {
        commitView.setEnabled(
                (null == protocolIconView || protocolIconView.isSelected())
                        && codeEdit.getText().length() > 0 && phoneEdit.getText().length() > 0);
    }

    /**
     * Greying and disabling the button stops a second request while the countdown runs. The
     * countdown itself re-enables the button when it ends.
     */
    public void disableCodeGet() {
        codeGetView.setTextColor(getColorRes(R.color.color_4d000000));
        codeGetView.setEnabled(false);
        startCountDown();
    }

    /**
     * Each call shows the current value, then schedules itself one second later on the button's
     * handler. From 120 the button shows 120 down to 0. The call that shows 0 drops the counter to
     * -1 and at once replaces that text with the re-get label.
     */
    public final void startCountDown() {
        Log.d(TAG, "startCountDown");
        codeGetView.setText(String.format(getStringRes(R.string.vcode_countdown), countdown));
        // The pre-decrement means the value shown is the one before subtracting. The self-posting
        // chain stops only when the counter drops below zero.
        if (--countdown >= 0) {
            codeGetView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PhoneCodeHelper.this.startCountDown();
                }
            }, 1000L);
        } else {
            // Restores the normal color, label and enabled state that disableCodeGet changed.
            codeGetView.setTextColor(getColorRes(R.color.color_000000));
            codeGetView.setText(getStringRes(R.string.re_get_vertify_code));
            codeGetView.setEnabled(true);
        }
    }

    //--------新增风控的参数------   -----
    public String suid;//风控验证码返回的
    /**
     * suid and reqId come from the risk-control reply and are reused by captcha create, captcha
     * check and the retried SMS request. phone keeps the number that started the risk step, so
     * checkRiskCaptcha and onRefresh can send it again.
     */
    public String reqId;//风控验证码返回的
    public String phone;//输入的

    // 验证码流程
    public void requestSmsCode(final String phone, String riskToken) {
        // The first call passes an empty riskToken. After the captcha passes, checkRiskCaptcha
        // calls again with the token it received.
        ImgoHttpParams httpParams = new ImgoHttpParams();
        httpParams.put("mobile", phone);
        httpParams.put("operation", "mobilecodelogin");
        httpParams.put("flag", 0);
        // The token and the reqId it belongs to are sent together, and only on the retry after a
        // solved captcha.
        if (!TextUtils.isEmpty(riskToken)) {
            httpParams.put("riskToken", riskToken);
            httpParams.put("reqId", reqId);
        }

        // A fresh dynamic token is fetched on every request, including the retry.
        httpParams.put("passCode", DolphinClient2.getInstance().getDynamicToken());
        // suid is present only after a first reply has gone down the captcha branch, so a first
        // request in a new helper omits it.
        if (!TextUtils.isEmpty(suid)) {
            httpParams.put("suid", suid);
        }


        taskStarter.request(ApiUrls.MOBILE_CODE_LOGIN, httpParams, new ImgoHttpCallBack<SmsCode>() {
            @Override
            public void onResult(@Nullable SmsCode resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                // This one result code sends the flow into the captcha branch. The ids and number
                // are stored before requestRiskCaptcha so the later check and refresh calls can
                // reuse them.
                if (code == -294967291) {
                    Log.i("", "" + code);
                    suid = resultData.getSuId();
                    reqId = resultData.getReqId();

                    PhoneCodeHelper.this.phone = phone;
                    requestRiskCaptcha(resultData.getSuId(), resultData.getReqId(), phone);
                } else {
                    // Any other result code shows the server's info text as a toast.
                    Toast.makeText(phoneEdit.getContext(), info, Toast.LENGTH_SHORT).show();
                }
                Log.i("PhoneCodeHelper", "resultData =" + resultData + "httpStatus = " + httpStatus + "code = " + code + "info = " + info + "throwable = " + (throwable == null ? null : throwable.getMessage()));
            }

            @Override
            public void onSuccess(SmsCode s) {
                Log.i(TAG, "code = " + s);
                disableCodeGet();
            }
        });


    }

    // 获取风控验证码
    public void requestRiskCaptcha(String suid, String reqId, String uuid) {
        // Posts a JSON body rather than form fields; the same body shape is rebuilt by onRefresh
        // through this method.
        HttpParams httpParams = new ImgoHttpParams();

        JSONObject params = new JSONObject();
        params.put("captchaType", "SLIDE_NEW");
        params.put("appid", "YOUR_APP_ID");
        params.put("suid", suid);
        params.put("reqId", reqId);
        // Here the uuid is the phone number, matching the uuid that checkRiskCaptcha later sends.
        params.put("uuid", uuid);
        params.put("did", DeviceInfo2.getDeviceId());

        httpParams.setBodyJson(params.toJSONString());
        httpParams.setMethod("POST");

        taskStarter.request("https://risk.captcha.example/captcha/risk-captcha/enc/create", httpParams, new ImgoHttpCallBack<RiskControlVerify>() {
            @Override
            public void onResult(@Nullable RiskControlVerify resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                // This runs only when a dialog already exists from an earlier load. Code 102
                // closes it; any other code puts it into its load-failed state.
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
                    // Order matters: the decrypted key is needed to decrypt the image info, and
                    // the same aesKey is later used by checkRiskCaptcha to encrypt the answer.
                    String encKey = s.getEncKey();
                    aesKey = AesCipher.decrypt(encKey, "");
                    String imageVerificationInfo = s.getImageVerificationInfo();
                    String decrypt = AesCipher.decrypt(imageVerificationInfo, aesKey);
                    LoginRiskControlVerifyInfo riskControlVerifyInfo = JSON.parseObject(decrypt, LoginRiskControlVerifyInfo.class);
                    // percentageY is kept so the answer can pair it with the slider position the
                    // dialog reports.
                    percentageY = riskControlVerifyInfo.getPercentageY();
                    Log.i("", riskControlVerifyInfo.toString());
                    // The dialog is built once, with this helper as its RefreshListener, so its
                    // callbacks land in onTitleChanged and onRefresh. Later loads only swap its
                    // data.
                    if (verifyDialog == null) {
                        verifyDialog = new RiskControlDialog(PhoneCodeHelper.this.phoneEdit.getContext(), riskControlVerifyInfo, PhoneCodeHelper.this);
                    } else {
                        verifyDialog.updateData(riskControlVerifyInfo);
                    }
                    verifyDialog.show();
                } catch (Exception e) {
                    // Any failure while decrypting or parsing shows the load-failed state, but
                    // only if a dialog already exists. A failure on the very first load shows
                    // nothing.
                    if (verifyDialog != null) {
                        verifyDialog.showLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * Created lazily by requestRiskCaptcha and then reused for every later captcha round.
     */
    public RiskControlDialog verifyDialog;

    /**
     * 校验风控码
     */
    public final void checkRiskCaptcha(String pageX) {
        // The answer is "pageX:percentageY". For example, pageX "152" with percentageY 0.35 gives
        // "152:0.35", which aesEncrypt turns into a Base64 string.
        HttpParams httpParams = new ImgoHttpParams();
        String result = "";
        try {
            String s = pageX + ":" + percentageY;
            Log.i("", s + "");
            // If aesKey is null, or its bytes are not a valid AES key length, the exception is
            // swallowed. result then keeps its empty initial value and the request is still sent.
            result = aesEncrypt(s, aesKey);
        } catch (Exception e) {
        }
        JSONObject params = new JSONObject();
        params.put("captchaType", "SLIDE_NEW");
        params.put("type", "SLIDE_NEW");
        params.put("appid", "YOUR_APP_ID");
        params.put("suid", suid);
        params.put("reqId", reqId);
        // Sends the stored phone as uuid, the same value the create request used.
        params.put("uuid", phone);
        params.put("result", result);
        params.put("did", DeviceInfo2.getDeviceId());

        httpParams.setBodyJson(params.toJSONString());
        httpParams.setMethod("POST");
//        pageX:percentageY
        taskStarter.request("https://risk.captcha.example/captcha/risk-captcha/enc/check", httpParams, new ImgoHttpCallBack<String>() {
            @Override
            public void onResult(@Nullable String resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                super.onResult(resultData, httpStatus, code, info, throwable);
                // Reports a failed check to the dialog whenever this callback runs.
                if (verifyDialog != null) {
                    verifyDialog.onVerifyResult(false);
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    Log.i("", "token == " + (TextUtils.isEmpty(s) ? "" : "***"));
                    // A non-empty token re-runs the SMS request for the stored phone with the
                    // token attached, then tells the dialog the check passed. An empty token
                    // counts as a failure.
                    if (!TextUtils.isEmpty(s)) {
                        requestSmsCode(phone, s);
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

    //aes密匙
    public String aesKey;

    /**
     * Each captcha load overwrites both this value and aesKey, so an answer is built from the most
     * recently loaded puzzle.
     */
    public double percentageY;

//加密公式

    public static String aesEncrypt(String data, String key) throws Exception {
        // 1. 创建密钥对象
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "AES");

        // 2. 创建Cipher对象
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        // 3. 初始化Cipher对象为加密模式
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);

        // 4. 将数据进行AES加密
        byte[] encryptedBytes = cipher.doFinal(data.getBytes());

        // 5. 将加密后的数据进行Base64编码
        return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
    }


    /**
     * Stores the request builder used by every request method, so it must run before any click can
     * reach the network.
     */
    public void setup(final TaskRequestBuilder taskStarter, final LoginCallback callback) {
        this.taskStarter = taskStarter;

        // Both hints get a grey color and a 13dp size; the true flag in AbsoluteSizeSpan makes the
        // size density-independent.
        SpannableStringBuilder hint1 = new SpannableStringBuilder(getStringRes(R.string.hint_vcode));
        hint1.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_4d000000)), 0, hint1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint1.setSpan(new AbsoluteSizeSpan(13, true), 0, hint1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        codeEdit.setHint(hint1);

        SpannableStringBuilder hint2 = new SpannableStringBuilder(getStringRes(R.string.hint_phone));
        hint2.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_4d000000)), 0, hint1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hint2.setSpan(new AbsoluteSizeSpan(13, true), 0, hint1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        phoneEdit.setHint(hint2);

        if (null != protocolTipView) {
            SpannableStringBuilder s = new SpannableStringBuilder(getStringRes(R.string.protocol));
            // Offsets 25–34 and 36–42 are fixed character positions inside the protocol string
            // resource. Editing that text means updating the offsets, and a string shorter than 42
            // characters makes setSpan throw IndexOutOfBoundsException.
            s.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_80000000)), 25, 34, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new StyleSpan(Typeface.BOLD), 25, 34, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Ignores rapid repeat taps so the web page is not opened twice.
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/app/web").withString("web_url", "").navigation();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Overrides the link styling the base class applies, giving black bold text
                    // with no underline.
                    super.updateDrawState(ds);
                    ds.setColor(getColorRes(R.color.color_000000));
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.setUnderlineText(false);
                }
            }, 25, 34, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(getColorRes(R.color.color_80000000)), 36, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new StyleSpan(Typeface.BOLD), 36, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/app/web").withString("web_url", "").navigation();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getColorRes(R.color.color_000000));
                    ds.setTypeface(Typeface.DEFAULT_BOLD);
                    ds.setUnderlineText(false);
                }

                @Override
                public CharacterStyle getUnderlying() {
                    return super.getUnderlying();
                }
            }, 36, 42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            protocolTipView.setText(s);
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
            protocolTipView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Checks run in order: tap guard, agreement, then number format. The request is sent only
        // if all three pass.
        codeGetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!checkProtocolAgreed()) {
                    return;
                }
                String phone = phoneEdit.getText().toString();
                if (!isPhoneValid(phone)) {
                    Toast.makeText(PhoneCodeHelper.this.phoneEdit.getContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                codeEdit.requestFocus();
                // Resetting before the request makes a new countdown start again from 120 after an
                // earlier one.
                countdown = COUNTDOWN_SECONDS;

                // An empty risk token marks a first attempt without a captcha.
                requestSmsCode(PhoneCodeHelper.this.phoneEdit.getText().toString(), "");
            }
        });
        if (null != protocolIconView) {
            protocolIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Flips the agreement flag, then re-evaluates the submit button.
                    protocolIconView.setSelected(!protocolIconView.isSelected());
                    refreshCommitEnabled();
                }
            });
        }

        // The submit handler checks only the tap guard and agreement, then hands the raw texts to
        // the callback; it does not check the number format.
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (!checkProtocolAgreed()) {
                    return;
                }
                if (null != callback) {
                    callback.onSubmit(PhoneCodeHelper.this.phoneEdit.getText().toString(), PhoneCodeHelper.this.codeEdit.getText().toString());
                }
            }
        });

        // Only afterTextChanged is used, to re-check the submit button after each edit of the
        // code.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCommitEnabled();
            }
        });
    }

    /**
     * Null until setup runs; every request method uses it.
     */
    public TaskRequestBuilder taskStarter;


    /**
     * The dialog reports the slider position here, which starts the answer check.
     */
    @Override
    public void onTitleChanged(String pageX) {
        checkRiskCaptcha(pageX);
    }

    /**
     * Loads a new puzzle with the stored suid, reqId and phone from the last risk reply.
     */
    @Override
    public void onRefresh() {
        requestRiskCaptcha(suid, reqId, phone);

    }

    /**
     * Reads from the application context, so no activity theme applies.
     */
    public int getColorRes(@ColorRes int color) {
        return AppContext.getContext().getResources().getColor(color);
    }

    public String getStringRes(@StringRes int res) {
        return AppContext.getContext().getResources().getString(res);
    }

    /**
     * Receives the phone and code exactly as typed when submit is pressed.
     */
    public interface LoginCallback {

        /**
         * 提交
         *
         * @param phone 手机号
         * @param code  验证码
         */
        void onSubmit(String phone, String code);
    }
}
