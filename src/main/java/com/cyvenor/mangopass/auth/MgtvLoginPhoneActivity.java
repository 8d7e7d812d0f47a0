/*
 * Runs the phone-number login screen. The user picks an area code, asks for an SMS code, passes a
 * slider captcha when the server asks for one, then logs in with number, area code and code. Each
 * request carries the same source, device and platform fields, and its reply reaches a callback
 * that posts UI work, toasts included, to the shared CountdownHandler, which also runs the resend
 * countdown. The rToken, areaCode and areaCodes fields are written by callbacks and helper classes
 * through the static accessors, and they are read when the next request is built. Policy links
 * open a web screen, and a matching ChannelEvent closes this screen.
 */
package com.cyvenor.mangopass.auth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import callback.ResponseCallback;

import captcha.CaptchaManager;

import com.cyvenor.mangopass.R;
import com.cyvenor.mangopass.RootActivity;
import com.cyvenor.mangopass.bean.ChannelEvent;
import com.cyvenor.mangopass.bean.MgtvAreaCodeBean;
import com.cyvenor.mangopass.bean.MgtvLanguageCode;
import com.cyvenor.mangopass.bean.MgtvUserBean;
import com.cyvenor.mangopass.widght.wheelview.WheelView;

import device.DeviceInfo;

import eventbus.EventBusProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.CaptchaCallback;

import network.HttpClient;

import sdkutil.CryptoUtils;
import sdkutil.DialogUtils;
import sdkutil.LocaleUtils;

import wheel.OnWheelChangedListener;

public class MgtvLoginPhoneActivity extends RootActivity {

    public TextView gainCodeButton;
    public EditText accountInput;
    public EditText codeInput;
    /**
     * The what value of countdown tick messages; CountdownHandler ignores every other message.
     */
    public final int countdownMessage = 100001;
    /**
     * Created in initData. Network and captcha callbacks post UI work to it, and onDestroy clears
     * it.
     */
    public CountdownHandler handler;
    /**
     * Lowered by one on each tick; the button shows the remaining value until it reaches 0.
     */
    public int countdownSeconds = 10;
    /**
     * Sent as smscode in both the code request and the login. It starts at 86 and changes only
     * when an entry is chosen in the area-code dialog.
     */
    public String areaCode = "86";
    /**
     * Replaced by the area-code reply. Until that arrives it is empty, and the dialog's wheel has
     * no entries.
     */
    public List<MgtvAreaCodeBean.DataBean> areaCodes = new ArrayList<>();
    /**
     * Index in areaCodes of the current choice, used as the wheel's start position.
     */
    public int areaCodeIndex;
    public TextView areaCodeText;
    /**
     * Its tag holds a Boolean for whether the agreements were accepted. It is set to false in
     * initViews before any click reads it.
     */
    public ImageView agreeSelect;
    /**
     * Risk token from the last verified captcha. It stays empty until one succeeds and is sent as
     * rtoken on login.
     */
    public String rToken = "";
    public TextView loginButton;
    public String clientId;
    public String scope;
    public ImageView emailButton;
    /**
     * Intent extra, default 0. It is sent as abroad in every request and sets the locale only in
     * international mode.
     */
    public int language;
    /**
     * Chooses src intelmgtv or mgtv, shows the email entry and picks where the locale comes from.
     */
    public boolean international;

    @Override
    public void onPreCreate() {
        language = this.getIntent().getIntExtra("language",0);
        international = this.getIntent().getBooleanExtra("isInternational",false);
        // The locale is set before super.onPreCreate so resources loaded afterwards use it.
        // Non-international sessions always use the CN language value, whatever the extra says.
        if(international){
            LocaleUtils.setLocale(this, language);
        }else{
            LocaleUtils.setLocale(this,MgtvLanguageCode.MGTVLanguageCodeCN.getValue());
        }
        super.onPreCreate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.normal_login_phone_layout;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        clientId = this.getIntent().getStringExtra("mClientId");
        scope = this.getIntent().getStringExtra("scope");
        // The handler must exist before initViews, whose listeners and toasts post to it.
        handler = new CountdownHandler();
        initViews();
    }

