package com.elvitia.h5.callback;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.velrelor.json.JsonInterface;
import com.elvitia.h5.ImgoWebView;

import org.json.JSONException;
import org.json.JSONObject;

public interface ImgoWebJavascriptInterface extends JsonInterface {
    void init(ImgoWebView imgoWebView);

    void destroy();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void callback(@Nullable String callbackId, @Nullable JSONObject result);

    void callback(@Nullable String callbackId, @Nullable String result);

    void callbackNoPacking(@Nullable String callbackId, @Nullable String result);

    void showShareMenus(String option);

    void shareTo(String params);

    void invokeH5Callback();

    void handleShowShareMenusCallback(String shareUrl, int status);

    void savePicture(String url);

    void getDolphinToken(@Nullable String url);

    void getUserInfo(@Nullable String url);

    void getDeviceInfo(@Nullable String url);

    void login(String url) throws JSONException;

    void registerHandler(String url, ImgoWebView bridgeWebView);

    void appAuth(String url);

    void addCalendarEvent(String url);

    /**
     * Enables or disables the pull-down refresh gesture.
     *
     * @param jsonStr JSON string with the parameters.
     */
    void enablePullRefresh(String jsonStr);

    /**
     * Sets whether the soft input should adjust nothing.
     *
     * @param jsonStr JSON string with the parameters.
     */
    void setSoftInputAdjustNothing(String jsonStr);

    /**
     * Called when the WebView becomes active.
     */
    void handleWebViewBecomeActive();

    /**
     * Called when the WebView enters the background.
     */
    void handleWebViewEnterBackground();

    /**
     * Performs a digital payment operation.
     *
     * @param jsonStr JSON string with payment parameters.
     */
    void digitalPay(String jsonStr);

    /**
     * Performs digital authentication.
     *
     * @param jsonStr JSON string with auth parameters.
     */
    void digitalAuth(String jsonStr);

    /**
     * Refreshes a Kacha ticket.
     *
     * @param option JSON string with refresh parameters, or null.
     */
    void refreshKachaTicket(@Nullable String option);

    /**
     * Handles the permission request result from the Activity.
     *
     * @param requestCode The request code.
     * @param permissions The permissions requested.
     * @param results     The grant results.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results);

    void openBrowser(String url);
    void refreshPage(String pageUrl);
    void getLocation(String callback);
    void scanDiscern(String json);
    void deviceVibrate(String data);
    void getScreenCutoutInfo(String params);
    void closeWebView(String params);
    void logoutEvent(String type);
    void showShare(String data);
    void jumpPage(String json);
    void openWXApplet(String json);
    void cardCapture(String json);
    void phoneCasePrint(String json);
    void initMegvii(String json);

}
