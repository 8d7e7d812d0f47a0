/*
 * Login screen shown as a full-width sheet at the bottom of the window, with phone plus SMS code
 * login and two third-party logins. onCreate observes two LoginViewModel events. A third-party
 * result that carries a temp token opens a dialog that routes to phone binding. Any other user
 * data is saved to the database and to UserDataManager, and then onLoginResult finishes every
 * activity in the stack, posts a login event and broadcasts KEY_LOGIN_ACTION. onInitData wires the
 * phone form and the buttons, and third-party login only starts once the protocol checkbox is
 * accepted. The static helpers forward to private instance members.
 */
package com.cyvenor.basecore.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvenor.basecore.R;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.databinding.DialogLoginBinding;
import com.cyvenor.basecore.db.AppDatabase;

import l.l.a.g.ClickUtils;
import l.l.a.g.CommonDialog;
import l.l.a.g.StringUtils;
import l.l.a.n.LoginForm;
import l.l.a.n.ThirdPartyLoginHelper;
import l.l.a.n.UserDataManager;
import l.l.a.t.ViewModelProvider;
import l.l.a.v.ActivityStack;
import l.l.o.g.LiveDataObserver;
import l.l.s.PlayParams;

@Route(path = "/base_core/login")
public class LoginActivity extends BaseActivity<DialogLoginBinding> {
    public static final String DIALOG_TAG = "LoginDialog";
    public static final String LOGIN_ACTION_KEY = "KEY_LOGIN_ACTION";
    public static final String JUMP_PATH_KEY = "key_jump_path";
    public static final String JUMP_PARAM_KEY = "key_jump_param";
    public static final String LOGIN_STATUS_KEY = "login_status";
    public static final int DEFAULT_FLAG = 1;
    public static final int DEFAULT_TIMEOUT = 2 * 60;
    private LoginForm loginHelper;
    private LoginViewModel viewModel;
    private int timeout = DEFAULT_TIMEOUT;

    @Override
    public DialogLoginBinding createBinding() {
        return DialogLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        View windowView = window.getDecorView();
        // Clears the decor padding; with MATCH_PARENT width and bottom gravity the window spans
        // the screen width and sits at the bottom.
        windowView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
        viewModel = getCachedViewModel(LoginViewModel.class);

        // Third-party login result: a non-empty temp token means the account still needs a phone
        // bound, otherwise the data is a finished login.
        viewModel.observe(this, LoginViewModel.THIRD_LOGIN_EVENT_KEY, false, new LiveDataObserver<UserData>() {
            @Override
            public void onChanged(@Nullable UserData data) {
                if (data == null) return;

                String tempToken = data.getTempToken();
                if (!StringUtils.isEmpty(tempToken)) {
                    forwardJumpPath(LoginActivity.this, tempToken);
                } else {
                    forwardUserData(LoginActivity.this, data);
                }
            }
        });

        // Fired by phone code login and by phone binding; both end in the same save-and-finish
        // path.
        viewModel.observe(this, LoginViewModel.LOGIN_FINISH_EVENT_KEY, false, new LiveDataObserver<UserData>() {
            @Override
            public void onChanged(@Nullable UserData data) {
                if (data == null) return;
                forwardUserData(LoginActivity.this, data);
            }
        });
    }


    private void onLoginResult(Boolean result) {
        //登录结果页逻辑
        if (result != null && result) {
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
        }
        // Finishes every activity in the stack; the finish call below also closes this one.
        ActivityStack.getInstance().finishAllActivities();
        // Uses the class-only lookup, the same one BaseFragment.getAppViewModel uses. The value is
        // a fresh placeholder Object, so observers are notified even though it carries no data.
        new ViewModelProvider().get(LoginViewModel.class).putValue(LoginViewModel.LOGIN_EVENT_KEY, new Object());
        // The literal equals LOGIN_ACTION_KEY.
        sendBroadcast(new Intent("KEY_LOGIN_ACTION"));
        finish();
    }