    /**
     * Asks for the area-code list. A 200 reply replaces areaCodes, another code shows the server
     * message, and a failure shows the network error.
     */
    public void fetchAreaCodes(){
        HashMap<String,String> params = new HashMap<>();
        if(international){
            params.put("src","intelmgtv");
        }else{
            params.put("src","mgtv");
        }
        params.put("abroad",language + "");
        params.put("did", DeviceInfo.deviceId);
        params.put("osType","android");
        params.put("platform","aphone");
        params.put("invoker","ft-oauth2");
        HttpClient.getInstance().post("https://api.passport.example/v1/GetSmsAreaCode?",params,new ResponseCallback<MgtvAreaCodeBean>() {
            @Override
            public void onSuccess(MgtvAreaCodeBean data) {
                if(data.getCode() == 200){
                    setAreaCodes(MgtvLoginPhoneActivity.this,data.getData());
                }else{
                    showToast(MgtvLoginPhoneActivity.this,data.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String Msg) {
                showToast(MgtvLoginPhoneActivity.this,getResources().getText(R.string.network_request_failed).toString());
            }
        });
    }

    /**
     * Asks the server to text a code. The gain-code button calls it first with an empty token,
     * suid and reqId. The captcha listener calls it again with the captcha's values. The same map
     * goes to GainCodeCallback, which reads mobile, did and abroad back from it.
     */
    public void requestSmsCode(String account,String rToken,String suid,String reqId){
        HashMap<String,String> params = new HashMap<>();
        if(international){
            params.put("src","intelmgtv");
        }else{
            params.put("src","mgtv");
        }
        params.put("abroad",language + "");
        params.put("did", DeviceInfo.deviceId);
        params.put("osType","android");
        params.put("platform","aphone");
        params.put("invoker","ft-oauth2");
        params.put("mobile",account);
        params.put("operation","mobilecodelogin");
        // the server's "smscode" field carries the area code
        params.put("smscode",areaCode);
        params.put("reqTime",System.currentTimeMillis() + "");
        // Risk fields are sent only on the retry after a captcha, so an empty token sends none of
        // them.
        if(!TextUtils.isEmpty(rToken)){
            params.put("riskToken",rToken);
            params.put("suid",suid);
            params.put("reqId",reqId);
        }
        // Only invoker, mobile, operation and reqTime are signed, taken from the map already
        // filled so the signature matches the values sent. The area code and risk fields are
        // outside it.
        HashMap mapForSign = new HashMap<>();
        mapForSign.put("invoker",params.get("invoker"));
        mapForSign.put("mobile",params.get("mobile"));
        mapForSign.put("operation",params.get("operation"));
        mapForSign.put("reqTime",params.get("reqTime"));
        params.put("sign", CryptoUtils.signParams(mapForSign));
        HttpClient.getInstance().get("https://api.passport.example/v4/GetMobileCode?",params,new GainCodeCallback(this,params));
    }

    /**
     * Lists the area-code names in a wheel dialog at the bottom of the screen and commits the
     * entry the user picks.
     */
    public final void showAreaCodeDialog(){
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.area_code_dialog_layout, null);
        dialog.setContentView(contentView);
        WheelView wheelView = contentView.findViewById(R.id.wheel_view);
        List<String> contentList = new ArrayList<>();
        // The loop does not stop at a match, so if several entries match, the last one sets the
        // start position.
        for (int i = 0; i < areaCodes.size(); i++) {
            contentList.add(areaCodes.get(i).getName());
            // Each time the dialog opens, the position follows the current areaCode, or the "+86"
            // entry while the default is in use. If no entry matches, the previous areaCodeIndex is
            // kept, which is 0 at first.
            if(areaCode.equals(areaCodes.get(i).getSmsCode())
                    || ("86".equals(areaCode) && areaCodes.get(i).getShort_name().equals("+86"))){
                areaCodeIndex = i;
            }
        }
        wheelView.setData(contentList);
        wheelView.setDefaultPosition(areaCodeIndex);
        wheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onScrolling(WheelView picker, int rollingDistance) {
            }

            @Override
            public void onScrollingStarted(WheelView picker, int startValue) {

            }

            @Override
            public void onScrollingFinished(WheelView picker) {
            }

            @Override
            public void onChanged(WheelView picker, int selectedIndex) {
                // The first change the wheel reports commits the choice. It updates the index, the
                // sms code used by later requests and the short-name label, then closes the
                // dialog.
                areaCodeIndex = selectedIndex;
                areaCode = areaCodes.get(selectedIndex).getSmsCode();
                areaCodeText.setText(areaCodes.get(selectedIndex).getShort_name());
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.cinema_selections_dialog_Animation);
        DialogUtils.showDialog(dialog, this,1, 0.3, Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Shown when login is tapped before the agreement box is ticked. Agree ticks the box and
     * closes the dialog but does not log in, so the user must tap login again.
     */
    public final void showAgreementDialog(){
        final Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.protoct_dialog_layout, null);
        dialog.setContentView(contentView);
        TextView trips = contentView.findViewById(R.id.trips);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(getResources().getText(R.string.please_read_protection_policies_and_service_agreements));
        ClickableSpan privacyConfirm = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MgtvLoginPhoneActivity.this,MgtvNormalWebActivity.class);
                intent.putExtra("key_url","https://app.passport.example/protocol/zh-CHS/privacy-protection-statement.html");
                intent.putExtra("title",getResources().getText(R.string.personal_information_protection_policy));
                MgtvLoginPhoneActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF5F00));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan userConfirm = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MgtvLoginPhoneActivity.this,MgtvNormalWebActivity.class);
                intent.putExtra("key_url","https://app.passport.example/protocol/zh-CHS/user.html");
                intent.putExtra("title",getResources().getText(R.string.service_agreement));
                MgtvLoginPhoneActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF5F00));
                ds.setUnderlineText(false);
            }
        };
        // link ranges only fit the text of the expected length
        if(spanStr.length() == 23){
            // For a 23-character text, characters 7 to 14 link to the privacy page and 18 to 21 to
            // the user agreement. Any other length leaves the text without links.
            spanStr.setSpan(privacyConfirm,7,15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(userConfirm,18,22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        trips.setText(spanStr);
        // A transparent highlight hides the tap flash, and LinkMovementMethod is what makes the
        // spans respond to taps.
        trips.setHighlightColor(Color.parseColor("#00000000"));
        trips.setMovementMethod(LinkMovementMethod.getInstance());
        TextView cancel = contentView.findViewById(R.id.cancel);
        TextView agree = contentView.findViewById(R.id.agree);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeSelect.setTag(true);
                agreeSelect.setImageResource(R.mipmap.mango_pass_selected);
                dialog.dismiss();
            }
        });
        DialogUtils.showDialog(dialog, this,0.8, 0.2, Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Runs once from initData. It wires every view and listener, builds the link texts, starts the
     * area-code fetch and subscribes to the close event.
     */
    public final void initViews(){
        // This callback only closes the captcha when it reports success; the token itself arrives
        // through GainCodeCaptchaListener.onVerify.
        CaptchaManager.getInstance().setCallback(new CaptchaCallback() {
            @Override
            public void onSuccess() {
                CaptchaManager.getInstance().close(MgtvLoginPhoneActivity.this);
            }
        });
        gainCodeButton = findViewById(R.id.gain_code);
        areaCodeText = findViewById(R.id.area_code_tv);
        accountInput = findViewById(R.id.account);
        codeInput = findViewById(R.id.code);
        gainCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-blank number starts a request, and this first request carries no risk
                // fields.
                if(!TextUtils.isEmpty(accountInput.getText().toString().trim())){
                    requestSmsCode(accountInput.getText().toString().trim(),"" ,"","");
                }else{
                    Toast.makeText(MgtvLoginPhoneActivity.this,getResources().getText(R.string.mobile_phone_number_cannot_be_empty),Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               MgtvLoginPhoneActivity.this.finish();
            }
        });
        TextView passwordLoginButton = findViewById(R.id.account_password_login);
        passwordLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MgtvLoginPhoneActivity.this,MgtvLoginPasswordActivity.class);
                intent.putExtra("mClientId",clientId);
                intent.putExtra("scope",scope);
                intent.putExtra("language",language);
                intent.putExtra("isInternational",international);
                MgtvLoginPhoneActivity.this.startActivity(intent);
            }
        });
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button is enabled only when both fields are non-blank. Clearing either
                // field disables it, while typing into one while the other is empty leaves its
                // state unchanged.
                if(!TextUtils.isEmpty(s.toString().trim())){
                    if(!TextUtils.isEmpty(codeInput.getText().toString().trim())){
                        loginButton.setEnabled(true);
                        loginButton.setTextColor(getResources().getColor(R.color.mango_pass_white_all));
                    }
                }else{
                    loginButton.setEnabled(false);
                    loginButton.setTextColor(getResources().getColor(R.color.mango_pass_login_tx));
                }
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the account watcher with the two fields swapped.
                if(!TextUtils.isEmpty(s.toString().trim())){
                    if(!TextUtils.isEmpty(accountInput.getText().toString().trim())){
                        loginButton.setEnabled(true);
                        loginButton.setTextColor(getResources().getColor(R.color.mango_pass_white_all));
                    }
                }else{
                    loginButton.setEnabled(false);
                    loginButton.setTextColor(getResources().getColor(R.color.mango_pass_login_tx));
                }
            }
        });
        loginButton = findViewById(R.id.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked box opens the agreement dialog instead of logging in.
                if(!(boolean) agreeSelect.getTag()){
                    showAgreementDialog();
                }else{
                    loginWithSmsCode(accountInput.getText().toString().trim(),areaCode,codeInput.getText().toString().trim());
                }
            }
        });
        TextView title = findViewById(R.id.title);
        title.setText(getResources().getText(R.string.login));
        agreeSelect = findViewById(R.id.agree_select);
        agreeSelect.setTag(false);
        agreeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the Boolean tag and swaps the tick image to match.
                if(!(boolean)agreeSelect.getTag()){
                    agreeSelect.setTag(true);
                    agreeSelect.setImageResource(R.mipmap.mango_pass_selected);
                }else{
                    agreeSelect.setTag(false);
                    agreeSelect.setImageResource(R.mipmap.mango_pass_argee_unselect);
                }
            }
        });
        LinearLayout areaCodeLayout = findViewById(R.id.area_layout);
        areaCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaCodeDialog();
            }
        });
        TextView trips = findViewById(R.id.trips);
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(getResources().getText(R.string.protection_policies_and_service_agreements));
        ClickableSpan privacyConfirm = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MgtvLoginPhoneActivity.this,MgtvNormalWebActivity.class);
                intent.putExtra("key_url","https://app.passport.example/protocol/zh-CHS/privacy-protection-statement.html");
                intent.putExtra("title",getResources().getText(R.string.personal_information_protection_policy));
                MgtvLoginPhoneActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF5F00));
                ds.setUnderlineText(true);
            }
        };
        ClickableSpan userConfirm = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MgtvLoginPhoneActivity.this,MgtvNormalWebActivity.class);
                intent.putExtra("key_url","https://app.passport.example/protocol/zh-CHS/user.html");
                intent.putExtra("title",getResources().getText(R.string.service_agreement));
                MgtvLoginPhoneActivity.this.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF5F00));
                ds.setUnderlineText(true);
            }
        };
        // longer text is the translated version with other link positions
        if(spanStr.length() > 50){
            // Long text links characters 10 to 29 to privacy and 55 to 68 to the user agreement.
            // Shorter text uses 2 to 11 and 13 to 18.
            spanStr.setSpan(privacyConfirm,10,30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(userConfirm,55,69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else{
            spanStr.setSpan(privacyConfirm,2,12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(userConfirm,13,19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        trips.setText(spanStr);
        trips.setHighlightColor(Color.parseColor("#00000000"));
        trips.setMovementMethod(LinkMovementMethod.getInstance());
        // Same view as passwordLoginButton, so the listener set below replaces the earlier one. No
        // movement method is set here, so the span only colours and underlines the text.
        TextView passwordLogin = findViewById(R.id.account_password_login);
        SpannableStringBuilder spanlSb = new SpannableStringBuilder();
        spanlSb.append(getResources().getText(R.string.account_password_login));
        ClickableSpan loginConfirm = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mango_pass_black_60));
                ds.setUnderlineText(true);
            }
        };
        spanlSb.setSpan(loginConfirm,0,spanlSb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        passwordLogin.setText(spanlSb);
        passwordLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MgtvLoginPhoneActivity.this,MgtvLoginPasswordActivity.class);
                intent.putExtra("mClientId",clientId);
                intent.putExtra("scope",scope);
                intent.putExtra("language",language);
                intent.putExtra("isInternational",international);
                MgtvLoginPhoneActivity.this.startActivity(intent);
            }
        });
        emailButton = findViewById(R.id.email);
        // Outside international mode the email button keeps the visibility set in the layout.
        if(international){
            emailButton.setVisibility(View.VISIBLE);
        }
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MgtvLoginPhoneActivity.this,MgtvLoginEmailActivity.class);
                intent.putExtra("mClientId",clientId);
                intent.putExtra("scope",scope);
                intent.putExtra("language",language);
                intent.putExtra("isInternational",international);
                MgtvLoginPhoneActivity.this.startActivity(intent);
            }
        });
        fetchAreaCodes();
        // Observed with this activity as lifecycle owner. An event whose channel id is
        // authrior_success finishes the screen.
        EventBusProvider.get(ChannelEvent.class).observe(this, new Observer<ChannelEvent>() {
            @Override
            @SuppressLint("LongLogTag")
            public void onChanged(@Nullable ChannelEvent channelEvent) {
                if(channelEvent.channelId.equals("authrior_success")){
                    MgtvLoginPhoneActivity.this.finish();
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that builds it in initData. Each countdown message lowers
     * countdownSeconds and, while the value stays above 0, shows it and schedules the next tick
     * one second later. Example: starting at 10, the ticks show 9s, 8s and so on down to 1s. The
     * tenth tick brings it to 0 and restores the obtain-code label in orange.
     */
    public class CountdownHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == countdownMessage){
                countdownSeconds -- ;
                if(countdownSeconds > 0){
                    gainCodeButton.setText(countdownSeconds + "s");
                    gainCodeButton.setTextColor(getResources().getColor(R.color.mango_pass_login_tx));
                    getHandler(MgtvLoginPhoneActivity.this).sendEmptyMessageDelayed(countdownMessage,1000l);
                }else{
                    gainCodeButton.setText(getResources().getText(R.string.obtain_verification_code));
                    gainCodeButton.setTextColor(getResources().getColor(R.color.color_FF5F00));
                }
            }
        }
    }

    /**
     * Logs in with number, area code and code, plus the stored rToken, which is empty if no
     * captcha was verified. A 200 reply opens the authorization screen with the user bean and the
     * client, scope and language extras. Other codes show the server message.
     */
    public void loginWithSmsCode(String account,String areaCode,String smsCode){
        HashMap<String,String> params = new HashMap<>();
        if(international){
            params.put("src","intelmgtv");
        }else{
            params.put("src","mgtv");
        }
        params.put("abroad",language + "");
        params.put("did", DeviceInfo.deviceId);
        params.put("osType","android");
        params.put("platform","aphone");
        params.put("invoker","ft-oauth2");
        params.put("mobile",account);
        // "mobilecode" is the verification code, "smscode" the area code
        params.put("mobilecode",smsCode);
        params.put("smscode",areaCode);
        params.put("rtoken",rToken);
        Log.i("ssssss","test");
        HttpClient.getInstance().post("https://api.passport.example/MobileCodeLogin?",params,new ResponseCallback<MgtvUserBean>() {
            @Override
            public void onSuccess(MgtvUserBean data) {
                if(data.getCode() == 200){
                    // Posted to the handler so the next screen is started on the handler's thread.
                    getHandler(MgtvLoginPhoneActivity.this).post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(MgtvLoginPhoneActivity.this,MgtvAuthorizedLoginActivity.class);
                            intent.putExtra("bean",data);
                            intent.putExtra("mClientId",clientId);
                            intent.putExtra("scope",scope);
                            intent.putExtra("language",language);
                            intent.putExtra("isInternational",international);
                            MgtvLoginPhoneActivity.this.startActivity(intent);
                        }
                    });
                }else{
                    showToast(MgtvLoginPhoneActivity.this,data.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String Msg) {
                Log.i("ssssss","test");
                showToast(MgtvLoginPhoneActivity.this,getResources().getText(R.string.network_request_failed).toString());
            }
        });
    }

    /**
     * Static accessors let the callback classes in this package read and write this activity's
     * fields. setRToken and setAreaCodes return the value they store.
     */
    public static String setRToken(MgtvLoginPhoneActivity activity, String rToken) {
        activity.rToken = rToken;
        return rToken;
    }

    public static void showToast(MgtvLoginPhoneActivity activity, String msg) {
        activity.showToastMessage(msg);
    }

    /**
     * Swaps the list reference, and the dialog reads the new list the next time it opens.
     */
    public static List setAreaCodes(MgtvLoginPhoneActivity activity, List areaCodes) {
        activity.areaCodes = areaCodes;
        return areaCodes;
    }

    public static CountdownHandler getHandler(MgtvLoginPhoneActivity activity) {
        return activity.handler;
    }

    public static TextView getGainCodeButton(MgtvLoginPhoneActivity activity) {
        return activity.gainCodeButton;
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and any posted toasts or navigation so none of them run
        // after the screen is destroyed.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Network and captcha callbacks call this. The toast is posted to the handler so it is shown
     * on the handler's looper thread.
     */
    public final void showToastMessage(String msg){
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MgtvLoginPhoneActivity.this,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }
}
