/*
 * Shows a payment sheet with the amount and description from the fragment arguments, collects a
 * six-digit PIN through a custom keyboard mirrored into a grid view, and submits it with the order
 * details to PayManager. A successful pay call drives a chain on the handler: message 1 fades out
 * the loading bar, the end of that fade posts message 2, which plays the success animation, and
 * 500 ms after that message 3 sets result 4369 and finishes the activity. Error codes returned by
 * the pay call choose between retry dialogs, a forgot-password redirect, or closing with a toast.
 * All methods share the inherited arguments bundle and the view fields bound in initData, which
 * must run before any other method touches them.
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

import com.belnono.base.lib.utils.AmountFormatter;
import com.belnono.base.lib.utils.DigestUtils;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.WeakHandler;
import com.belnono.common.config.ConfigFragment;
import com.belnono.common.config.SchemeManager;
import com.belnono.common.view.keyboard.widget.PasswordKeyboardView;
import com.belnono.common.view.pwd.GridPasswordView;
import com.belnono.common.view.pwd.PasswordType;
import com.belnono.money.config.api.ConfigCallBack;
import com.belnono.money.config.api.error.ErrorCode;
import com.belnono.money.my.login.LoginApi;
import com.belnono.openapi.PayReq;
import com.belnono.pay.R;

import dialog.CommonDialog;
import dialog.DialogClickListener;

import app.report3.ExposureReporter;

import java.util.HashMap;
import java.util.Map;

import app.core2.AppContextHolder;

import openapi.PayManager;

import listener.PasswordInputListener;

import report.EventTracker;

import app.common.ToastUtils;

/**
 * 输入密码~
 */
public class PayInputPasswordFragment extends ConfigFragment<View> implements View.OnClickListener {

    /**
     * View references bound by findViewById in initData; they stay null until that runs, so
     * submitPassword, the animations and the error handlers depend on initData having run first.
     */
    public TextView forgetView;
    public TextView amountView;
    public TextView descriptionView;
    public GridPasswordView passwordView;
    public PasswordKeyboardView keyboardView;
    public LinearLayout payContent;
    public ImageView successView;
    public View closeView;
    public View windowContent;
    public ProgressBar loadingBar;

    /**
     * Set in initData; the pay callback and the animation listeners check it for null before
     * posting, so a message sent before initData is dropped.
     */
    public WeakHandler handler;
    public View rootView;

