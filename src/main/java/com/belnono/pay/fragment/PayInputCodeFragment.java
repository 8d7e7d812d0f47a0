/*
 * Runs a six-digit SMS code entry screen for a payment or a cash withdrawal, chosen by the
 * "sceneType" argument: "0x9990" verifies a payment and "0x8880" verifies a withdrawal. initData
 * binds the views, builds handler5 and masks any phone passed in arguments; initListener then
 * reads phoneText and payViewModel, so it relies on initData having run first. Digits from the
 * custom keyboard are mirrored into codeInput, and a sixth digit posts message 1 to submitCode,
 * which calls PayManager. On success handler5 chains message 4 (fade out loading), then 6 (success
 * animation), then 5 (set result 4369 and finish). payCodeBean and withdrawMsgBean, stored by the
 * view-model observers, take priority over the matching argument values when submitting.
 */
package com.belnono.pay.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.WeakHandler;
import com.belnono.common.config.ConfigFragment;
import com.belnono.common.view.MgTypeFacesTextView;
import com.belnono.common.view.keyboard.widget.PasswordKeyboardView;
import com.belnono.common.view.verify.VerificationCodeInputView;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.config.api.error.ErrorCode;
import com.belnono.money.pay.api.bean.CashVerifyBean;
import com.belnono.money.pay.api.bean.PayCodeBean;
import com.belnono.money.pay.api.bean.UserAccountInfo;
import com.belnono.money.pay.api.bean.WithdrawMsgBean;
import com.belnono.openapi.PayReq;
import com.belnono.pay.R;

import app.core2.AppContextHolder;

import app.report3.ExposureReporter;

import openapi.PayManager;

import ui.CountDownTextTimer;

import app.common.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import listener.PasswordInputListener;

import report.EventTracker;

import viewmodel.PayViewModel;

public class PayInputCodeFragment extends ConfigFragment<View> implements View.OnClickListener {

    public View rootView3;
    public PasswordKeyboardView passwordKeyboard;
    public MgTypeFacesTextView titleView;
    public ImageView paySuccessImage;
    public View closeView;
    public View windowContent;
    public TextView timeText;
    public TextView phoneText;
    public ProgressBar loadingBar;
    public VerificationCodeInputView codeInput;
    public LinearLayout payContent;
    /**
     * Holds the fragment weakly and drives the post-submit sequence by message code: 1 submits, 4
     * fades the loading bar, 6 plays the success animation and 5 closes the activity.
     */
    public WeakHandler handler5;

    public PayViewModel payViewModel;

    /**
     * Latest non-null value from withdrawMsgData; when set, submitCode takes msgOrderNo and seqId
     * from it instead of from arguments.
     */
    public WithdrawMsgBean withdrawMsgBean;
    /**
     * Full phone number stored by setPhone; only the masked last four digits are shown in
     * phoneText.
     */
    public String phone;
    public CountDownTextTimer countDownTimer;
    /**
     * Latest non-null value from payCodeData; when set, submitCode takes originSeqId only from it
     * and never falls back to the "innerSeqId" argument.
     */
    public PayCodeBean payCodeBean;
    /**
     * Result string from a successful verifyPay; only stored and checked by message 5, with no
     * visible effect.
     */
    public String resultMessage;

    /**
     * The bundle carries every key read later, such as "sceneType", "phone",
     * "_mlapi_payreq_appid", "payType", "cardId" and the withdrawal keys.
     */
    public static PayInputCodeFragment newInstance(Bundle arguments) {
        PayInputCodeFragment payInputCodeFragment = new PayInputCodeFragment();
        payInputCodeFragment.setArguments(arguments);
        return payInputCodeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mangli_fragment_pay_input_code;
    }

    @Override
    public void initListener() {
        // Attaches the view-model observers that fill phoneText and store payCodeBean and
        // withdrawMsgBean.
        observeLoginData();

        CharSequence phone = phoneText.getText();
        // A masked number such as "尾号8901" is six characters, so a code is requested only when
        // initData found no phone longer than four characters in arguments.
        if (TextUtils.isEmpty(phone) || phone.length() < 4) {
            if (payViewModel != null) {
                payViewModel.requestCode();
            }
        }


        // The timer may already exist from initData; it is only created here if missing, then
        // started on timeText with 59900 and 1000.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTextTimer(59900, 1000, timeText);
        }
        countDownTimer.start();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        rootView3 = getContentView();
        // arguments is kept as a field because requestResend, submitCode and the exposure reports
        // all read it later.
        arguments = getArguments();

