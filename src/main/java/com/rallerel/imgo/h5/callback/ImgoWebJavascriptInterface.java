/*
 * Declares what a JavaScript-facing helper offers to H5 pages. These are page actions such as
 * refresh, share, login, logout, payment, scanning, vibration and browser or page jumps, most
 * taking a JSON string or a callback from the page. It also relays activity results, permission
 * results, the web view becoming active, and teardown. init and registerHandler tie an
 * implementation to an ImgoWebView.
 */
package com.rallerel.imgo.h5.callback;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.rallerel.imgo.h5.ImgoWebView;
import com.velrelor.json.JsonInterface;

import org.json.JSONException;
import org.json.JSONObject;

public interface ImgoWebJavascriptInterface extends JsonInterface {
    void refreshPage(String json);
    void showShareMenus(String json);
    void getUserInfo(@Nullable String callback);
    void getDeviceInfo(@Nullable String callbackId);
    void scanDiscern(String json);

    void setSoftInputAdjustNothing(String json);

    void callback(@Nullable final String what, @Nullable final String content);
    void callbackNoPacking(@Nullable final String what, @Nullable final String content);
    void callback(@Nullable final String what, @Nullable final JSONObject content);

    void shareTo(String json);
    void closeWebView(String json);
    void handleActivityResult(int requestCode, int resultCode, Intent data);
    void handleWebViewBecomeActive();
    /**
     * login is the only method here declared to throw JSONException, so its callers must handle or
     * declare it.
     */
    void login(String json) throws JSONException;
    void logoutEvent(String json);
    void invokeH5Callback();
    void showShare(String json);
    void openBrowser(String url);
    void mgoPay(String json);
    void initMegvii(String callback);
    void jumpPage(String url);
    void deviceVibrate(String callback);
    void handleShowShareMenusCallback(String callback, int code);
    void registerHandler(String handlerName, ImgoWebView webView);
    void savePicture(String callback);
    void init(ImgoWebView imgoWebView);
    void pullRefresh(String callback);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    void destroy();

}
