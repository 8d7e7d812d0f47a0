package com.elvitia.basecore.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;
import com.elvitia.basecore.R;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.databinding.ActivityPhoneBindBinding;

/**
 * Binds a phone number to a third-party account: the login screen opens it with the temporary
 * token of that account, and the phone code sign-in sends the token along.
 */
@Route(path = "/base_core/phone_bind")
public class PhoneBindActivity extends BaseActivity<ActivityPhoneBindBinding> {
    /**
     * Filled by ARouter from the "tempToken" extra because isRouteInjectEnabled returns true. It
     * stays null when the extra is absent.
     */
    @Autowired(name = "tempToken")
    public String tempToken;
    public LoginViewModel viewModel;
    public PhoneCodeHelper loginController;

    @Override
    public ActivityPhoneBindBinding createViewBinding() {
        return ActivityPhoneBindBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getAppViewModel(LoginViewModel.class);
        // The screen closes on the first non-null bind result. A failed bind leaves it open with
        // only a toast.
        viewModel.observeKey(this, LoginViewModel.KEY_LOGIN_FINISH, false, new LiveDataObserver<UserData>() {
            @Override
            public void onChanged(@Nullable UserData data) {
                if (data == null) return;
                finish();
            }
        });
    }

    @Override
    public void onLoadData() {
        viewBinding.layoutTitle.tvTitle.setText(R.string.bind_phone);
        viewBinding.layoutTitle.ivBack.setOnClickListener(this::onBackClick);
        loginController = new PhoneCodeHelper(viewBinding.layoutInput, viewBinding.layoutCode, null);
        loginController.bindViews(taskStarter, new PhoneCodeHelper.CodeCompleteListener() {
            @Override
            public void onCodeComplete(String phone, String code) {
                //绑定手机号
                viewModel.loginWithSmsCode(taskStarter, phone, code, tempToken);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginController != null) {
            loginController.cancelCountdown();
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
