/*
 * Collects a verification code for an identity check and returns it to the activity that started
 * this screen. onLoadData reads the auth type from the launching intent. It shows the phone number
 * the code goes to, taken from the session or fetched from the user-info endpoint when the session
 * has none. It then attaches a VerifyCodeHelper to the code field and its send button. When the
 * field holds six characters, the code and auth type go back as the RESULT_OK result and the
 * screen closes.
 */
package com.elvitia.mylibrary.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.mainme.R;
import com.elvitia.mainme.databinding.ActivityIdentityAuthBinding;

import app.account.UserSession;
import app.account.VerifyCodeHelper;

import app.api.ApiUrls;

public class IdentityAuthActivity extends BaseActivity<ActivityIdentityAuthBinding> {

    /**
     * Starts as wechat, but onLoadData overwrites it with the oauthType extra, which is null if
     * the intent lacks that extra; the value is echoed back unchanged in the result.
     */
    public String authType = "wechat";

    @SuppressLint("SetTextI18n")
    @Override
    public void onLoadData() {
        authType = getIntent().getStringExtra("oauthType");

        viewBinding.titleSettingAccount.tvTitle.setText(R.string.identity_auth_title);
        viewBinding.titleSettingAccount.ivBack.setOnClickListener(this::onBackClicked);

        String mobile = UserSession.getInstance().getMobile();
        if(!TextUtils.isEmpty(mobile)){
            viewBinding.messageTips.setText("验证码将通过短信发送至 " + mobile);
        }else {
            // The session has no mobile, so the user profile is requested; the hint keeps its
            // layout text when the response is null or carries no mobile.
            taskStarter.request(ApiUrls.USER_INFO,new ImgoHttpParams(),new ImgoHttpCallBack<UserData>(){
                @Override
                public void onSuccess(UserData data) {
                    if(data==null){
                        return;
                    }
                    if (!TextUtils.isEmpty(data.getMobile())){
                        viewBinding.messageTips.setText("验证码将通过短信发送至 " + data.getMobile());
                    }
                }
            });
        }


        viewBinding.etVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A complete six-digit code is returned to the caller right away
                if(viewBinding.etVcode.getText().length()==6){
                    // The length check needs exactly six characters, so a longer text never
                    // triggers the return.
                    String vCode = viewBinding.etVcode.getText().toString();
                    Intent intent = new Intent();
                    intent.putExtra("vCode",vCode);
                    intent.putExtra("oauthType",authType);
                    // The caller receives vCode and oauthType; finish() delivers this result and
                    // closes the screen.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Only the code field, the send button and the request starter are passed; every other
        // argument is null.
        new VerifyCodeHelper(null, viewBinding.etVcode, viewBinding.tvGetVcode,null,null,
                null).setup(taskStarter, null);


    }




    @Override
    public ActivityIdentityAuthBinding createViewBinding() {
        return ActivityIdentityAuthBinding.inflate(LayoutInflater.from(this));
    }
    private void onBackClicked(View view) {
        finish();
    }


}
