/*
 * A login screen shown as a full-width window at the bottom, reached by the route
 * /base_core/login, offering phone-plus-SMS-code login through PhoneCodeHelper and third-party
 * login through ThirdLoginCenter. Results come back through the app-scoped LoginViewModel under
 * "key_third_login" and "key_login_finish". A received UserData is saved to the database and
 * UserSession, then onLoginSuccess connects SseClient, signals LoginViewModel and GeTuiViewModel,
 * broadcasts, refreshes ticket info and finishes. A third-party result carrying a temp token
 * instead opens a dialog that leads to phone binding. Every finish broadcasts ACTION_LOGIN_FINISH,
 * whether or not login succeeded.
 */
package com.elvitia.basecore.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.account.LoginStepListener;
import app.account.UserSession;
import app.clicks.DoubleClickUtil;
import app.common.CommonDialog;
import app.util2.StringUtils;
import app.core2.TicketManager;
import app.sse.SseClient;
import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.R;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.databinding.DialogLoginNewBinding;
import com.elvitia.basecore.databinding.LayoutLoginCodeBinding;
import com.elvitia.basecore.databinding.LayoutLoginInputBinding;
import com.elvitia.basecore.db.AppDatabase;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

@Route(path = "/base_core/login")
public class LoginActivity extends BaseActivity<DialogLoginNewBinding> {

    /**
     * Broadcast from finish(), so receivers hear it on success, on close and on back alike.
     */
    public static final String ACTION_LOGIN_FINISH = "action_dm_login_finish";
    public static final String DIALOG_TAG = "LoginDialog";
    public LoginViewModel viewModel;
    public PhoneCodeHelper loginController;
    /***欲进入的页面（路由）*/
    public static final String KEY_JUMP_PATH = "key_jump_path";
    public static final String KEY_JUMP_PARAM = "key_jump_param";
    /**登录动作*/
    public static final String LOGIN_ACTION_KEY = "KEY_LOGIN_ACTION";
    public static final String LOGIN_STATUS_KEY = "login_status";

    public static final int LOGIN_TYPE_SMS = 1;
    // 连续点击标题的次数阈值
    public static final int TITLE_TAP_COUNT = 7;

    /**
     * The toast depends on success, but the rest of the steps, including finish(), run for any
     * argument.
     */
    public final void onLoginSuccess(Boolean success) {

        if (null != success && success)
        {
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        }

        SseClient.getInstance().connect(getApplication());

        // The values are new empty objects, so only the update under each key carries meaning.
        new ViewModelAccessor().getAppViewModel(LoginViewModel.class).putValue("key_login", new Object());
        new ViewModelAccessor().getAppViewModel(GeTuiViewModel.class).putValue(GeTuiViewModel.BIND_KEY, new Object());
        sendBroadcast(new Intent(LOGIN_ACTION_KEY));
        /**登录成功*/
        TicketManager.getInstance().refreshTicketInfo();
        finish();
    }

    public final static int COUNTDOWN_SECONDS = 120;
    public int countdownSeconds = COUNTDOWN_SECONDS;

    @Override
    public DialogLoginNewBinding createViewBinding() {
        return DialogLoginNewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Removes decor padding and sets match-parent width with bottom gravity, so the window
        // spans the screen width at the bottom, with slide-in and slide-out animations.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

        // App scope rather than activity scope, so results posted to this ViewModel elsewhere
        // reach these observers.
        viewModel = getAppViewModel(LoginViewModel.class);
        viewModel.observeKey(this, "key_third_login", false, new LiveDataObserver<UserData>() {

            @Override
            public void onChanged(@Nullable UserData data) {

                if (null == data)
                {
                    return;
                }
                // A temp token means the third-party account still needs a phone number, so login
                // is not completed yet and the bind dialog is shown instead.
                if (!StringUtils.isEmpty(data.getTempToken())) {

                    LoginActivity.showBindPhone(LoginActivity.this, data.getTempToken());
                } else {
                    handleLoginData(LoginActivity.this, data);
                }
            }
        });
        viewModel.observeKey(this, "key_login_finish", false, new LiveDataObserver<UserData>() {

            @Override
            public void onChanged(@Nullable UserData data) {

                if (null == data)
                {
                    return;
                }

                LoginActivity.handleLoginData(LoginActivity.this, data);
            }
        });

        enableImmersiveStatusBar();
    }

