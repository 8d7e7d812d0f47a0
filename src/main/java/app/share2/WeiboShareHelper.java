/*
 * Wraps the Weibo SDK. The constructor registers an IWBAPI with an AuthInfo built from the
 * configured app key, a fixed redirect URL and scope "all". share then sends a message through the
 * Weibo app or the web page. handleResultIntent passes a returned intent to the SDK, which reports
 * to the given WbShareCallback.
 */
package app.share2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.sina.weibo.sdk.share.WbShareCallback;

import app.util.AppConfig;
import app.util.Logger;

public class WeiboShareHelper {

    public static final String TAG = "a";
    private static final int REQUEST_CODE = 0xD233;

    private Context context;
    /**
     * Becomes true only after a successful registration, and share throws while it is false.
     */
    private boolean registered = false;
    private IWBAPI wbApi;

    public WeiboShareHelper(Activity activity) {
        this.context = activity;
        registerApp(activity);
    }

    private void registerApp(Activity activity) {
        // Guards against registering a second IWBAPI.
        if (wbApi != null) {
            Logger.log(TAG, "createWBAPI() mWBAPI is exist !!!");
            return;
        }
        // A null or finishing activity skips registration, leaving wbApi null and registered
        // false.
        if (activity == null || activity.isFinishing()) {
            Logger.log(TAG, "createWBAPI() act == null !!!");
            return;
        }
        // 创建AuthInfo
        AuthInfo authInfo = new AuthInfo(activity, AppConfig.getValue("weibo.apk.key"),
                "https://api.weibo.com/oauth2/default.html", "all");
        wbApi = WBAPIFactory.createWBAPI(activity);
        wbApi.registerApp(activity, authInfo);
        wbApi.setLoggerEnable(false);
        registered = true;
    }

    public void handleResultIntent(@Nullable Intent intent, WbShareCallback callback) {
        if(wbApi != null) {
            wbApi.doResultIntent(intent, callback);
        }
    }

    public void share(Activity activity, WeiboMultiMessage message, boolean showToastIfUninstalled) {
        if (!registered) {
            throw new RuntimeException("please call WbShareHandler.registerApp(),before use share function");
        }
        // There are three outcomes. With the flag true and the app missing, nothing happens. With
        // the flag true or the app installed, the message goes to the app. With the app missing
        // and the flag false, it goes to the web page.
        if (!isWeiboAppInstalled() && showToastIfUninstalled) {

        } else {
            if (showToastIfUninstalled || isWeiboAppInstalled()) {
                shareToWeiboApp(activity, message);
            } else {
                shareToWebPage(activity, message);
            }
        }
    }

    private void shareToWeiboApp(Activity activity, WeiboMultiMessage message) {
        if (wbApi != null) {
            // The last argument of shareMessage is the only difference between this method and
            // shareToWebPage.
            wbApi.shareMessage(activity, message, true);
        }
    }

    private void shareToWebPage(Activity activity, WeiboMultiMessage message) {
        if (wbApi != null) {
            wbApi.shareMessage(activity, message, false);
        }
    }

    public boolean isWeiboAppInstalled() {
        // Returns false whenever registration did not happen.
        return wbApi != null && wbApi.isWBAppInstalled();
    }

}
