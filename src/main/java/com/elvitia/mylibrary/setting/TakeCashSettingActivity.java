/*
 * Drives the withdrawal settings screen: it fetches account security info, shows one of three
 * identity-status labels with a web link, and shows the Alipay row either bound (nickname plus
 * unbind button) or unbound (bind button). Binding runs getAliInfoStr, then AuthHelper.startAuth
 * through AliInfoCallback and BindResultListener, then bindThird, ending in showAlipayAccount.
 * Unbinding runs the confirm dialog, then IdentityAuthActivity under request code 0x12, then
 * onActivityResult and unbindThird, ending in showUnboundState. The accountLoading flag, shared by
 * loadAccountInfo, onResume and the identity link, decides whether a resume fetches the account
 * info again.
 */
package com.elvitia.mylibrary.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityTakeCashBinding;
import com.elvitia.mylibrary.model.AccountSecurityInfo;
import com.elvitia.mylibrary.model.OauthAccount;

import java.util.List;

import app.auth.AuthHelper;
import app.auth.AuthResult;
import app.clicks.DoubleClickUtil;
import app.widget.CenterToast;
import app.widget.UnbindDialog;

@Route(path = "/me/take_cash_set")
public class TakeCashSettingActivity extends BaseActivity<ActivityTakeCashBinding> {

    /**
     * Set true by every loadAccountInfo call and cleared only when the identity-status link is
     * tapped.
     */
    public boolean accountLoading = false;

    private void onBackClicked(View clickedView) {
        finish();
    }

    private void onBindClicked(View clickedView) {
        ImgoHttpParams params = new ImgoHttpParams();
        // Fetches the string the auth helper needs; the bind flow continues in AliInfoCallback.
        taskStarter.request("https://api.example/personal/v1/getAliInfoStr", params, new AliInfoCallback(this));
    }

    private void onUnbindClicked(View clickedView) {
        showUnbindDialog();
    }

    @Override
    public void onLoadData() {
        viewBinding.titleSettingAccount.tvTitle.setText(R.string.take_cash_set);
        viewBinding.titleSettingAccount.ivBack.setOnClickListener(this::onBackClicked);
        loadAccountInfo();
        viewBinding.accountSettingPaymentAccount.tvSettingTitle.setText(R.string.account_payment_alipay);
        viewBinding.accountSettingPaymentAccount.tvSettingPaymentBindBtn.setOnClickListener(this::onBindClicked);
        viewBinding.accountSettingPaymentAccount.tvSettingPaymentUnbindBtn.setOnClickListener(this::onUnbindClicked);

        viewBinding.accountSettingAccountInfo.tvSettingTitle.setText(R.string.account_user_info);
        // All three identity-status labels start hidden; once the account info arrives,
        // updateIdentityStatus makes exactly one of them visible.
        viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusOpen.setVisibility(View.GONE);
        viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusChange.setVisibility(View.GONE);
        viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusAuth.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While accountLoading is still true, a resume does not fetch again, so in practice a
        // refetch happens only after the identity link has cleared the flag, for example when
        // returning from that web page.
        if (accountLoading) return;
        loadAccountInfo();
    }