    /**
     * The bundle becomes the fragment arguments, which initData copies into arguments; it supplies
     * the amount, description, order keys and report scene read later.
     */
    public static PayInputPasswordFragment newInstance(Bundle bundle) {
        PayInputPasswordFragment fragment = new PayInputPasswordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fades the loading bar out over 400 ms. When the fade ends and step is 1, it posts message 2
     * so the success animation follows, then reports exposure by the same rules as onResume. Only
     * the handler's case 1 calls this, always with step 1.
     */
    public void hideLoadingThenNotify(final int step) {
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(loadingBar, "alpha", 1, 0);

        AnimatorSet hideSuccessAnimatorSet = new AnimatorSet();
        hideSuccessAnimatorSet.play(hideAnimator);
        hideSuccessAnimatorSet.setDuration(400);
        hideSuccessAnimatorSet.start();

        hideSuccessAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Any step other than 1 ends the chain here; the exposure report below still runs.
                if (handler != null && 1 == step) {
                    // A delay of 0 queues message 2 behind any pending messages instead of
                    // starting the success animation inside this callback.
                    handler.sendEmptyMessageDelayed(2, 0);
                }

                try {
                    // The four static accessors all return the same arguments field, so this is a
                    // single null check followed by reads of that one bundle.
                    if (getFragmentArgs(PayInputPasswordFragment.this) != null) {
                        if (TextUtils.equals("kltb", getPayArgs(PayInputPasswordFragment.this).getString("_mlapi_payreq_appid"))) {

                            String sceneType = "";
                            if (getSceneArgs(PayInputPasswordFragment.this) != null) {
                                sceneType = getRequestArgs(PayInputPasswordFragment.this).getString("sceneType");
                            }

                            // For appid kltb only these two scene values report; any other or
                            // missing sceneType sends nothing, while every other appid reports
                            // mgpay.
                            if (TextUtils.equals("0x9990", sceneType)) {
                                ExposureReporter.getInstance().reportExposure("mrech", getUserId());
                            } else if (TextUtils.equals("0x8880", sceneType)) {
                                ExposureReporter.getInstance().reportExposure("madv", getUserId());
                            }
                        } else {
                            ExposureReporter.getInstance().reportExposure("mgpay", getUserId());
                        }
                    }
                } catch (Exception ex) {
                    // A reporting failure is printed and swallowed; message 2 has already been
                    // queued above, so the chain continues.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Shows the success icon, fades it from transparent to opaque and scales it 1 → 1.3 → 1 on
     * both axes over 400 ms; when the set ends it posts message step after 500 ms. Called only
     * from case 2 with step 3, so the activity finishes about 900 ms after this starts.
     */
    public void playSuccessAnimation(final int step) {

        AnimatorSet playSuccessAnimatorSet = new AnimatorSet();

        // Visibility is set before the set starts so the alpha and scale changes are drawn; alpha
        // begins at 0 so the icon appears only as it fades in.
        successView.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(successView, "alpha", 0, 1);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(successView, "scaleX", 1, 1.3f, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(successView, "scaleY", 1, 1.3f, 1);

        // All three animators start together and share the set's duration and interpolator.
        playSuccessAnimatorSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);

        playSuccessAnimatorSet.setDuration(400);
        // The elastic curve replaces the default, so the pop overshoots and then settles; see
        // ElasticInterpolator for traced values.
        playSuccessAnimatorSet.setInterpolator(new ElasticInterpolator(0.6f));
        playSuccessAnimatorSet.start();

        playSuccessAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (handler != null) {
                    // The delay keeps the finished icon on screen for 500 ms before message step
                    // is handled.
                    handler.sendEmptyMessageDelayed(step, 500);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Starts fetching the pay-password status from LoginApi; submitPassword later reads it
     * synchronously through syncPayPasswordStatus to decide whether to hash the PIN.
     */
    @Override
    public void initListener() {
        LoginApi.getInstance().getPayPasswordStatus();
        observeLoginData();
    }

    @Override
    public void initData() {
        // Caches the content view and the arguments bundle; every later findViewById and argument
        // read goes through these two fields.
        rootView = getContentView();
        arguments = getArguments();
        closeView = rootView.findViewById(R.id.close);
        windowContent = rootView.findViewById(R.id.window_content);
        closeView.setOnClickListener(this);
        windowContent.setOnClickListener(this);
        loadingBar = rootView.findViewById(R.id.pb_loading);

        forgetView = rootView.findViewById(R.id.tv_pay_forget);
        forgetView.setOnClickListener(this);

        amountView = rootView.findViewById(R.id.tv_pay_amount);
        descriptionView = rootView.findViewById(R.id.tv_pay_des);


        passwordView = rootView.findViewById(R.id.gr_password);
        // Numeric type with hidden characters; the grid only displays what the keyboard listener
        // below passes in.
        passwordView.setPasswordType(PasswordType.NUMBER);
        passwordView.setPasswordVisibility(false);
        payContent = rootView.findViewById(R.id.ll_pay_content);
        successView = rootView.findViewById(R.id.tv_pay_success);

        if (arguments != null) {
            try {
                String amount = arguments.getString("amount");
                // The amount argument goes through AmountFormatter.centsToYuan and gets a ¥
                // prefix; if that throws, the exception is printed and the layout's default text
                // stays.
                amountView.setText("¥" + AmountFormatter.centsToYuan(amount));
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            String description = arguments.getString("description");

            // A null or empty description leaves the layout's own text in place.
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setText(description);
            }

        }

        // Submission starts here, not from the keyboard: once the grid reports input finished, the
        // PIN is read back from the grid and sent only if it holds exactly six characters.
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinished(String s) {
                LogEx.logError("PayInputPasswordFragment", "psw input finished");
                String temp = passwordView.getPassWord();
                LogEx.logError("PayInputPasswordFragment", "temp length:" + temp.length());
                if (temp.length() == 6) {
                    submitPassword();
                }
            }

            @Override
            public void onTextChanged(String s) {
                LogEx.logError("PayInputPasswordFragment", "psw changed");
            }
        });



        keyboardView = rootView.findViewById(R.id.password_input_view);

        // The keyboard keeps its own buffer and passes the whole current string on every key press
        // and delete, so the grid is overwritten rather than appended to. Both sides must be
        // cleared together, as the error paths do with clearPassword and clearInputBuffer.
        keyboardView.setPasswordInputListener(new PasswordInputListener() {
            @Override
            public void onPasswordInput(String s) {
                LogEx.logError("PayInputPasswordFragment", "input changed");
                passwordView.setPassword(s);
            }

            @Override
            public void onPasswordDelete(String s) {
                passwordView.setPassword(s);


            }
        });

        closeView.setOnClickListener(this);

        // Runs the success sequence: 1 after a successful pay call, 2 when the loading bar has
        // faded, 3 when the success icon has finished. Each message is dropped if the fragment
        // reference is gone or its activity is missing or finishing.
        handler = new WeakHandler<PayInputPasswordFragment>(this) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PayInputPasswordFragment fragment = reference.get();

                if (fragment == null) {
                    return;
                }

                if (fragment.getActivity() == null) {
                    return;
                }

                if (fragment.getActivity().isFinishing()) {
                    return;
                }

                // Any other what value falls through with no effect.
                switch (msg.what) {
                    case 1:
                        fragment.hideLoadingThenNotify(1);
                        break;
                    case 2:
                        fragment.playSuccessAnimation(3);
                        break;
                    case 3:
                        // Result code 4369 is also set on order timeout; the close button and the
                        // other error paths finish without setting it.
                        if (activity != null) {
                            activity.setResult(4369);
                            activity.finish();
                        }
                        break;
                }
            }
        };

    }

    /**
     * Passed as the second argument of every exposure report from this screen.
     */
    @Override
    public String getUserId() {
        return "passw";
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in initData; findViewById returns null for a
        // missing id, and the first method call on that field then throws.
        return R.layout.mangli_fragment_pay_password;
    }

    public final void observeLoginData() {
    }

    /**
     * Hides the PIN pad behind the loading bar, builds the request header from the PIN and
     * optional order arguments, and calls PayManager.pay; the callback either starts the success
     * chain with message 1 or restores the pad.
     */
    public void submitPassword() {
        loadingBar.setVisibility(View.VISIBLE);
        payContent.setVisibility(View.INVISIBLE);
        Map<String, String> header = new HashMap<>();
        // When a pay password is set, the MD5 digest of the PIN is sent, otherwise the plain
        // digits; the header key is password in both cases.
        boolean isSetPayPasswdStatus = LoginApi.getInstance().syncPayPasswordStatus();
        if (isSetPayPasswdStatus) {
            header.put("password", DigestUtils.md5(passwordView.getPassWord()));
        } else {
            header.put("password", passwordView.getPassWord());
        }
        // Cleared right after reading; the keyboard's own buffer is cleared only on the error and
        // failure paths.
        passwordView.clearPassword();

        if (arguments != null) {
            // payType is always put, with a null value when the bundle lacks it; the keys below
            // are added only when non-empty.
            header.put("payType", arguments.getString("payType"));
            if (!TextUtils.isEmpty(arguments.getString("innerSeqId"))) {
                // The bundle's innerSeqId is sent under the name originSeqId.
                header.put("originSeqId", arguments.getString("innerSeqId"));
            }
            if (!TextUtils.isEmpty(arguments.getString("cardId"))) {
                header.put("cardId", arguments.getString("cardId"));
            }

            if (!TextUtils.isEmpty(arguments.getString("ebankChannelFlag"))) {
                header.put("ebankChannelFlag", arguments.getString("ebankChannelFlag"));
            }

            if (!TextUtils.isEmpty(arguments.getString("payOrderNo"))) {
                header.put("payOrderNo", arguments.getString("payOrderNo"));
            }
            if (!TextUtils.isEmpty(arguments.getString("verifyType"))) {
                header.put("verifyType", arguments.getString("verifyType"));
            }
        }
        // The request object is filled from the same arguments bundle, while the header carries
        // the PIN and the extra order keys.
        PayReq payReq = new PayReq();
        payReq.fromBundle(arguments);
        PayManager.getInstance().pay(payReq, header, new ConfigCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Only posts message 1; the loading bar stays visible until the fade in
                // hideLoadingThenNotify.
                if (handler != null) {
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onError(final String msg, String ret) {
                // Each listed error code first resets the pad: it empties grid and keyboard, hides
                // the loading bar and shows keyboard and content again. PAY_MATCH_FAIL then offers
                // forgot password or another try.
                if (ErrorCode.PAY_MATCH_FAIL.equals(ret)) {
                    passwordView.clearPassword();
                    keyboardView.clearInputBuffer();
                    loadingBar.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.VISIBLE);
                    payContent.setVisibility(View.VISIBLE);
                    // Left opens the forgot-password page and finishes; right clears the grid
                    // again and keeps the sheet open for re-entry.
                    new CommonDialog.DialogBuilder().setContext(activity).setMessage(msg).setLeftText("忘记密码").setRightText("重新输入").setClickListener(new DialogClickListener() {
                        @Override
                        public void leftClick() {
                            EventTracker.getInstance().trackEvent("kbd", "kbd_2");

                            StringBuffer builder = new StringBuffer().append(SchemeManager.getInstance().getForgetPasswordUrl()).append("?");
                            String redirectUrl = new StringBuffer().append(SchemeManager.BASE_PROTOCOL).append("://").append("order").toString();
                            builder.append("redirectUri=").append(redirectUrl);
                            SchemeManager.getInstance().jumpToActivity(activity, builder.toString());
                            if (activity != null) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void rightClick() {
                            passwordView.clearPassword();
                            passwordView.setPassword("");
                            payContent.setVisibility(View.VISIBLE);
                        }
                    }).create().show();

                } else if (ErrorCode.PAY_COUNT_ERROR.equals(ret)) {
                    passwordView.clearPassword();
                    keyboardView.clearInputBuffer();
                    loadingBar.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.VISIBLE);
                    payContent.setVisibility(View.VISIBLE);
                    // PAY_COUNT_ERROR offers the same forgot-password action, but its confirm
                    // button leaves the sheet instead of allowing another try.
                    new CommonDialog.DialogBuilder().setContext(activity).setMessage(msg).setLeftText("忘记密码").setRightText("确定").setClickListener(new DialogClickListener() {
                        @Override
                        public void leftClick() {
                            EventTracker.getInstance().trackEvent("kbd", "kbd_2");

                            StringBuffer builder = new StringBuffer().append(SchemeManager.getInstance().getForgetPasswordUrl()).append("?");
                            String redirectUrl = new StringBuffer().append(SchemeManager.BASE_PROTOCOL).append("://").append("order").toString();
                            builder.append("redirectUri=").append(redirectUrl);
                            SchemeManager.getInstance().jumpToActivity(activity, builder.toString());
                            if (activity != null) {
                                activity.finish();
                            }
                        }

                        @Override
                        public void rightClick() {
                            passwordView.clearPassword();
                            passwordView.setPassword("");

                            // Confirm opens the money scheme URL built by SchemeManager and
                            // finishes, with no result code.
                            SchemeManager.getInstance().jumpToActivity(activity, SchemeManager.getInstance().generatingSchemeUrl("money", "", null));
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }).create().show();

                } else if (ErrorCode.SYSEM_MAINTENANCE.equals(ret)) {
                    passwordView.clearPassword();
                    keyboardView.clearInputBuffer();
                    loadingBar.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.VISIBLE);
                    payContent.setVisibility(View.VISIBLE);
                    // Maintenance shows only an acknowledgement with an empty left label; both
                    // clicks do nothing, so the reset pad stays open.
                    new CommonDialog.DialogBuilder().setContext(activity).setMessage(msg).setLeftText("").setRightText("我知道了").setClickListener(new DialogClickListener() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {

                        }
                    }).create().show();
                } else if (ErrorCode.ORDER_TIME_OUT.equals(ret)) {
                    // Order timeout shows a toast, resets the pad and closes with result 4369, the
                    // same code the success path sets, unless the activity is null or already
                    // finishing.
                    ToastUtils.show(AppContextHolder.getContext(), msg);
                    passwordView.clearPassword();
                    keyboardView.clearInputBuffer();
                    loadingBar.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.VISIBLE);
                    payContent.setVisibility(View.VISIBLE);
                    if (activity != null && !activity.isFinishing()) {
                        activity.setResult(4369);
                        activity.finish();
                    }
                } else {
                    // Any other error code shows a toast and finishes without a result code.
                    ToastUtils.show(AppContextHolder.getContext(), msg);
                    passwordView.clearPassword();
                    keyboardView.clearInputBuffer();
                    loadingBar.setVisibility(View.GONE);
                    keyboardView.setVisibility(View.VISIBLE);
                    payContent.setVisibility(View.VISIBLE);
                    if (activity != null) {
                        activity.finish();
                    }
                }

            }

            @Override
            public void onFailure(int error, final String msg) {
                // Resets the pad like the error paths but never closes the screen, so the PIN can
                // be entered again; the toast is skipped when the activity is gone or finishing.
                payContent.setVisibility(View.VISIBLE);
                passwordView.clearPassword();
                keyboardView.clearInputBuffer();
                loadingBar.setVisibility(View.GONE);
                keyboardView.setVisibility(View.VISIBLE);


                if (activity != null && !activity.isFinishing()) {
                    ToastUtils.show(activity, msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Close finishes without setting a result code.
        if (R.id.close == v.getId()) {
            activity.finish();
        } else if (R.id.tv_pay_forget == v.getId()) {
            // 忘记密码
            EventTracker.getInstance().trackEvent("kbd", "kbd_2");
            // Unlike the dialog buttons, this link opens the forgot-password page without
            // finishing the activity.
            StringBuffer builder = new StringBuffer().append(SchemeManager.getInstance().getForgetPasswordUrl()).append("?");
            String redirectUrl = new StringBuffer().append(SchemeManager.BASE_PROTOCOL).append("://").append("order").toString();
            builder.append("redirectUri=").append(redirectUrl);
            SchemeManager.getInstance().jumpToActivity(activity, builder.toString());

        } else {
            // clicks on the window content are consumed without action
            v.getId();
        }

    }

    /**
     * Clears the PayManager callback; onStop, which runs before this, has already cleared it
     * together with the listener.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().setCallback(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            if (arguments != null) {

                // Reports exposure on every resume by the same appid and scene rules used at the
                // end of the loading fade, so one successful payment can report twice.
                if (TextUtils.equals("kltb", arguments.getString("_mlapi_payreq_appid"))) {
                    String sceneType = "";
                    if (arguments != null) {
                        sceneType = arguments.getString("sceneType");
                    }

                    if (TextUtils.equals("0x9990", sceneType)) {
                        ExposureReporter.getInstance().reportExposure("mrech", getUserId());
                    } else if (TextUtils.equals("0x8880", sceneType)) {
                        ExposureReporter.getInstance().reportExposure("madv", getUserId());
                    }
                } else {
                    ExposureReporter.getInstance().reportExposure("mgpay", getUserId());
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters both the listener and the callback on the PayManager singleton each time the
        // fragment stops.
        PayManager.getInstance().setListener(null);
        PayManager.getInstance().setCallback(null);
    }

    /**
     * All four accessors below return the same arguments field and differ only in name.
     */
    public static Bundle getFragmentArgs(PayInputPasswordFragment fragment) {
        return fragment.arguments;
    }

    public static Bundle getPayArgs(PayInputPasswordFragment fragment) {
        return fragment.arguments;
    }

    public static Bundle getSceneArgs(PayInputPasswordFragment fragment) {
        return fragment.arguments;
    }

    public static Bundle getRequestArgs(PayInputPasswordFragment fragment) {
        return fragment.arguments;
    }

    /**
     * Overrides the linear curve with its own: f(t) = 2^(-10t) · sin((t - p/4) · 2π / p) + 1, a
     * damped sine that starts at 0 and settles near 1.
     */
    public static class ElasticInterpolator extends LinearInterpolator {
        public float period;

        public ElasticInterpolator(float period) {
            this.period = period;
        }

        @Override
        public float getInterpolation(float input) {
            // With period 0.6: t = 0 gives sin(-π/2) = -1, so f = 0; t = 0.3 gives 0.125 ·
            // sin(π/2) + 1 = 1.125, an overshoot; t = 1 gives about 0.00098 · 0.5 + 1 ≈ 1.0005, so
            // the end is near 1 but not exactly 1.
            return (float) (Math.pow(2.0, -10 * input)
                    * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
        }
    }
}
