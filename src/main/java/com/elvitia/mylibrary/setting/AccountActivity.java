/*
 * Account-and-safety screen with avatar, nickname, intro and phone rows, two third-party binding
 * rows and a logout entry, each row opening a routed page or starting a bind flow. onLoadData
 * fills the rows from UserSession and seeds wxBound and mgBound from its relate info, where 1
 * means bound. Tapping an unbound row starts a ThirdLoginCenter login whose callback feeds
 * requestBind and then bindOauth, while a bound row asks for confirmation before unbindOauth. The
 * key_bind and key_unbind observers registered in onCreate restyle the row, write 1 or 0 back to
 * UserSession and flip the flag, so the next tap picks the opposite action.
 */
package com.elvitia.mylibrary.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.login.ThirdLoginCenter;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityAccountAndSafeBinding;
import com.elvitia.mylibrary.viewmodel.AccountActivityViewmodel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;

import app.common.CommonDialog;
import app.common.ImageLoader2;
import app.util2.StringUtils;
import app.clicks.DoubleClickUtil;

@Route(path = "/me/account")
public class AccountActivity extends BaseActivity<ActivityAccountAndSafeBinding> {

    /**
     * These type codes are shared by the login callback, the viewmodel calls and both observers.
     * In the observers, any result value other than WECHAT_BIND_TYPE (2) falls into the else
     * branch and updates the MG row.
     */
    public static final int WECHAT_BIND_TYPE = 2;
    public static final int MG_BIND_TYPE = 3;