    @Override
    public void onLoadData() {

        final LoginActivity activity = this;
        LayoutLoginInputBinding inputBinder =  viewBinding.layoutInput;
        LayoutLoginCodeBinding codeBinder =  viewBinding.layoutCode;

        // Moving to the code step shows the back arrow, sets the SMS title and hides the
        // login-type group; the ivBack handler below reverses all three.
        LoginStepListener loginStep = new LoginStepListener() {

            /**进入验证码输入*/
            @Override
            public void onNextStep() {

                getBindingForSmsBack(activity).ivBack.setVisibility(View.VISIBLE);
                getBindingForSmsTitle(activity).tvLoginTitle.setText(getString(R.string.login_sms_title));
                getBindingForSmsLoginType(activity).gpLoginType.setVisibility(View.GONE);
            }
        };

        loginController = new PhoneCodeHelper(inputBinder, codeBinder, loginStep);
        loginController.bindViews(taskStarter, new PhoneCodeHelper.CodeCompleteListener() {
            @Override
            public void onCodeComplete(String phone, String code) {

                // Submits phone and code through the activity's taskStarter once PhoneCodeHelper
                // reports the code complete.
                LoginActivity.getViewModel(activity).loginWithPhoneCode(
                        LoginActivity.getTaskStarter(activity), phone, code);
            }
        });
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                getBindingForPwdBack(activity).ivBack.setVisibility(View.GONE);
                getBindingForPwdTitle(activity).tvLoginTitle.setText(getString(R.string.login_title));
                getBindingForPwdLoginType(activity).gpLoginType.setVisibility(View.VISIBLE);

                // Besides restoring the views, tells PhoneCodeHelper to leave the code step.
                getLoginController(activity).switchStep(false);
            }
        });
        viewBinding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        // Forwards the login type and auth code from ThirdLoginCenter to onThirdPartyLogin.
        ThirdLoginCenter.ThirdLoginCallback callback = (loginType, authCode) -> onThirdPartyLogin(loginType, authCode);

        viewBinding.ivWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // Each third-party button passes its own login type flag; the agreement check
                // happens inside startThirdLogin.
                LoginActivity.startThirdLoginOf(LoginActivity.this, 2, callback);
            }
        });

        viewBinding.ivMgLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                LoginActivity.startThirdLoginOf(LoginActivity.this, 3, callback);
            }
        });

        viewBinding.vClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                activity.finish();
            }
        });
        viewBinding.tvLoginTitle.setOnClickListener(view -> activity.onTitleTapped(view));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // ThirdLoginCenter is a shared instance, so it is reset here; the helper's countdown is
        // cancelled so it does not keep running after the activity is gone.
        ThirdLoginCenter.getInstance().reset();
        if (null != loginController) {
            loginController.cancelCountdown();
        }
    }

    @Override
    public void finish() {
        super.finish();
        Intent intent = new Intent(ACTION_LOGIN_FINISH);
        sendBroadcast(intent);
    }

    /**
     * Static helpers through which the anonymous listeners reach this activity's members.
     */
    private static void showBindPhone(LoginActivity activity, String token) {
        activity.showBindPhoneDialog(token);
    }

    private static void handleLoginData(LoginActivity activity, UserData data) {
        activity.persistUser(data);
    }

    private static PhoneCodeHelper getLoginController(LoginActivity activity) {
        return activity.loginController;
    }

    private static void startThirdLoginOf(LoginActivity activity, int flag, ThirdLoginCenter.ThirdLoginCallback callback) {
        activity.startThirdLogin(flag, callback);
    }

    /**
     * All the binding getters below return the same viewBinding; they differ only in name.
     */
    private static DialogLoginNewBinding getBindingForSmsBack(LoginActivity activity) {
        return activity.viewBinding;
    }

    private static DialogLoginNewBinding getBindingForSmsTitle(LoginActivity activity) {
        return activity.viewBinding;
    }

    private static DialogLoginNewBinding getBindingForSmsLoginType(LoginActivity activity) {
        return activity.viewBinding;
    }

    private static TaskRequestBuilder getTaskStarter(LoginActivity activity) {
        return activity.taskStarter;
    }

    private static LoginViewModel getViewModel(LoginActivity activity) {
        return activity.viewModel;
    }

    private static DialogLoginNewBinding getBindingForPwdBack(LoginActivity activity) {
        return activity.viewBinding;
    }

    private static DialogLoginNewBinding getBindingForPwdTitle(LoginActivity activity) {
        return activity.viewBinding;
    }

    private static DialogLoginNewBinding getBindingForPwdLoginType(LoginActivity activity) {
        return activity.viewBinding;
    }

    /**
     * Order matters: the user is inserted into the database and the session before onLoginSuccess,
     * which finishes the activity.
     */
    public final void persistUser(UserData data) {
        AppDatabase.getInstance().userDao().insert(data);
        UserSession.getInstance().saveUserData(data);
        onLoginSuccess(true);
    }

    public final void startThirdLogin(int flag, ThirdLoginCenter.ThirdLoginCallback callback) {

        final LoginActivity activity = this;
        // When checkProtocolAgreed returns false, this method returns and login runs only later
        // from the listener, which also calls selectProtocol; when it returns true, login starts
        // at once below.
        if (!loginController.checkProtocolAgreed(new LoginStepListener() {

            @Override
            public void onNextStep() {
                ThirdLoginCenter.getInstance().login(activity, flag, callback);
                LoginActivity.getLoginController(activity).selectProtocol();
            }
        })) {
            return;
        }

        ThirdLoginCenter.getInstance().login(this, flag, callback);
    }

    public long lastTapTime = 0;
    public int tapCount = 0;

    /**
     * Example: seven taps each less than 300 ms apart bring tapCount to 7, which resets it and
     * calls resetToCodeStep. A gap over 300 ms clears the count first, so the current tap counts
     * as 1.
     */
    private void onTitleTapped(View view) {

        long now = System.currentTimeMillis();
        if (now - lastTapTime > 300) {
            tapCount = 0;
        }

        lastTapTime = now;
        tapCount++;
        if (tapCount >= 7) {
            tapCount = 0;
            loginController.resetToCodeStep();
        }
    }

    private void onThirdPartyLogin(int loginFrom, String authCode) {

        // An empty auth code sends no request.
        if (StringUtils.isEmpty(authCode)) {
            return;
        }
        viewModel.loginWithThirdParty(taskStarter, loginFrom, authCode);
    }

    /**
     * The right button opens the phone-bind route with the temp token; the left button and a touch
     * outside both cancel the dialog without binding.
     */
    public final void showBindPhoneDialog(String token) {

        final CommonDialog dialog = new CommonDialog(LoginActivity.this);
        dialog.setTitleText(getString(R.string.login_third_bind_phone_title))
            .setTitleTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            .setContent(getString(R.string.login_third_bind_phone_content))
            .setContentTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            .setContentColor(getResources().getColor(R.color.color_000000_50))
            .setLeftText(getString(R.string.login_third_bind_phone_cancel))
            .setRightText(getString(R.string.login_third_bind_phone))
            .setRightButtonColor(R.color.color_ff04cbcd)
            .setTouchOutsideCancelable(true)
            .setListener(new CommonDialog.DismissListener(dialog) {
                @Override
                public void onRightClick() {
                    super.onRightClick();

                    ARouter.getInstance()
                            .build("/base_core/phone_bind")
                            .withString("tempToken", token)
                            .navigation(LoginActivity.this);
                }

                @Override
                public void onLeftClick() {
                    super.onLeftClick();
                    dialog.cancel();
                }
            }).showIfActive();

    }

}
