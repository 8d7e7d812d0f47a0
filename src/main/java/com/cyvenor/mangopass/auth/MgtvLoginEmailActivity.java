/*
 * Runs the email-and-password login screen of an OAuth-style sign-in flow. It takes the language,
 * international flag, client id and scope from the launching intent. It wires the form so the
 * login button is enabled only when both trimmed fields are non-empty, and only sends a request
 * once the agreement checkbox is ticked; otherwise it shows a consent dialog. A successful login
 * hands the returned user bean and the same intent values to the authorization screen. An
 * event-bus signal closes this screen once authorization succeeds.
 */
package com.cyvenor.mangopass.auth;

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
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.cyvenor.mangopass.R;
import com.cyvenor.mangopass.RootActivity;
import com.cyvenor.mangopass.bean.ChannelEvent;
import com.cyvenor.mangopass.bean.MgtvLanguageCode;
import com.cyvenor.mangopass.bean.MgtvUserBean;

import java.util.HashMap;

import sdkutil.DialogUtils;
import sdkutil.LocaleUtils;
import sdkutil.CryptoUtils;
import sdkutil.PasswordCipher;

import eventbus.EventBusProvider;

import device.DeviceInfo;

import network.HttpClient;

import callback.ResponseCallback;

/**
 * 邮箱登入
 */
public class MgtvLoginEmailActivity extends RootActivity {
    public EditText accountEdit;
    public EditText codeEdit;
    public TextView loginButton;
    public ImageView closeButton;
    public ImageView hidePasswordButton;
    public ImageView agreeSelect;
    public ImageView phoneButton;
    /**
     * Decides the locale in onPreCreate, the "src" request parameter and whether the phone-login
     * button is shown; it is forwarded unchanged to every screen this one opens.
     */
    public boolean isInternational;
    /**
     * Raw "language" extra, defaulting to 0. It is kept and forwarded even when the locale is
     * forced to the CN code, and it is sent as the "abroad" request parameter.
     */
    public int language;


    /**
     * Created in initData; login results and toasts are posted through it, so those paths need
     * initData to have run first.
     */
    public MessageHandler handler;

    /**
     * Read from the intent and only passed through to the next screens; never validated here, so a
     * missing extra travels on as null.
     */
    public String clientId;
    public String scope;

    @Override
    public int getLayoutId() {
        return R.layout.login_email_layout;
    }

