/*
 * Bridges an SDK login call to a sign-in screen: registerApp and the setters store the app id,
 * theme, international flag and language that login later reads. International mode always opens
 * the phone login screen. Otherwise, an installed package found by isAvailable gets a
 * custom-scheme intent carrying a built authorize URL, and a missing package or failed launch
 * opens the phone login instead. The listener is stored on AuthManager after launching.
 */
package app.auth2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import app.callback5.ResultCallback;
import app.callback5.SdkBridge;

import com.cyvenor.mangopass.auth.MgtvLoginPhoneActivity;
import com.cyvenor.mangopass.auth.MgtvWebAuthActivity;
import com.cyvenor.mangopass.bean.MGTVThemeType;

import app.auth.AuthRequest;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import sdkutil.CryptoUtils;
import sdkutil.SdkLog;
import sdkutil.UriUtils;

public class MgtvAuthHandler implements SdkBridge {
    private static final SecureRandom STATE_RANDOM = new SecureRandom();

    public String appId;//应用ID
    public int theme; //主题样式
    public boolean isInternational;//是否是国际版
    public int language;

    public MgtvAuthHandler() {
    }

    /**
     * @return true if the imgo app is installed
     */
    @Override
    public boolean isAvailable(Context context) {
        // Any exception from the check is printed and treated as not installed.
        try {
            return UriUtils.isPackageInstalled(context, "com.rallerel.imgo.activity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void login(Activity activity, AuthRequest req, ResultCallback listener) {
        // Each failed check reports code -2 to a non-null listener and returns before launching or
        // storing the listener.
        if (req == null) {
            if (listener != null) {
                listener.onError(-2, "request null");
            }
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            if (listener != null) {
                listener.onError(-2, "appId null");
            }
            return;
        }
        String scope = req.scope;
        if (TextUtils.isEmpty(scope)) {
            scope = "basic";
        }
        // 这里可以选择直接在外接内打开，也可以转调到“芒果TV”App打开
        if (isInternational) {
            launchPhoneLogin(activity, scope);
        } else {
            if (isAvailable(activity)) {
                launchWebView(activity, scope);
            } else {
                // 选择直接在外接内打开
                launchPhoneLogin(activity, scope);
            }
        }
        // 请注意，一个时刻只能有一个listener
        AuthManager.getInstance().setListener(listener);
    }

    /**
     * If encoding throws, the input comes back unencoded.
     */
    public final String encodeUrl(String url) {
        try {
            return URLEncoder.encode(url, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * With appId 123 this returns imgoauth123%3A%2F%2FauthLogin, as URLEncoder escapes the colon
     * and slashes.
     */
    public final String getRedirectUri() {
        String redirectUri = "imgoauth" + appId + "://authLogin";
        return encodeUrl(redirectUri);
    }

    /**
     * The hex part has at most 40 digits, fewer when leading ones are zero, and the CryptoUtils
     * SHA-1 digest of it follows the dot.
     */
    public final String generateState() {
        String state = new BigInteger(160, STATE_RANDOM).toString(16);
        String signature = CryptoUtils.digest("SHA-1", state.getBytes(), false);
        return state + "." + signature;
    }

    /**
     * HashMap order, not insertion order, sets the query's parameter order; redirect_uri is
     * already encoded before buildQuery runs.
     */
    public final String buildAuthUrl(String scope) {
        Map<String, String> params = new HashMap<>();
        params.put("state", generateState());
        params.put("client_id", appId);
        params.put("redirect_uri", getRedirectUri());
        params.put("scope", scope);
        params.put("from", "mglogin_" + appId);
        params.put("response_type", "code");

        String loginUrl = "https://auth.cyvenor.com/oauth2/authorize?" + UriUtils.buildQuery(params);
        SdkLog.debug("login url: " + loginUrl);
        return loginUrl;
    }

    public final void launchPhoneLogin(Activity activity, String scope) {
        // Only the dark and light values change AppCompat's process-wide night mode; other theme
        // values leave it as is.
        if (theme == MGTVThemeType.MGTVThemeTypeDark.getValue()) {
            // 深色
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (theme == MGTVThemeType.MGTVThemeTypeLight.getValue()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        Intent intent = new Intent(activity, MgtvLoginPhoneActivity.class);
        intent.putExtra("isInternational", isInternational);
        intent.putExtra("mClientId", appId);
        intent.putExtra("scope", scope);
        intent.putExtra("language", language);
        intent.putExtra("theme", theme);
        activity.startActivity(intent);
    }

    public final void launchWebView(Activity activity, String scope) {
        try {
            // Encoding the whole authorize URL again keeps it one url value inside the
            // custom-scheme URI.
            String authUri = "imgotv://webview?url=" + encodeUrl(buildAuthUrl(scope));
            Uri uri = Uri.parse(authUri);

            Intent intent = new Intent();
            intent.setData(uri);
            // A failure to resolve the intent falls back to the phone login screen.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            launchPhoneLogin(activity, scope);
        }
    }

    /**
     * Failures here are only printed: there is no phone-login fallback and no listener call.
     */
    public final void launchWebAuth(Activity activity, String scope) {
        try {
            String loginUrl = buildAuthUrl(scope);
            MgtvWebAuthActivity.start(activity, loginUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the value as the theme used by launchPhoneLogin.
     */
    @Override
    public void setTimeoutSeconds(int theme) {
        this.theme = theme;
    }

    @Override
    public void setDebugMode(boolean isInternational) {
        this.isInternational = isInternational;
    }

    @Override
    public void setRequestCode(int language) {
        this.language = language;
    }

    @Override
    public void enableLog(boolean enabled) {
        SdkLog.setEnabled(enabled);
    }

    @Override
    public void registerApp(String appId) {
        // Required before login, which rejects an empty appId; the id also fills client_id, from
        // and the redirect scheme.
        this.appId = appId;
    }
}