    /**
     * The success path refreshes both the identity row and the Alipay row from one response; the
     * onResult path only resets the payment row.
     */
    public final void loadAccountInfo() {
        accountLoading = true;
        ImgoHttpParams params = new ImgoHttpParams();
        taskStarter.request("https://api.example/personal/v1/accountSecurityInfo", params, new ImgoHttpCallBack<AccountSecurityInfo>() {
            @Override
            public void onSuccess(AccountSecurityInfo data) {
                updateIdentityStatus(data);
            }

            @Override
            public void onResult(@Nullable AccountSecurityInfo resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                // Falls back to the bind layout, the same state shown when the account has no
                // Alipay entry.
                viewBinding.accountSettingPaymentAccount.tvSettingPaymentUnbindLayout.setVisibility(View.GONE);
                viewBinding.accountSettingPaymentAccount.tvSettingPaymentBindLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 身份状态
     */
    public final void updateIdentityStatus(AccountSecurityInfo data) {
        Integer   identityStatus   = data.getInformationStatus();
        // Defaults to the auth label, which the default branch leaves as the one that gets shown.
        View      statusTextView   = viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusAuth;
        String    identityJumpPath = "https://shop.example/real-name?isHideNavBar=1";
        final int STATUS_OPEN      = 1;
        final int STATUS_CHANGE    = 2;
        // Status 1 picks the open label and status 2 the change label, both linking to the
        // real-name page; any other value keeps the auth label and switches the link to the
        // withdraw-auth page. For example, status 3 hides the open and change labels, shows the
        // auth label and sends taps to the withdraw-auth URL.
        switch (identityStatus) {
            case STATUS_OPEN:
                statusTextView = viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusOpen;
                viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusAuth.setVisibility(View.GONE);
                viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusChange.setVisibility(View.GONE);
                break;
            case STATUS_CHANGE:
                statusTextView = viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusChange;
                viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusAuth.setVisibility(View.GONE);
                viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusOpen.setVisibility(View.GONE);
                break;
            default:
                viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusOpen.setVisibility(View.GONE);
                viewBinding.accountSettingAccountInfo.tvSettingIdentityStatusChange.setVisibility(View.GONE);
                identityJumpPath = "https://shop.example/withdraw-auth?isHideNavBar=1&auth_from=app";
                break;
        }
        statusTextView.setVisibility(View.VISIBLE);
        // Copied into an effectively final local because identityJumpPath is reassigned in the
        // switch, and the anonymous listener can only capture effectively final variables.
        String  finalWebUrl         = identityJumpPath;
        // Only the chosen label gets this listener. A tap ignores fast repeats, clears
        // accountLoading so the next onResume fetches again, then opens the in-app web route with
        // the URL passed as web_url.
        statusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                accountLoading = false;
                ARouter.getInstance().build("/app/web")
                        .withString("web_url", finalWebUrl)
                        .navigation();
            }
        });
        // Shows the first account whose type is alipay and returns; if none matches, the loop
        // falls through and the row goes back to the bind layout.
        List<OauthAccount> accounts = data.getOauthAccounts();
        for (OauthAccount account : accounts) {
            if ("alipay".equals(account.getOauthType())) {
                showAlipayAccount(account);
                return;
            }
        }
        viewBinding.accountSettingPaymentAccount.tvSettingPaymentUnbindLayout.setVisibility(View.GONE);
        viewBinding.accountSettingPaymentAccount.tvSettingPaymentBindLayout.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public final void showUnbindDialog() {
        // Reads the nickname from the label that showAlipayAccount filled, so the dialog names
        // whichever account is currently displayed; after showUnboundState this text is empty.
        String       accountNickname = viewBinding.accountSettingPaymentAccount.tvSettingPaymentAccountNickname.getText().toString();
        UnbindDialog dialog          = new UnbindDialog(this);
        dialog.getContentText().setText(new StringBuilder().append(accountNickname).append("账号\n解绑后将无法使用该账号收款").toString());
        dialog.setListener(new UnbindDialog.UnbindListener() {
            @Override
            public void onCancel() {
                dialog.cancel();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The unbind request is not sent here: IdentityAuthActivity is opened for alipay
                // under request code 0x12, and onActivityResult picks up its result.
                Intent intent = new Intent(TakeCashSettingActivity.this, IdentityAuthActivity.class);
                intent.putExtra("oauthType", "alipay");
                startActivityForResult(intent, 0x12);
            }
        }).showSafely();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the 0x12 request when it returns RESULT_OK; the returned oauthType and
        // vCode extras become the fields of the unbind request.
        if (requestCode == 0x12 && resultCode == RESULT_OK) {
            String oauthType = data.getStringExtra("oauthType");
            String vCode     = data.getStringExtra("vCode");
            unbindThirdAccount(oauthType, vCode);
        }
    }

    public final void unbindThirdAccount(String oauthType, String vCode) {
        HttpParams params     = new ImgoHttpParams();
        JSONObject postEntity = new JSONObject();
        // The verification code is sent as mobileCode, alongside oauthType, in a JSON body posted
        // with POST.
        postEntity.put("mobileCode", vCode);
        postEntity.put("oauthType", oauthType);
        params.setBodyJson(postEntity.toJSONString());
        params.setMethod("POST");
        taskStarter.request("https://api.example/personal/v1/unbindThird", params, new ImgoHttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                showToast(getResources().getString(R.string.unbind_success_tips));
                showUnboundState();
            }

            @Override
            public void onResult(@Nullable String resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                Log.w(tag, "failed to URL_UNBIND_THIRD: "
                        + " httpStatus:" + httpStatus
                        + " code:" + code
                        + " info:" + info
                        + " Throwable: " + throwable);
                // In this path a code of 200 still counts as a successful unbind, with the same
                // toast and row reset as onSuccess; any other code only shows the failure toast.
                if (code == 200) {
                    showToast(getResources().getString(R.string.unbind_success_tips));
                    showUnboundState();
                    return;
                }
                showToast(getResources().getString(R.string.unbind_fail_tips));
            }
        });
    }

    /**
     * Being a static nested class, it holds the activity in an explicit field, and
     * BindResultListener reaches the activity through that same field.
     */
    private static class AliInfoCallback extends ImgoHttpCallBack<String> {

