/*
 * Builds the consent screen in code. When the user agrees, it posts the user's ticket and the
 * request details to the authorize endpoint and hands the result to AuthManager's listener. The
 * intent extras are read once in initData and kept in public fields that authorize uses later.
 * Success, cancel, back and a missing ticket each call the listener at most once and then finish.
 * A refusal from the server or a network failure keeps the screen open with a toast, so the user
 * can try again.
 */
package com.cyvenor.mangopass.auth;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.auth2.AuthManager;
import app.callback5.ResultCallback;

import callback.ResponseCallback;

import com.cyvenor.mangopass.RootActivity;
import com.cyvenor.mangopass.bean.ChannelEvent;
import com.cyvenor.mangopass.bean.MgtvBaseBean;
import com.cyvenor.mangopass.bean.MgtvUserBean;

import device.DeviceInfo;

import eventbus.EventBusProvider;

import java.io.Serializable;
import java.util.HashMap;

import network.HttpClient;

/**
 * The last login step: the signed-in user ("bean", from a login screen) agrees that the app
 * ("mClientId") may use the account for "scope". Agreeing trades the login ticket for an
 * authorization code, which goes to the listener in AuthManager; then "authrior_success" closes
 * the login screens. Cancelling tells the listener so and closes only this screen.
 */
public class MgtvAuthorizedLoginActivity extends RootActivity {
    /**
     * The endpoint that authorize posts its parameters to.
     */
    public static final String AUTHORIZE_URL = "https://auth.cyvenor.com/oauth2/authorize?";

    /**
     * These fields are filled from intent extras in initData; an extra the launching screen left
     * out gives null, 0 or false.
     */
    public MgtvUserBean userBean;
    public String clientId;
    public String scope;
    public int language;
    public boolean international;
    /**
     * Disabled while a request is in flight so a second tap cannot send a duplicate, then enabled
     * again when the answer arrives.
     */
    public Button authorizeButton;

    /** The authorization answer: data.code is the code handed to the app. */
    public static class AuthCodeBean extends MgtvBaseBean implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private String code;

            public String getCode() {
                return code;
            }
        }
    }

    @Override
    public int getLayoutId() {
        // 0 makes RootActivity skip setContentView, because initData builds the views itself.
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing bean leaves the nickname blank and makes authorize report an error rather than
        // fail on null.
        userBean = (MgtvUserBean) getIntent().getSerializableExtra("bean");
        clientId = getIntent().getStringExtra("mClientId");
        scope = getIntent().getStringExtra("scope");
        language = getIntent().getIntExtra("language", 0);
        international = getIntent().getBooleanExtra("isInternational", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 96, 48, 48);
        TextView nickname = new TextView(this);
        String name = userBean != null && userBean.getData() != null ? userBean.getData().getNickname() : "";
        nickname.setText(name);
        nickname.setTextSize(18);
        root.addView(nickname);
        TextView scopeText = new TextView(this);
        // Shows the raw client id and scope; a missing extra appears as the text null.
        scopeText.setText(clientId + " : " + scope);
        scopeText.setPadding(0, 32, 0, 64);
        root.addView(scopeText);
        authorizeButton = new Button(this);
        authorizeButton.setText("授权登录");
        authorizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorize();
            }
        });
        root.addView(authorizeButton);
        Button cancelButton = new Button(this);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        root.addView(cancelButton);
        // Sets the whole screen; RootActivity set no layout because getLayoutId returns 0.
        setContentView(root);
    }

    /** Trades the login ticket for an authorization code. */
    public void authorize() {
        String ticket = userBean != null && userBean.getData() != null ? userBean.getData().getTicket() : null;
        // Without a ticket there is nothing to exchange, so the listener gets error -2 and the
        // screen closes.
        if (ticket == null) {
            finishWithError(-2, "ticket null");
            return;
        }
        authorizeButton.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        // src picks the international variant when isInternational was set. abroad sends the
        // language number as text, so 1 becomes "1".
        params.put("src", international ? "intelmgtv" : "mgtv");
        params.put("abroad", language + "");
        params.put("did", DeviceInfo.deviceId);
        params.put("osType", "android");
        params.put("platform", "aphone");
        params.put("invoker", "ft-oauth2");
        params.put("client_id", clientId);
        params.put("scope", scope);
        params.put("response_type", "code");
        params.put("ticket", ticket);
        HttpClient.getInstance().post(AUTHORIZE_URL, params, new ResponseCallback<AuthCodeBean>() {
            @Override
            public void onSuccess(AuthCodeBean data) {
                authorizeButton.setEnabled(true);
                // The outer getCode is the answer's status and must be 200, while
                // getData().getCode() is the authorization code, which must be present.
                if (data.getCode() == 200 && data.getData() != null && data.getData().getCode() != null) {
                    ResultCallback listener = AuthManager.getInstance().getListener();
                    if (listener != null) {
                        listener.onSuccess(data.getData().getCode());
                    }
                    // The channel event closes the other login screens, and this screen finishes
                    // itself right after.
                    EventBusProvider.get(ChannelEvent.class).post(new ChannelEvent("authrior_success"));
                    finish();
                } else {
                    // A refusal shows the server's message and leaves the listener untold, so the
                    // user can try again.
                    Toast.makeText(MgtvAuthorizedLoginActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Enabled again so the user can retry after a network failure.
                authorizeButton.setEnabled(true);
                Toast.makeText(MgtvAuthorizedLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void cancel() {
        // With no listener set, cancelling just closes the screen.
        ResultCallback listener = AuthManager.getInstance().getListener();
        if (listener != null) {
            listener.onCancel();
        }
        finish();
    }

    /**
     * Reports the error to the listener if one is set, then closes the screen; authorize uses it
     * when there is no ticket.
     */
    public final void finishWithError(int code, String msg) {
        ResultCallback listener = AuthManager.getInstance().getListener();
        if (listener != null) {
            listener.onError(code, msg);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back counts as a cancel, so the listener hears onCancel. The default back handling is
        // skipped because cancel finishes the screen itself.
        cancel();
    }
}