    /**
     * Sets the locale from the intent before initData reads any string resources. When not
     * international, the "language" extra is ignored for the locale and the CN code's value is
     * used instead.
     */
    @Override
    public void onPreCreate() {

        super.onPreCreate();
        language = getIntent().getIntExtra("language", 0);
        isInternational = getIntent().getBooleanExtra("isInternational", false);
        if (isInternational){
            LocaleUtils.setLocale(MgtvLoginEmailActivity.this, language);
        }else {
            LocaleUtils.setLocale(MgtvLoginEmailActivity.this, MgtvLanguageCode.MGTVLanguageCodeCN.getValue());
        }


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Reads the same extra with the same default as onPreCreate, so the value does not change.
        isInternational = getIntent().getBooleanExtra("isInternational", false);
        clientId = getIntent().getStringExtra("mClientId");
        scope = getIntent().getStringExtra("scope");
        // A no-argument Handler binds to the looper of the thread running initData. Runnables
        // posted to it therefore run there, whatever thread the HTTP callback arrives on.
        handler = new MessageHandler();


        initViews();

    }
    public final void initViews() {
        LinearLayout back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        accountEdit = (EditText) findViewById(R.id.account);
        codeEdit = (EditText) findViewById(R.id.code);
        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeEdit.setText("");
            }
        });

        hidePasswordButton = (ImageView) findViewById(R.id.hide);
        // The tag records the reveal state: false means masked. It starts false to match the
        // password transformation applied on the next line.
        hidePasswordButton.setTag(false);
        codeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        hidePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between masked and plain text, swapping the icon to match. The tag is
                // always a Boolean, since it is set before the listener can fire.
                if ((boolean)hidePasswordButton.getTag()) {
                    hidePasswordButton.setTag(false);
                    hidePasswordButton.setImageResource(R.mipmap.mango_pass_hide);
                    //隐藏密码
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    codeEdit.setTransformationMethod(method);
                }else {
                    hidePasswordButton.setTag(true);
                    hidePasswordButton.setImageResource(R.mipmap.mango_pass_view);

                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    codeEdit.setTransformationMethod(method);
                }
            }
        });


        // Together with the watcher on codeEdit, keeps the login button enabled only while both
        // trimmed fields are non-empty. Each watcher checks the other field before enabling.
        accountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();

                // An empty or whitespace-only account disables the button. For example, typing "
                // " trims to "" and lands here.
                if (TextUtils.isEmpty(content)){
                    loginButton.setEnabled(false);
                    loginButton.setTextColor(getResources().getColor(R.color.mango_pass_login_tx));
                }else {
                    String pwd = codeEdit.getText().toString().trim();
                    // With an empty password nothing changes. The password watcher has already
                    // disabled the button in that state.
                    if (!TextUtils.isEmpty(pwd)){
                        loginButton.setEnabled(true);
                        loginButton.setTextColor(getResources().getColor(R.color.mango_pass_white_all));

                    }
                }

            }
        });

        // Also shows the clear button only while the password has non-whitespace content. The
        // clear button calls setText(""), which re-enters this watcher and hides it again.
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString().trim();

                if (TextUtils.isEmpty(content)){
                    closeButton.setVisibility(View.GONE);
                    loginButton.setEnabled(false);
                    loginButton.setTextColor(getResources().getColor(R.color.mango_pass_login_tx));
                }else {
                    String account = accountEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(account)){
                        loginButton.setEnabled(true);
                        loginButton.setTextColor(getResources().getColor(R.color.mango_pass_white_all));

                    }
                    closeButton.setVisibility(View.VISIBLE);
                }
            }
        });

        loginButton = (TextView) findViewById(R.id.login);

        // Login proceeds only when the agreement checkbox is ticked. Otherwise the consent dialog
        // is shown and no request is made.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ((boolean) agreeSelect.getTag()){
                    String account = accountEdit.getText().toString().trim();
                    String pwd = codeEdit.getText().toString().trim();
                    // Sends the trimmed values, so leading or trailing spaces in the password are
                    // never transmitted.
                    login(account, pwd);
                }else {

                    showPrivacyDialog();
                }

            }
        });


        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getText(R.string.login));
        agreeSelect = (ImageView) findViewById(R.id.agree_select);
        // Starts unticked, so the first login tap always opens the consent dialog unless the user
        // ticks the box first.
        agreeSelect.setTag(false);
        agreeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(boolean)agreeSelect.getTag()){
                    agreeSelect.setTag(true);
                    agreeSelect.setImageResource(R.mipmap.mango_pass_selected);
                }else {
                    agreeSelect.setTag(false);
                    agreeSelect.setImageResource(R.mipmap.mango_pass_argee_unselect);
                }
            }
        });


        LinearLayout areaLayout = (LinearLayout) findViewById(R.id.area_layout);
        // The listener body is empty. Taps on the area row are consumed and do nothing.
        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // Builds the agreement line with two tappable ranges that open the privacy policy and the
        // service agreement in the in-app web screen.
        TextView tripsView = (TextView) findViewById(R.id.trips);
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(getResources().getText(R.string.protection_policies_and_service_agreements));

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MgtvLoginEmailActivity.this, MgtvNormalWebActivity.class);
                intent.putExtra("key_url", "https://app.example/protocol/zh-CHS/privacy-protection-statement.html");
                intent.putExtra("title", getResources().getText(R.string.personal_information_protection_policy));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF5F00));
                ds.setUnderlineText(true);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(MgtvLoginEmailActivity.this, MgtvNormalWebActivity.class);
                intent.putExtra("key_url", "https://app.example/protocol/zh-CHS/user.html");
                intent.putExtra("title", getResources().getText(R.string.service_agreement));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF5F00));
                ds.setUnderlineText(true);
            }
        };

        // Span ranges are chosen by text length. A 60-character string gets 10–30 for the policy
        // and 55–69 for the agreement. A 20-character string gets 2–12 and 13–19. The ranges must
        // lie inside the text, or setSpan fails.
        if (span.length() > 50){
            span.setSpan(clickableSpan1, 10, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(clickableSpan2, 55, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }else {
            span.setSpan(clickableSpan1, 2, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(clickableSpan2, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }



        tripsView.setText(span);
        // A fully transparent highlight stops a tapped link from painting a background.
        tripsView.setHighlightColor(Color.parseColor("#00000000"));
        // ClickableSpan taps are only dispatched when LinkMovementMethod is set on the TextView.
        tripsView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView phoneCodeLogin = (TextView) findViewById(R.id.phone_code_login);
        SpannableStringBuilder phoneCodeBuilder = new SpannableStringBuilder();
        phoneCodeBuilder.append(getResources().getText(R.string.account_password_login));

        // This span only styles the text. No movement method is set on phoneCodeLogin, so taps
        // reach the view's own click listener below rather than this empty onClick.
        ClickableSpan phoneCodeSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mango_pass_black_60));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        };

        phoneCodeBuilder.setSpan(phoneCodeSpan, 0, phoneCodeBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        phoneCodeLogin.setText(phoneCodeBuilder);
        phoneCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes on the same four intent values this screen received, so the next screen
                // can rebuild the same context.
                Intent intent = new Intent(MgtvLoginEmailActivity.this, MgtvLoginPasswordActivity.class);
                intent.putExtra("mClientId", clientId);
                intent.putExtra("scope", scope);
                intent.putExtra("language", language);
                intent.putExtra("isInternational", isInternational);
                startActivity(intent);
            }
        });


        phoneButton = (ImageView) findViewById(R.id.phone);
        // Only made visible for international use. Otherwise the visibility is whatever the layout
        // declares.
        if (isInternational) {
            phoneButton.setVisibility(View.VISIBLE);
        }
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MgtvLoginEmailActivity.this, MgtvLoginPhoneActivity.class);
                intent.putExtra("mClientId", clientId);
                intent.putExtra("scope", scope);
                intent.putExtra("language", language);
                intent.putExtra("isInternational", isInternational);
                startActivity(intent);
            }
        });

        // The observation is tied to this activity as lifecycle owner. An event whose channelId is
        // "authrior_success" finishes this screen, so it does not remain behind the completed
        // authorization.
        EventBusProvider.get(ChannelEvent.class).observe(this, new Observer<ChannelEvent>() {
            @Override
            public void onChanged(@Nullable ChannelEvent channelEvent) {
                if (channelEvent.channelId.equals("authrior_success")){
                    finish();
                }
            }
        });
    }

    /**
     * Builds the form parameters, signs them, and posts them to the login endpoint. The response
     * is handled asynchronously in the callback.
     */
    public void login(String account, String pwd) {

        HashMap<String, String> params = new HashMap<>();
        // "src" depends only on the international flag. The "abroad" value below carries the
        // numeric language, for example "0" when the extra was absent.
        if (isInternational){
            params.put("src", "intelmgtv");
        }else {
            params.put("src", "mgtv");
        }

        params.put("abroad", language + "");
        params.put("did", DeviceInfo.deviceId);
        params.put("osType", "android");
        params.put("platform", "aphone");
        params.put("invoker", "ft-oauth2");
        params.put("username", account);
        // The password is encrypted before it goes into the map, so both the request and the
        // signature use the encrypted form.
        params.put("password", PasswordCipher.encrypt(pwd));

        // The signature covers only invoker, username and password. The other parameters are sent
        // unsigned.
        HashMap<String, String> tmpMap = new HashMap<>();
        tmpMap.put("invoker", params.get("invoker"));
        tmpMap.put("username", params.get("username"));
        tmpMap.put("password", params.get("password"));

        String sign = CryptoUtils.signParams(tmpMap);
        // Added after signing, so "sign" is never part of its own input.
        params.put("sign", sign);

        HttpClient.getInstance().post("https://nuc.api.example/v3/Login?", params, new ResponseCallback<MgtvUserBean>() {
            @Override
            public void onSuccess(MgtvUserBean bean) {
                // Only a body code of 200 counts as success. Any other code shows the server's
                // message and keeps the user on this screen.
                if (bean.getCode() == 200){

                    // Posted through the handler so startActivity runs on the handler's thread.
                    // This screen is not finished here; it closes on the authorization event
                    // instead.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(MgtvLoginEmailActivity.this, MgtvAuthorizedLoginActivity.class);
                            intent.putExtra("bean", bean);
                            intent.putExtra("language", language);
                            intent.putExtra("mClientId", clientId);
                            intent.putExtra("scope", scope);
                            intent.putExtra("isInternational", isInternational);

                            startActivity(intent);
                        }
                    });
                }else {
                    showToast(bean.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {

                // Transport failures show one localized message. The code and errorMsg arguments
                // are not shown to the user.
                showToast(getResources().getText(R.string.network_request_failed).toString());
            }
        });
    }


    /**
     * Safe to call from any thread, because the toast is built inside a Runnable posted to the
     * handler.
     */
    public final void showToast(String content){
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MgtvLoginEmailActivity.this, content, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for consent to the policy and agreement. "Agree" only ticks the checkbox, so the user
     * must tap login again to send the request.
     */
    public final void showPrivacyDialog(){
        Dialog dialog = new Dialog(MgtvLoginEmailActivity.this, R.style.CustomDialog);
        View view = LayoutInflater.from(MgtvLoginEmailActivity.this).inflate(R.layout.protoct_dialog_layout,null);
        dialog.setContentView(view);
        TextView tripsView = (TextView) view.findViewById(R.id.trips);

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(getResources().getText(R.string.please_read_protection_policies_and_service_agreements));

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(MgtvLoginEmailActivity.this, MgtvNormalWebActivity.class);
                intent.putExtra("key_url", "https://app.example/protocol/zh-CHS/privacy-protection-statement.html");
                intent.putExtra("title", getResources().getText(R.string.personal_information_protection_policy));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF5F00));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan serviceSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(MgtvLoginEmailActivity.this, MgtvNormalWebActivity.class);
                intent.putExtra("key_url", "https://app.example/protocol/zh-CHS/user.html");
                intent.putExtra("title", getResources().getText(R.string.service_agreement));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_FF5F00));
                ds.setUnderlineText(false);
            }
        };

        // Links are added only when the localized text is exactly 23 characters: the policy gets
        // 7–15 and the agreement 18–22. Any other length leaves the text plain, with no links.
        if (span.length() == 23){
            span.setSpan(privacySpan, 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            span.setSpan(serviceSpan, 18, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        tripsView.setText(span);
        tripsView.setHighlightColor(Color.parseColor("#00000000"));
        tripsView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView agree = (TextView) view.findViewById(R.id.agree);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the same tag and icon as a manual tick, so the next login tap passes the
                // check in the login click handler.
                agreeSelect.setTag(true);
                agreeSelect.setImageResource(R.mipmap.mango_pass_selected);
                dialog.dismiss();
            }
        });
        DialogUtils.showCenterDialog(dialog, MgtvLoginEmailActivity.this, 0.8, 0.2, Gravity.CENTER);
        // Besides cancel and agree, a tap outside the dialog also dismisses it, leaving the
        // checkbox unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Adds no handling of its own. It serves only as a target for post() calls, and no messages
     * are sent to it.
     */
    public class MessageHandler extends Handler{
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    }
}
