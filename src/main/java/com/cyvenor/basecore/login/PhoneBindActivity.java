package com.cyvenor.basecore.login;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvenor.basecore.R;
import com.cyvenor.basecore.activity.BaseActivity;
import com.cyvenor.basecore.databinding.ActivityPhoneBindBinding;

import l.l.a.n.LoginForm;
import l.l.o.g.LiveDataObserver;
import l.l.s.PlayParams;

@Route(path = "/base_core/phone_bind")
public class PhoneBindActivity extends BaseActivity<ActivityPhoneBindBinding> {
    /**
     * Filled by ARouter from the "tempToken" extra because needsRouteInject returns true. It stays
     * null when the extra is absent.
     */
    @Autowired(name = "tempToken")
    public String tempToken;
    private LoginViewModel viewModel;


    @Override
    public ActivityPhoneBindBinding createBinding() {
        return ActivityPhoneBindBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean needsRouteInject() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getCachedViewModel(LoginViewModel.class);
        // The screen closes on the first non-null bind result. A failed bind leaves it open with
        // only a toast.
        viewModel.observe(this, LoginViewModel.LOGIN_FINISH_EVENT_KEY, false, new LiveDataObserver<UserData>() {
            @Override
            public void onChanged(@Nullable UserData data) {
                if (data == null) return;
                finish();
            }
        });
    }

    @Override
    public void onInitData() {
        binding.layoutTitle.tvTitle.setText(R.string.bind_phone);
        binding.layoutTitle.ivBack.setOnClickListener(this::onBackClick);
        // Null protocol views: this form has no protocol checkbox.
        new LoginForm(binding.etPhone, binding.etVcode, binding.tvGetVcode, null, null, binding.btnLogin).bind(this.presenter,
                new LoginForm.OnSubmitListener() {
                    @Override
                    public void onSubmit(String phone, String code) {
                        //绑定手机号
                        viewModel.bindPhone(getRequestHelper(PhoneBindActivity.this), phone, code, PhoneBindActivity.this.tempToken);
                    }
                });
    }

    private void onBackClick(View view) {
        finish();
    }

    public static PlayParams getRequestHelper(PhoneBindActivity phoneBindActivity) {
        return phoneBindActivity.presenter;
    }

    public static LoginViewModel getViewModel(PhoneBindActivity phoneBindActivity) {
        return phoneBindActivity.viewModel;
    }

}
