/*
 * Password login screen: it reads a language code, a region flag, a client id and a scope from the
 * launching intent, sets the UI locale, wires the account and password fields, the consent
 * checkbox and links to other login screens, then posts the credentials to a login endpoint.
 * onPreCreate picks the locale, and initData reads the remaining extras, creates the handler and
 * calls initViews, whose listeners read all of those fields. Consent is kept as a Boolean tag on
 * agreeSelect. The login button either opens the consent dialog or calls login. A response code of
 * 200 opens the authorization screen, and an "authrior_success" event on the channel bus closes
 * this one.
 */
package com.cyvenor.mangopass.auth;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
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

import com.cyvenor.mangopass.R;
import com.cyvenor.mangopass.RootActivity;
import com.cyvenor.mangopass.bean.ChannelEvent;
import com.cyvenor.mangopass.bean.MgtvLanguageCode;
import com.cyvenor.mangopass.bean.MgtvUserBean;

import java.util.HashMap;

import callback.ResponseCallback;

import device.DeviceInfo;

import eventbus.EventBusProvider;

import network.HttpClient;

import sdkutil.CryptoUtils;
import sdkutil.DialogUtils;
import sdkutil.LocaleUtils;
import sdkutil.PasswordCipher;

public class MgtvLoginPasswordActivity extends RootActivity {

    /**
     * Clears the password field when tapped; the password watcher shows it only while the trimmed
     * password is non-empty.
     */
    public ImageView closeButton;
    /**
     * Its tag holds a Boolean that is true while the password is shown as plain text; the click
     * listener casts that tag, so it must be set before the first click.
     */
    public ImageView hideButton;
    public TextView loginButton;
    /**
     * Account field, limited to a numeric keyboard in initViews; the password field is bound to
     * the view with id "code".
     */
    public EditText accountInput;
    public EditText passwordInput;
    /**
     * Its tag is the consent flag. The login button reads it, the checkbox toggles it, and the
     * dialog's agree button sets it to true.
     */
    public ImageView agreeSelect;

    /**
     * Language code from the "language" extra, default 0; it sets the locale for international
     * users, is sent as the "abroad" parameter and is forwarded to every screen this one opens.
     */
    public int language;

    /**
     * Created in initData before initViews; toasts and navigation from the network callbacks are
     * posted through it, so that UI work runs on the handler's thread.
     */
    public UiHandler handler;

    /**
     * Chooses email or phone-code login for the alternative link, shows the phone button, selects
     * the "src" parameter and decides whether the extra language or a fixed code sets the locale.
     */
    public boolean isInternational;

    /**
     * Both values come from intent extras (clientId from "mClientId") and are forwarded unchanged
     * to the next login or authorization screen.
     */
    public String clientId;
    public String scope;

    /**
     * Adds no message handling of its own; it is used only to post Runnables.
     */
    public class UiHandler extends Handler {
        public UiHandler() {
            super();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Posts the toast through the handler, so it can be called from the network callbacks as well
     * as from the UI.
     */
    public final void showToast(String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MgtvLoginPasswordActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Must run after the content view is set and after isInternational, clientId and scope are
     * read, because the link text and the click listeners read them; initData calls it last.
     */
    public final void initViews() {
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        accountInput = findViewById(R.id.account);
        passwordInput = findViewById(R.id.code);
        // Number-only input for the account; the password keeps the layout's input type but is
        // masked by the transformation set below.
        accountInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText("");
            }
        });

        hideButton = findViewById(R.id.hide);
        // false means masked, matching the PasswordTransformationMethod applied on the next line.
        hideButton.setTag(false);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        hideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                boolean isHide = (boolean) hideButton.getTag();
                // Each tap flips the tag, the icon and the transformation together, so the three
                // never disagree.
                if (isHide) {
                    hideButton.setTag(false);
                    hideButton.setImageResource(R.mipmap.mango_pass_hide);
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    hideButton.setTag(true);
                    hideButton.setImageResource(R.mipmap.mango_pass_view);
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });

        // The login button is enabled only when both trimmed fields are non-empty. If either field
        // becomes blank, the button is disabled and greyed.
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: account "123" with a password of "  " trims to an empty password, so
                // this branch leaves the button unchanged instead of enabling it.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (!TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                        loginButton.setEnabled(true);
                        loginButton.setTextColor(getResources().getColor(R.color.mango_pass_white_all));
                    }
                } else {
                    loginButton.setEnabled(false);
                    loginButton.setTextColor(getResources().getColor(R.color.mango_pass_login_tx));
                }
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (!TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                        loginButton.setEnabled(true);
                        loginButton.setTextColor(getResources().getColor(R.color.mango_pass_white_all));
                    }
                    // The clear button depends only on the password, whatever the account holds.
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                    loginButton.setEnabled(false);
                    loginButton.setTextColor(getResources().getColor(R.color.mango_pass_login_tx));
                }
            }
        });

        // Assigned after the watchers that use it are registered; this works because the watchers
        // fire only on later text changes, by which time the field is set.
        loginButton = findViewById(R.id.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without consent, no request is sent and the dialog is shown. With consent, both
                // fields are sent trimmed, so leading and trailing spaces in the password are
                // dropped.
                boolean isCheck = (boolean) agreeSelect.getTag();
                if (!isCheck) {
                    showProtocolDialog();
                } else {
                    login(accountInput.getText().toString().trim(), passwordInput.getText().toString().trim());
                }
            }
        });

        TextView title = findViewById(R.id.title);
        title.setText(getResources().getText(R.string.login));

        agreeSelect = findViewById(R.id.agree_select);
        // Consent starts unchecked every time the views are set up; each tap flips the tag and
        // swaps the icon to match.
        agreeSelect.setTag(false);
        agreeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = (boolean) agreeSelect.getTag();
                if (!isCheck) {
                    agreeSelect.setTag(true);
                    agreeSelect.setImageResource(R.mipmap.mango_pass_selected);
                } else {
                    agreeSelect.setTag(false);
                    agreeSelect.setImageResource(R.mipmap.mango_pass_argee_unselect);
                }
            }
        });

        LinearLayout areaLayout = findViewById(R.id.area_layout);
        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Agreement notice with two clickable links, each opening the in-app web screen with a URL
        // and a localized title.
        TextView trips = findViewById(R.id.trips);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getResources().getText(R.string.protection_policies_and_service_agreements));
        ClickableSpan protectionPolicies = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(MgtvLoginPasswordActivity.this, MgtvNormalWebActivity.class);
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
        ClickableSpan serviceAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(MgtvLoginPasswordActivity.this, MgtvNormalWebActivity.class);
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
        // Link offsets depend on the length of the localized agreement text
        if (spannableStringBuilder.length() > 50) {
            // The offsets are fixed numbers chosen by text length alone, so editing either string
            // resource means updating them; setSpan needs each end within the text length, for
            // example 69 here and 19 below.
            spannableStringBuilder.setSpan(protectionPolicies, 10, 30, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(serviceAgreement, 55, 69, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spannableStringBuilder.setSpan(protectionPolicies, 2, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(serviceAgreement, 13, 19, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        trips.setText(spannableStringBuilder);
        // A fully transparent highlight, so tapping a link shows no background flash.
        trips.setHighlightColor(Color.parseColor("#00000000"));
        // Without LinkMovementMethod the ClickableSpans would draw but would not receive taps.
        trips.setMovementMethod(LinkMovementMethod.getInstance());

        TextView phoneCodeLogin = findViewById(R.id.phone_code_login);
        SpannableStringBuilder phoneCodeLoginSpannableStringBuilder = new SpannableStringBuilder();
        // International users get an email-login link and others a phone-code link; the view's own
        // click listener below opens the matching screen.
        if (isInternational) {
            phoneCodeLoginSpannableStringBuilder.append(getResources().getText(R.string.login_with_email));
        } else {
            phoneCodeLoginSpannableStringBuilder.append(getResources().getText(R.string.phone_code_login));
        }
        ClickableSpan phoneCodeLoginClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }


            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.mango_pass_black_60));
                ds.setUnderlineText(true);
            }
        };
        // The span covers the whole text so that all of it is drawn as an underlined link; its
        // onClick does nothing, and navigation comes from setOnClickListener.
        phoneCodeLoginSpannableStringBuilder.setSpan(phoneCodeLoginClick, 0, phoneCodeLoginSpannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        phoneCodeLogin.setText(phoneCodeLoginSpannableStringBuilder);

        phoneCodeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (isInternational) {
                    intent = new Intent(MgtvLoginPasswordActivity.this, MgtvLoginEmailActivity.class);
                } else {
                    intent = new Intent(MgtvLoginPasswordActivity.this, MgtvLoginPhoneActivity.class);
                }
                // Forwards the same four extras this screen received, so the next login screen
                // starts in the same mode.
                intent.putExtra("mClientId", clientId);
                intent.putExtra("scope", scope);
                intent.putExtra("language", language);
                intent.putExtra("isInternational", isInternational);
                startActivity(intent);
            }
        });

        phoneButton = findViewById(R.id.phone);
        // Visibility is changed only for international users; otherwise it stays as the layout
        // defines it. When tapped, it always opens phone login.
        if (isInternational){
            phoneButton.setVisibility(View.VISIBLE);
        }
        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MgtvLoginPasswordActivity.this, MgtvLoginPhoneActivity.class);
                intent.putExtra("mClientId", clientId);
                intent.putExtra("scope", scope);
                intent.putExtra("language", language);
                intent.putExtra("isInternational", isInternational);
                startActivity(intent);
            }
        });

        // Registered with this activity as owner; an "authrior_success" event closes the screen
        // once authorization completes on a later screen.
        EventBusProvider.get(ChannelEvent.class).observe(this,channelEvent -> {
            if (channelEvent.channelId.equals("authrior_success")){
                finish();
            }
        });
    }

    public ImageView phoneButton;

    @Override
    public int getLayoutId() {
        // Layout inflated by RootActivity for this screen.
        return R.layout.normal_login_password_layout;
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        // Defaults to 0 when the extra is missing.
        language = getIntent().getIntExtra("language", 0);

        isInternational = getIntent().getBooleanExtra("isInternational", false);
        // Non-international users always get the CN language code, whatever "language" holds; the
        // extra is still sent and forwarded unchanged.
        if (isInternational) {
            LocaleUtils.setLocale(this, language);
        } else {
            LocaleUtils.setLocale(this, MgtvLanguageCode.MGTVLanguageCodeCN.getValue());
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read again from the same extra, so it matches the value used in onPreCreate.
        isInternational = getIntent().getBooleanExtra("isInternational", false);

        clientId = getIntent().getStringExtra("mClientId");
        scope = getIntent().getStringExtra("scope");

        // Must exist before initViews and any showToast or login call, since those post through
        // it.
        handler = new UiHandler();

        initViews();
    }

    /**
     * Builds the form parameters, signs a subset of them, and posts them; the password is
     * encrypted by PasswordCipher before it is placed in the map.
     */
    public void login(String account, String password) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (isInternational) {
            // The src value depends only on isInternational.
            params.put("src", "intelvideoapp");
        } else {
            params.put("src", "videoapp");
        }
        // Sent as a decimal string; for example, language 0 becomes "0".
        params.put("abroad", "" + language);
        params.put("did", DeviceInfo.deviceId);
        params.put("osType", "android");
        params.put("platform", "aphone");
        params.put("invoker", "ft-oauth2");
        params.put("username", account);
        params.put("password", PasswordCipher.encrypt(password));

        // Only invoker, username and password are covered by the signature
        HashMap<String, String> tmpParams = new HashMap<String, String>();
        // Copied from params after encryption, so the signature covers the encrypted password that
        // is sent, not the plain text.
        tmpParams.put("invoker", params.get("invoker"));
        tmpParams.put("username", params.get("username"));
        tmpParams.put("password", params.get("password"));
        String sign = CryptoUtils.signParams(tmpParams);
        params.put("sign", sign);
        // The response is delivered as a MgtvUserBean; transport errors go to onFailure instead.
        HttpClient.getInstance().post("https://nuc.api.example/v3/Login?", params, new ResponseCallback<MgtvUserBean>() {
            @Override
            public void onSuccess(MgtvUserBean userBean) {
                // Only code 200 counts as success; any other code shows the server's message as a
                // toast.
                if (userBean.getCode() == 200) {
                    // Navigation is posted through the handler, and this screen stays open until
                    // the success event finishes it.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(MgtvLoginPasswordActivity.this, MgtvAuthorizedLoginActivity.class);
                            intent.putExtra("bean", userBean);
                            intent.putExtra("language", language);
                            intent.putExtra("mClientId", clientId);
                            intent.putExtra("scope", scope);
                            intent.putExtra("isInternational", isInternational);
                            startActivity(intent);
                        }
                    });
                } else {
                    showToast(userBean.getMsg());
                }
            }

            @Override
            public void onFailure(int errcode, String errmsg) {
                // errcode and errmsg are not shown; every failure displays the same localized
                // message.
                showToast(getResources().getText(R.string.network_request_failed).toString());
            }
        });
    }

    /**
     * Shown when login is tapped without consent. Agreeing only checks the box, so the user must
     * tap login again to send the request.
     */
    public final void showProtocolDialog() {
        Dialog dialog = new Dialog(this, R.style.CustomDialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.protoct_dialog_layout, null);
        dialog.setContentView(dialogView);

        TextView trips = (TextView) dialogView.findViewById(R.id.trips);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getResources().getText(R.string.please_read_protection_policies_and_service_agreements));
        ClickableSpan protectionPolicies = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(MgtvLoginPasswordActivity.this, MgtvNormalWebActivity.class);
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
        ClickableSpan serviceAgreement = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(MgtvLoginPasswordActivity.this, MgtvNormalWebActivity.class);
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
        // The links are applied only when the prompt is exactly 23 characters long; any other
        // length leaves it as plain text with no links.
        if (spannableStringBuilder.length() == 23) {
            spannableStringBuilder.setSpan(protectionPolicies, 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(serviceAgreement, 18, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        trips.setText(spannableStringBuilder);
        trips.setHighlightColor(Color.parseColor("#00000000"));
        trips.setMovementMethod(LinkMovementMethod.getInstance());

        TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        TextView agree = (TextView) dialogView.findViewById(R.id.agree);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the same tag and icon as the checkbox's checked state, so the next login
                // tap passes the consent check.
                agreeSelect.setTag(true);
                agreeSelect.setImageResource(R.mipmap.mango_pass_selected);
                dialog.dismiss();
            }
        });

        // Sizes the dialog window through DialogUtils, centred on screen.
        DialogUtils.setDialogWindow(dialog, MgtvLoginPasswordActivity.this, 0.8, 0.2, Gravity.CENTER);
        // A tap outside dismisses the dialog the same way cancel does, leaving consent unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