    /**
     * Assigned in onCreate, and every later bind or unbind request from the click handlers and the
     * dialog goes through it.
     */
    public AccountActivityViewmodel viewmodel;
    /**
     * The row click handlers read these bound flags to choose between unbinding and binding.
     * onLoadData seeds them from UserSession, and the observers update them.
     */
    public boolean wxBound;
    public boolean mgBound;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewmodel = getActivityViewModel(AccountActivityViewmodel.class);
        // Bind results arrive as a type code: 2 updates the accountSettingWechat row, and anything
        // else, for example 3, updates the accountSettingMg row.
        viewmodel.observeKey(this, "key_bind", false, new LiveDataObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Integer type) {
                if (type == WECHAT_BIND_TYPE) {
                    // In the bound look, selection is cleared, because selected styling marks a
                    // row that still needs binding.
                    viewBinding.accountSettingWechat.tvBind.setText("已绑定");
                    viewBinding.accountSettingWechat.ivArrowRight.setSelected(false);
                    viewBinding.accountSettingWechat.tvBind.setSelected(false);
                    // Writing 1 into the session means a later onLoadData read of getWx() == 1
                    // shows the row as bound.
                    UserSession.getInstance().getRelateInfo().setWx(1);
                    wxBound = true;
                } else {
                    viewBinding.accountSettingMg.tvBind.setText("已绑定");
                    viewBinding.accountSettingMg.ivArrowRight.setSelected(false);
                    viewBinding.accountSettingMg.tvBind.setSelected(false);
                    UserSession.getInstance().getRelateInfo().setMg(1);
                    mgBound = true;
                }
            }
        });
        // The unbind observer mirrors the bind one: the row returns to the selected "go bind"
        // look, the session relate value is reset to 0 and the bound flag is cleared.
        viewmodel.observeKey(this, "key_unbind", false, new LiveDataObserver<Integer>() {
            @Override
            public void onChanged(@Nullable Integer type) {
                if (type == WECHAT_BIND_TYPE) {
                    viewBinding.accountSettingWechat.tvBind.setText("去绑定");
                    viewBinding.accountSettingWechat.ivArrowRight.setSelected(true);
                    viewBinding.accountSettingWechat.tvBind.setSelected(true);
                    UserSession.getInstance().getRelateInfo().setWx(0);
                    wxBound = false;
                } else {
                    viewBinding.accountSettingMg.tvBind.setText("去绑定");
                    viewBinding.accountSettingMg.ivArrowRight.setSelected(true);
                    viewBinding.accountSettingMg.tvBind.setSelected(true);
                    UserSession.getInstance().getRelateInfo().setMg(0);
                    mgBound = false;
                }
            }
        });
    }

    @Override
    public ActivityAccountAndSafeBinding createViewBinding() {
        return ActivityAccountAndSafeBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void onLoadData() {
        viewBinding.titleSettingAccount.tvTitle.setText(R.string.account_and_safe);
        viewBinding.titleSettingAccount.ivBack.setOnClickListener(this::onBackClicked);
        viewBinding.accountSettingAvatar.tvSettingTitle.setText(R.string.account_avatar);
        viewBinding.accountSettingAvatar.riv.setVisibility(View.VISIBLE);
        // Avatar and nickname are read straight from UserSession each time onLoadData runs.
        ImageLoader2.loadUrlDefault(this, UserSession.getInstance().getAvatar(), viewBinding.accountSettingAvatar.riv);
        viewBinding.accountSettingNickname.tvSettingTitle.setText(R.string.account_nickname);
        viewBinding.accountSettingNickname.tvSettingDesc.setVisibility(View.VISIBLE);
        viewBinding.accountSettingNickname.tvSettingDesc.setText(UserSession.getInstance().getNickName());

        viewBinding.accountSettingAvatar.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Taps that DoubleClickUtil reports as fast repeats are dropped, so one tap opens
                // one page; every row handler below uses the same guard.
                if (DoubleClickUtil.isFastDoubleClick())
                    return;
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main_me/editAvatar").navigation();
            }
        });
        viewBinding.accountSettingNickname.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (DoubleClickUtil.isFastDoubleClick())
                    return;
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main_me/editName").navigation();
            }
        });

        //个人介绍
        viewBinding.accountSettingIntro.tvSettingTitle.setText("简介");
        viewBinding.accountSettingIntro.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (DoubleClickUtil.isFastDoubleClick())
                    return;
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/me/intro_set").navigation();
            }
        });

        viewBinding.accountSettingPhone.tvSettingTitle.setText("手机号");
        // This row shows getMobile. CurrentPhoneActivity, reached through /me/mobile_see, can
        // reveal getOriginMobile instead.
        viewBinding.accountSettingPhone.tvSettingDesc.setText(UserSession.getInstance().getMobile());

        viewBinding.accountSettingPhone.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance().build("/me/mobile_see").navigation();
            }
        });
        // A single callback serves both binding rows: it receives a type and a code from
        // ThirdLoginCenter and forwards both to requestBind.
        ThirdLoginCenter.ThirdLoginCallback callback = (type, code) -> requestBind(type, code);
        viewBinding.accountSettingMg.ivIcon.setImageResource(R.drawable.ic_login_mango);
        viewBinding.accountSettingMg.tvSettingTitle.setText("芒果TV");
        // A getMg() value of 1 means bound, and both views get the opposite selection. For
        // example, getMg() returning 0 gives mgBound false, both views selected and the "go bind"
        // label.
        mgBound = UserSession.getInstance().getRelateInfo().getMg() == 1;
        viewBinding.accountSettingMg.ivArrowRight.setSelected(!mgBound);
        viewBinding.accountSettingMg.tvBind.setSelected(!mgBound);
        viewBinding.accountSettingMg.tvBind.setText(mgBound ? "已绑定" : "去绑定");
        viewBinding.accountSettingMg.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // A bound row asks for confirmation before unbinding, while an unbound row starts
                // the third-party login for MG_BIND_TYPE.
                if (mgBound) {
                    showUnbindConfirmDialog(MG_BIND_TYPE);
                } else {
                    ThirdLoginCenter.getInstance().login(AccountActivity.this, MG_BIND_TYPE, callback);
                }
            }
        });
        viewBinding.accountSettingWechat.ivIcon.setImageResource(R.drawable.ic_login_wx);
        viewBinding.accountSettingWechat.tvSettingTitle.setText("微信");
        viewBinding.accountSettingWechat.ivArrowRight.setSelected(UserSession.getInstance().getRelateInfo().getMg() != 1);
        // The accountSettingWechat row follows the same rule as the MG row: getWx() == 1 means
        // bound, and selection is the inverse of wxBound.
        wxBound = UserSession.getInstance().getRelateInfo().getWx() == 1;
        viewBinding.accountSettingWechat.ivArrowRight.setSelected(!wxBound);
        viewBinding.accountSettingWechat.tvBind.setSelected(!wxBound);
        viewBinding.accountSettingWechat.tvBind.setText(wxBound ? "已绑定" : "去绑定");
        viewBinding.accountSettingWechat.getRoot().setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (wxBound) {
                    showUnbindConfirmDialog(WECHAT_BIND_TYPE);
                } else {
                    ThirdLoginCenter.getInstance().login(AccountActivity.this, WECHAT_BIND_TYPE, callback);
                }
            }
        });

        viewBinding.tvLogout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Logout is handled by a web page opened through the /app/web route, with its
                // address in the web_url extra. This screen clears no session state itself.
                ARouter.getInstance()
                        .build("/app/web")
                        .withString("web_url", "https://www.portal.example/logout")
                        .navigation();
            }

        });

    }

    /**
     * A code that StringUtils.isEmpty rejects ends here without any request. Any type other than
     * MG_BIND_TYPE is sent as WECHAT_BIND_TYPE, so type 5 would become 2, and bindOauth only
     * receives 2 or 3.
     */
    private void requestBind(int type, String code) {
        if (StringUtils.isEmpty(code)) {
            return;
        }
        viewmodel.bindOauth(taskStarter, type == MG_BIND_TYPE ? MG_BIND_TYPE : WECHAT_BIND_TYPE, code);
    }

    /**
     * Only the right button sends unbindOauth for the given type, and its result later reaches the
     * key_unbind observer. The left button cancels the dialog, and touching outside is allowed to
     * cancel it too, both without a request.
     */
    public final void showUnbindConfirmDialog(final int type) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleText("解除绑定")
                .setTitleTextSize(1, 15f)
                .setContent("确认要解除与微信登录账号的绑定吗？解除后无法通过此方式登录山海")
                .setContentTextSize(1, 11f)
                .setContentColor(getResources().getColor(com.elvitia.basecore.R.color.color_000000_50))
                .setLeftText("再看看")
                .setRightText("清理")
                .setRightButtonColor(com.elvitia.basecore.R.color.color_ff04cbcd)
                .setTouchOutsideCancelable(true)
                .setListener(new CommonDialog.DismissListener(dialog) {
                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        viewmodel.unbindOauth(getTaskStarter(), type);
                    }

                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        dialog.cancel();
                    }
                })
                .showIfActive();
    }

    private void onBackClicked(View view) {
        finish();
    }
}