        private final TakeCashSettingActivity activity;

        AliInfoCallback(final TakeCashSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String aliInfoStr) {
            // The fetched string goes straight to the auth helper, and its outcome comes back to
            // BindResultListener.
            AuthHelper.startAuth(activity, aliInfoStr, new BindResultListener(this));
        }

        @Override
        public void onResult(@Nullable String resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
            // Any call here ends the bind flow with the failure toast.
            activity.showToast(activity.getResources().getString(R.string.bind_fail_tips));
        }
    }

    //请求用户模块绑定三方信息
    public final void bindAliAccount(AuthResult authResult) {
        // Trades the auth code from the auth helper for a bound account, using a POST whose body
        // carries authCode with oauthType fixed to alipay.
        HttpParams params      = new ImgoHttpParams();
        JSONObject body        = new JSONObject();
        String     authCode    = authResult.getAuthCode();
        body.put("authCode", authCode);
        body.put("oauthType", "alipay");
        params.setBodyJson(body.toJSONString());
        params.setMethod("POST");
        taskStarter.request("https://api.example/personal/v1/bindThird", params, new ImgoHttpCallBack<OauthAccount>() {
            @Override
            public void onSuccess(OauthAccount data) {
                // The bind counts as successful only when the returned account type is alipay; any
                // other type shows the failure toast and leaves the row unchanged.
                if ("alipay".equals(data.getOauthType())) {
                    showAlipayAccount(data);
                    showToast(getResources().getString(R.string.bind_success_tips));
                    return;
                }
                showToast(getResources().getString(R.string.bind_fail_tips));
            }

            @Override
            public void onResult(@Nullable OauthAccount resultData, int httpStatus, int code, @Nullable String info, @Nullable Throwable throwable) {
                Log.e(tag, "failed to bindAliThirdToMg: Orrin "
                        + " httpStatus:" + httpStatus
                        + " code:" + code
                        + " info:" + info
                        + " Throwable: " + throwable);
                showToast(getResources().getString(R.string.bind_fail_tips));
            }
        });
    }

    // 显示支付宝账号别名
    public final void showAlipayAccount(OauthAccount account) {
        String openId        = account.getOpenId();
        int    openIdLength  = 20;
        // Cuts the openId shown as the nickname to at most 20 characters: a 28-character id shows
        // its first 20, while a 12-character id is shown whole.
        String accountNicker = openId.length() > openIdLength ? openId.substring(0, 20) : openId;
        // The nickname and the switch to the unbind layout are applied together 50 ms later,
        // through the handler from getHandler.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewBinding.accountSettingPaymentAccount.tvSettingPaymentAccountNickname.setText(accountNicker);
                viewBinding.accountSettingPaymentAccount.tvSettingPaymentBindLayout.setVisibility(View.GONE);
                viewBinding.accountSettingPaymentAccount.tvSettingPaymentUnbindLayout.setVisibility(View.VISIBLE);
            }
        }, 50);
    }

    /**
     * 显示解绑状态
     */
    public final void showUnboundState() {
        // 延迟同步刷新
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears the nickname as well, so a later showUnbindDialog would read an empty
                // name.
                viewBinding.accountSettingPaymentAccount.tvSettingPaymentAccountNickname.setText("");
                viewBinding.accountSettingPaymentAccount.tvSettingPaymentBindLayout.setVisibility(View.VISIBLE);
                viewBinding.accountSettingPaymentAccount.tvSettingPaymentUnbindLayout.setVisibility(View.GONE);
            }
        }, 50);
    }

    /**
     * Forwards the auth helper's outcome: success continues to bindAliAccount with the same
     * AuthResult, and failure shows the bind-fail toast.
     */
    private static class BindResultListener implements AuthHelper.AuthCallback {
        private final AliInfoCallback aliInfoCallback;

        BindResultListener(final AliInfoCallback aliInfoCallback) {
            this.aliInfoCallback = aliInfoCallback;
        }

        @Override
        public void onAuthSuccess(AuthResult authResult) {
            aliInfoCallback.activity.bindAliAccount(authResult);
        }

        @Override
        public void onAuthFailed(AuthResult authResult) {
            aliInfoCallback.activity.showToast(aliInfoCallback.activity.getResources().getString(R.string.bind_fail_tips));
        }
    }

    public final void showToast(String msg) {
        // Every success and failure message on this screen goes through here, shown as a
        // CenterToast for the short duration.
        final Toast toast = new CenterToast(this, msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public ActivityTakeCashBinding createViewBinding() {
        return ActivityTakeCashBinding.inflate(getLayoutInflater());
    }
}