        payViewModel = new PayViewModel();
        closeView = rootView3.findViewById(R.id.close);
        windowContent = rootView3.findViewById(R.id.window_content);
        closeView.setOnClickListener(this);
        windowContent.setOnClickListener(this);
        loadingBar = rootView3.findViewById(R.id.pb_loading);
        codeInput = rootView3.findViewById(R.id.ed_input_code);
        codeInput.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onInputChanged(String code) {
                LogEx.logDebug(tag, "code==>" + code);
                // Submission is triggered only by reaching exactly six characters; the 100 ms
                // delay lets the code settle, and submitCode re-reads and re-checks it, so a digit
                // deleted within that window stops the submit.
                if (code.length() == 6) {
                    if (handler5 != null) {
                        handler5.sendEmptyMessageDelayed(1, 100);
                    }
                }
            }

            @Override
            public void onInputCleared() {

            }
        });
        timeText = (TextView) rootView3.findViewById(R.id.tv_input_time);
        phoneText = (TextView) rootView3.findViewById(R.id.tv_input_phone);
        timeText.setOnClickListener(this);
        payContent = (LinearLayout) rootView3.findViewById(R.id.ll_pay_content);
        paySuccessImage = (ImageView) rootView3.findViewById(R.id.tv_pay_success);
        titleView = (MgTypeFacesTextView) rootView3.findViewById(R.id.title);
        if (titleView != null) {
            // The title is overwritten in code regardless of the layout's text.
            titleView.setText("请输入验证码");
        }

        if (countDownTimer == null) {
            countDownTimer = new CountDownTextTimer(59900, 1000, timeText);
        }

        passwordKeyboard = (PasswordKeyboardView) rootView3.findViewById(R.id.password_input_view);
        // Both input and delete pass the keyboard's whole buffer, so codeInput always mirrors the
        // keyboard rather than appending single digits.
        passwordKeyboard.setPasswordInputListener(new PasswordInputListener() {
            @Override
            public void onPasswordInput(String password) {
                codeInput.setCode(password);
            }

            @Override
            public void onPasswordDelete(String password) {
                codeInput.setCode(password);
            }
        });

        closeView.setOnClickListener(this);

        // The handler is re-checked for a live fragment and a non-finishing activity before each
        // message, so delayed messages posted during animations do nothing once the screen is
        // closing.
        handler5 = new WeakHandler<PayInputCodeFragment>(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PayInputCodeFragment thiz = reference.get();
                if (thiz == null) {
                    return;
                }
                if (thiz.getActivity() == null) {
                    return;
                }
                if (thiz.getActivity().isFinishing()) {
                    return;
                }
                switch (msg.what) {
                    case 1:
                        thiz.submitCode();
                        break;
                    case 4:
                        thiz.hideLoading(4);
                        break;
                    // Last step of the success chain, reached 500 ms after the success animation
                    // ends.
                    case 5:
                        if (!TextUtils.isEmpty(resultMessage)) {
                        } else {
                        }
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        // 4369 is the same result code used when the order times out, so the
                        // caller gets it both on success and on timeout.
                        activity.setResult(4369);
                        activity.finish();
                        break;
                    case 6:
                        thiz.showSuccessAnimation(5);
                        break;
                }
            }
        };

        if (arguments != null) {
            String phone = arguments.getString("phone");
            if (!TextUtils.isEmpty(phone)) {
                // Only numbers longer than four characters are displayed, e.g. "12345678901"
                // becomes "尾号8901"; a four-character number is still stored but nothing is shown.
                if (phone.length() > 4) {
                    String s = phone.substring(phone.length() - 4);
                    phoneText.setText("尾号" + s);
                }
                setPhone(phone);
            }
        }
    }

    /**
     * Registers three observers tied to this fragment's lifecycle; each masks and stores a phone
     * the same way initData does.
     */
    public final void observeLoginData() {
        if (payViewModel == null) {
            return;
        }
        payViewModel.payCodeData().observe(this, new Observer<PayCodeBean>() {
            @Override
            public void onChanged(PayCodeBean resultData) {
                if (resultData != null) {
                    // Any non-null result both replaces the stored bean and shows the sent-success
                    // toast, even if it carries no phone.
                    payCodeBean = resultData;
                    String phone = resultData.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        if (phone.length() > 4) {
                            String s = phone.substring(phone.length() - 4);
                            phoneText.setText("尾号" + s);
                        }
                        setPhone(phone);
                    }
                    ToastUtils.show(AppContextHolder.getContext(), "验证码发送成功");
                }
            }
        });

        payViewModel.withdrawMsgData().observe(this, new Observer<WithdrawMsgBean>() {
            @Override
            public void onChanged(WithdrawMsgBean resultData) {
                if (resultData != null) {
                    withdrawMsgBean = resultData;
                    String phone = resultData.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        if (phone.length() > 4) {
                            String s = phone.substring(phone.length() - 4);
                            phoneText.setText("尾号" + s);
                        }
                        setPhone(phone);
                    }
                }
            }
        });

        payViewModel.accountInfoData().observe(this, new Observer<UserAccountInfo>() {
            @Override
            public void onChanged(UserAccountInfo userAccountInfo) {
                // Returns early once phoneText already shows a masked number such as "尾号8901" (six
                // characters), so account info never overrides a phone from arguments or from a
                // code response.
                CharSequence phone = phoneText.getText();
                if (!TextUtils.isEmpty(phone) && phone.length() > 4) {
                    return;
                }

                if (userAccountInfo != null) {
                    if (!TextUtils.isEmpty(userAccountInfo.getPhone())) {
                        String phone1 = userAccountInfo.getPhone();

                        if (phone1.length() > 4) {
                            String s = phone1.substring(phone1.length() - 4);
                            phoneText.setText("尾号" + s);
                        }

                        setPhone(userAccountInfo.getPhone());
                    } else if (!TextUtils.isEmpty(userAccountInfo.getPhoneExt())) {
                        String phone1 = userAccountInfo.getPhoneExt();
                        if (phone1.length() > 4) {
                            String s = phone1.substring(phone1.length() - 4);
                            phoneText.setText("尾号" + s);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fades the success image in from 0 to 1 while scaling it 1 to 1.3 and back to 1 over 400 ms,
     * then posts what after 500 ms; handler5 passes 5, which closes the activity.
     */
    public void showSuccessAnimation(final int what) {
        AnimatorSet animatorSet = new AnimatorSet();
        paySuccessImage.setVisibility(View.VISIBLE);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(paySuccessImage, "alpha", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(paySuccessImage, "scaleY", 1f, 1.3f, 1f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(paySuccessImage, "scaleX", 1f, 1.3f, 1f);
        animatorSet
                .play(scaleX)
                .with(scaleY)
                .with(alpha);
        animatorSet.setDuration(400);
        // With factor 0.6 the curve starts at 0, overshoots and settles near 1, so the 1.3 peak
        // scale bounces.
        animatorSet.setInterpolator(new ElasticInterpolator(0.6f));
        animatorSet.start();

        // The listener is attached after start(); the 400 ms animation ends on a later frame, so
        // onAnimationEnd is still delivered.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler5 != null) {
                    handler5.sendEmptyMessageDelayed(what, 500);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        //支付成功上报
        try {
            // Same mapping as onResume but with label "finish": appId "kltb" with sceneType
            // "0x9990" reports "mrech", with "0x8880" reports "madv", with any other scene reports
            // nothing; any other appId reports "mgpay".
            if (arguments != null) {
                String appId = arguments.getString("_mlapi_payreq_appid");
                if (TextUtils.equals("kltb", appId)) {
                    String sceneType = arguments != null ? arguments.getString("sceneType") : "";
                    if (TextUtils.equals("0x9990", sceneType)) {
                        ExposureReporter.getInstance().reportExposure("mrech", "finish");
                    } else if (TextUtils.equals("0x8880", sceneType)) {
                        ExposureReporter.getInstance().reportExposure("madv", "finish");
                    }
                } else {
                    ExposureReporter.getInstance().reportExposure("mgpay", "finish");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fades loadingBar from 1 to 0 over 400 ms; only when what is 4 does its end post message 6 to
     * start the success animation.
     */
    public void hideLoading(final int what) {

        ObjectAnimator alpha = ObjectAnimator.ofFloat(loadingBar, "alpha", 1f, 0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.setDuration(400);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler5 != null) {
                    if (4 == what) {
                        handler5.sendEmptyMessageDelayed(6, 0);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Tracked as soon as the fade starts, not when it ends.
        EventTracker.getInstance().track("finish", "conf");
    }

    @Override
    public void onClick(View v) {
        // Closing finishes the activity without setting a result, unlike the success path.
        if (R.id.close == v.getId()) {
            activity.finish();
        } else if (R.id.window_content == v.getId()) {

        } else if (R.id.tv_input_time == v.getId()) {
            requestResend();
        }
    }

    /**
     * "passw" doubles as the exposure label in onResume and the event name in requestResend.
     */
    @Override
    public String getUserId() {
        return "passw";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared PayManager callback also happens in onStop; here it repeats on
        // destroy.
        PayManager.instance().setCallback(null);
        try {
            if (countDownTimer != null) {
                // Reset and cancel are wrapped in a try so an exception from the timer cannot
                // break onDestroy.
                countDownTimer.reset();
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (arguments != null) {
                String appId = arguments.getString("_mlapi_payreq_appid");
                if (TextUtils.equals("kltb", appId)) {
                    String sceneType = arguments != null ? arguments.getString("sceneType") : "";
                    if (TextUtils.equals("0x9990", sceneType)) {
                        ExposureReporter.getInstance().reportExposure("mrech", getUserId());
                    } else if (TextUtils.equals("0x8880", sceneType)) {
                        ExposureReporter.getInstance().reportExposure("madv", getUserId());
                    }
                } else {
                    ExposureReporter.getInstance().reportExposure("mgpay", getUserId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both listeners on the PayManager singleton are cleared every time the fragment stops and
        // are not set again on resume by this class.
        PayManager.instance().setResultListener(null);
        PayManager.instance().setCallback(null);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Asks for a new code for the current scene and restarts the countdown; it does nothing if
     * arguments is null, and "0x7770" or any other scene only records the tracking event.
     */
    public void requestResend() {
        if (arguments != null) {

            String sceneType = arguments != null ? arguments.getString("sceneType") : "";
            if (TextUtils.equals("0x9990", sceneType)) {
                String payOrderNo = arguments != null ? arguments.getString("_mlapi_payreq_prepayid") : "";
                String payType = arguments != null ? arguments.getString("payType") : "";
                String cardId = arguments != null ? arguments.getString("cardId") : "";
                // Without a prepay id from "_mlapi_payreq_prepayid" no request is sent and the
                // countdown is not restarted; payType and cardId are optional.
                if (!TextUtils.isEmpty(payOrderNo)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("payOrderNo", payOrderNo);
                    if (!TextUtils.isEmpty(payType)) {
                        params.put("payType", payType);
                    }
                    if (!TextUtils.isEmpty(cardId)) {
                        params.put("cardId", cardId);
                    }

                    // The countdown restarts only when a request is actually about to be sent.
                    if (countDownTimer == null) {
                        countDownTimer = new CountDownTextTimer(59900, 1000, timeText);
                    }
                    countDownTimer.start();

                    if (payViewModel != null) {
                        payViewModel.payWithCode(params);
                    }
                }

            } else if (TextUtils.equals("0x8880", sceneType)) {
                //提现
                String amount = arguments != null ? arguments.getString("amount") : "";
                // The bank card number is sent under the key "cardId"; a withdrawal resend is sent
                // even when all three values are empty, with an empty map.
                String bankCardNo = arguments != null ? arguments.getString("bankCardNo") : "";
                String accountType = arguments != null ? arguments.getString("accountType") : "";
                Map<String, String> params = new HashMap<>();
                if (!TextUtils.isEmpty(amount)) {
                    params.put("amount", amount);
                }
                if (!TextUtils.isEmpty(bankCardNo)) {
                    params.put("cardId", bankCardNo);
                }
                if (!TextUtils.isEmpty(accountType)) {
                    params.put("accountType", accountType);
                }

                if (countDownTimer == null) {
                    countDownTimer = new CountDownTextTimer(59900, 1000, timeText);
                }
                countDownTimer.start();

                if (payViewModel != null) {
                    payViewModel.withdraw(params);
                }
            } else if (TextUtils.equals("0x7770", sceneType)) {
            }

            // Recorded for every resend attempt while arguments is non-null, including ones that
            // sent nothing.
            EventTracker.getInstance().track(getUserId(), "ref");
        }
    }

    /**
     * Sends the entered code to PayManager for the current scene; on success it starts the message
     * 4, 6, 5 chain, and on error or failure it restores the input so the user can retry.
     */
    public void submitCode() {
        String code = codeInput.getCode();
        // Guards against a code edited during the 100 ms delay; nothing in the UI changes on this
        // path.
        if (TextUtils.isEmpty(code) || code.length() != 6) {
            LogEx.logError(tag, "不是有效的验证码！");
            return;
        }
        loadingBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the input area's layout space while the loading bar shows, so restoring
        // it does not shift the layout.
        payContent.setVisibility(View.INVISIBLE);
        Map<String, String> params = new HashMap<>();
        String sceneType = arguments != null ? arguments.getString("sceneType") : "";
        if (TextUtils.equals("0x9990", sceneType)) {
            params.put("verifyCode", codeInput.getCode());
            if (arguments != null) {
                params.put("payType", arguments.getString("payType"));

                // If payCodeBean exists but its innerSeqId is empty, no originSeqId is sent at
                // all; the argument value is used only when no code response has arrived.
                if (payCodeBean != null) {
                    if (!TextUtils.isEmpty(payCodeBean.getInnerSeqId())) {
                        params.put("originSeqId", payCodeBean.getInnerSeqId());
                    }
                } else {
                    if (!TextUtils.isEmpty(arguments.getString("innerSeqId"))) {
                        params.put("originSeqId", arguments.getString("innerSeqId"));
                    }
                }

                if (!TextUtils.isEmpty(arguments.getString("cardId"))) {
                    params.put("cardId", arguments.getString("cardId"));
                }
                if (!TextUtils.isEmpty(arguments.getString("payOrderNo"))) {
                    params.put("payOrderNo", arguments.getString("payOrderNo"));
                }
                if (!TextUtils.isEmpty(arguments.getString("verifyType"))) {
                    params.put("verifyType", arguments.getString("verifyType"));
                }
            }
            PayReq payReq = new PayReq();
            // The PayReq is built from the whole argument bundle, separately from the params map.
            payReq.fromBundle(arguments);


            PayManager.instance().verifyPay(payReq, params, new ConfigCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // Stored before posting message 4 so the value is set by the time message 5
                    // runs.
                    PayInputCodeFragment.this.resultMessage = result;
                    if (handler5 != null) {
                        handler5.sendEmptyMessage(4);
                    }
                }

                @Override
                public void onError(String errorMsg, String errorCode) {
                    // Restores the entry screen: shows the content, empties both the visible code
                    // and the keyboard buffer so the next six digits start fresh, and hides the
                    // loading bar.
                    payContent.setVisibility(View.VISIBLE);
                    codeInput.clear();
                    passwordKeyboard.clearInputBuffer();
                    loadingBar.setVisibility(View.GONE);
                    passwordKeyboard.setVisibility(View.VISIBLE);
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.show(AppContextHolder.getContext(), errorMsg);
                        // A wrong code keeps the screen open for another try; a timed-out order
                        // finishes with result 4369; any other error finishes with no result set.
                        if (TextUtils.equals(ErrorCode.BANK_VERIFY_CODE_ERROR, errorCode)
                                || TextUtils.equals(ErrorCode.VERIFY_CODE_ERROR, errorCode)) {
                            // 验证码错误时停留在当前页面

                        } else if (ErrorCode.ORDER_TIME_OUT.equals(errorCode)) {
                            ToastUtils.show(AppContextHolder.getContext(), errorMsg);
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            activity.setResult(4369);
                            activity.finish();
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    // Transport-level failure only resets the input and shows the message; the
                    // screen stays open.
                    payContent.setVisibility(View.VISIBLE);
                    codeInput.clear();
                    passwordKeyboard.clearInputBuffer();
                    loadingBar.setVisibility(View.GONE);
                    passwordKeyboard.setVisibility(View.VISIBLE);
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.show(activity, errorMsg);
                    }
                }
            });
        } else if (TextUtils.equals("0x8880", sceneType)) {
            //提现
            PayReq payReq = new PayReq();
            // Unlike the payment branch, the PayReq here carries only the cash order type, not the
            // argument bundle.
            payReq.setPayType(PayReq.ORDER_TYPE_CASH);
            params.put("msgCode", this.codeInput.getCode());
            // notifyUrl is always sent, as an empty string.
            params.put("notifyUrl", "");
            if (arguments != null) {
                // Values are taken from withdrawMsgBean when a withdrawal response has arrived,
                // otherwise from the "msgOrderNo" and "seqId" arguments; null values are skipped
                // in both cases.
                if (withdrawMsgBean != null) {
                    if (withdrawMsgBean.getMsgOrderNo() != null) {
                        params.put("msgOrderNo", withdrawMsgBean.getMsgOrderNo());
                    }
                    if (withdrawMsgBean.getSeqId() != null) {
                        params.put("seqId", withdrawMsgBean.getSeqId());
                    }
                } else {
                    String msgOrderNo = arguments.getString("msgOrderNo");
                    if (msgOrderNo != null) {
                        params.put("msgOrderNo", msgOrderNo);
                    }

                    if (arguments.getString("seqId") != null) {
                        params.put("seqId", arguments.getString("seqId"));
                    }
                }
            }
            PayManager.instance().verifyCash(payReq, params, new ConfigCallBack<CashVerifyBean>() {
                @Override
                public void onSuccess(CashVerifyBean verifyBean) {
                    // A null bean is treated as a failed verification: the input is reset and
                    // "验证异常！" is shown, and the screen stays open.
                    if (verifyBean != null) {
                        if (handler5 != null) {
                            handler5.sendEmptyMessage(4);
                        }
                    } else {
                        payContent.setVisibility(View.VISIBLE);
                        codeInput.clear();
                        passwordKeyboard.clearInputBuffer();
                        loadingBar.setVisibility(View.GONE);
                        passwordKeyboard.setVisibility(View.VISIBLE);
                        if (activity != null && !activity.isFinishing()) {
                            ToastUtils.show(activity, "验证异常！");
                        }
                    }
                }

                @Override
                public void onError(String errorMsg, String errorCode) {
                    payContent.setVisibility(View.VISIBLE);
                    codeInput.clear();
                    passwordKeyboard.clearInputBuffer();
                    loadingBar.setVisibility(View.GONE);
                    passwordKeyboard.setVisibility(View.VISIBLE);
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.show(AppContextHolder.getContext(), errorMsg);
                        if (TextUtils.equals(ErrorCode.BANK_VERIFY_CODE_ERROR, errorCode)
                                || TextUtils.equals(ErrorCode.VERIFY_CODE_ERROR, errorCode)) {
                            // 验证码错误时停留在当前页面

                        } else if (ErrorCode.ORDER_TIME_OUT.equals(errorCode)) {
                            ToastUtils.show(AppContextHolder.getContext(), errorMsg);
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }
                            activity.setResult(4369);
                            activity.finish();
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    payContent.setVisibility(View.VISIBLE);
                    codeInput.clear();
                    passwordKeyboard.clearInputBuffer();
                    loadingBar.setVisibility(View.GONE);
                    passwordKeyboard.setVisibility(View.VISIBLE);
                    if (activity != null && !activity.isFinishing()) {
                        ToastUtils.show(activity, errorMsg);
                    }
                }
            });
        } else {
            // An unknown or missing sceneType sends nothing and just undoes the loading state set
            // above.
            payContent.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Overrides getInterpolation entirely, so only the elastic formula below is used; factor sets
     * the oscillation period, smaller values giving more bounces.
     */
    public static class ElasticInterpolator extends LinearInterpolator {

        public float factor;

        public ElasticInterpolator(float factor) {
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            // Computes 2^(-10t)·sin((t − f/4)·2π/f) + 1; with f = 0.6, t = 0 gives sin(−π/2) + 1 =
            // 0, and t = 1 gives about 0.000977·0.5 + 1 ≈ 1.0005, so the curve ends just above 1.
            return (float) (Math.pow(2, -10 * input)
                    * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
        }
    }
}