    private void thirdPartyLogin(int loginType, String authCode) {
        // An empty auth code sends no request.
        if (StringUtils.isEmpty(authCode)) {
            return;
        }
        viewModel.loginByThirdParty(this.presenter, loginType, authCode);
    }


    private void saveUserAndFinish(UserData userData) {
        // Persists the user before setting it in memory. onLoginResult(true) then shows the
        // success toast.
        AppDatabase.getInstance().getUserDao().saveUser(userData);
        UserDataManager.getInstance().setUserData(userData);
        //3. 登录结果页逻辑
        onLoginResult(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared third-party helper when this screen goes away.
        ThirdPartyLoginHelper.getInstance().release();
    }

    @Override
    public void onInitData() {
        // LoginForm takes the phone and code inputs, the get-code button, the protocol checkbox
        // and text, and the login button. It calls onSubmit with the phone and code.
        loginHelper = new LoginForm(binding.etPhone, binding.etVcode, binding.tvGetVcode, binding.icProtocol, binding.tvProtocol, binding.btnLogin);
        loginHelper.bind(this.presenter, new LoginForm.OnSubmitListener() {
            @Override
            public void onSubmit(String phone, String code) {
                //登陆
                viewModel.loginByPhone(getRequestHelper(LoginActivity.this), phone, code);
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored.
                if (ClickUtils.isFastClick()) return;
                finish();
            }
        });
        // Back, clear and the backdrop view each close the screen without logging in.
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                finish();
            }
        });

        // One callback is shared by both third-party buttons and routes their auth code to
        // thirdPartyLogin.
        ThirdPartyLoginHelper.ThirdPartyCallback callback = (loginType, authCode) -> thirdPartyLogin(loginType, authCode);

        binding.ivWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                // The type (2 here, 3 below) is passed unchanged as loginType in the third-party
                // request body.
                startThirdPartyLogin(LoginActivity.this, 2, callback);
            }
        });

        binding.ivMgLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                startThirdPartyLogin(LoginActivity.this, 3, callback);
            }
        });

        binding.vClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                finish();
            }
        });
    }

    public static void forwardJumpPath(LoginActivity loginActivity, String tempToken) {
        loginActivity.showBindPhoneDialog(tempToken);
    }

    public static void forwardUserData(LoginActivity loginActivity, UserData data) {
        loginActivity.saveUserAndFinish(data);
    }

    public static PlayParams getRequestHelper(LoginActivity loginActivity) {
        return loginActivity.presenter;
    }

    public static void startThirdPartyLogin(LoginActivity loginActivity, int type, ThirdPartyLoginHelper.ThirdPartyCallback callback) {
        loginActivity.launchThirdPartyLogin(type, callback);
    }

    public static LoginViewModel getViewModel(LoginActivity loginActivity) {
        return loginActivity.viewModel;
    }

    private void launchThirdPartyLogin(int type, ThirdPartyLoginHelper.ThirdPartyCallback callback) {
        //没有勾选协议则返回
        if (!loginHelper.isProtocolAccepted()) {
            return;
        }
        ThirdPartyLoginHelper.getInstance().launch(this, type, callback);
    }

    private void showBindPhoneDialog(String tempToken) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(getString(R.string.login_third_bind_phone_title))
                .setTitleSize(1, 15.0F)
                .setContent(getString(R.string.login_third_bind_phone_content))
                .setContentSize(1, 11.0F)
                .setContentColor(getResources().getColor(R.color.color_000000_50))
                .setCancelText(getString(R.string.login_third_bind_phone_cancel))
                .setConfirmText(getString(R.string.login_third_bind_phone))
                .setDialogCancelable(true)
                .setClickListener(new CommonDialog.DialogCallback(dialog) {
                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        // Confirm opens the phone-bind route and passes the temp token as the
                        // "tempToken" extra.
                        ARouter.getInstance().build("/base_core/phone_bind")
                                .withString("tempToken", tempToken)
                                .navigation(LoginActivity.this);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        // Cancel also cancels the dialog explicitly after the base handling.
                        dialog.cancel();
                    }
                }).showDialog();
    }
}
