/*
 * Opens the wallet's web screen on a page through the "webview" scheme host and checks two things
 * that a page or the share helper sets off. The first is the status-bar icon style that setWebview
 * applies from navigationBarTextStyle. The second is the not-installed toast that a TYPE_WECHAT
 * share shows. Both tests settle for 300 ms before they assert.
 */
package com.belnono.money.web;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.belnono.WalletScreens;
import com.belnono.money.web.webview.DefaultWebBridgeAPI;
import com.elvitia.search.AppScreens;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import share2.ShareManager;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The wallet's web screen, as a wallet web page drives it through the bridge (setWebview).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletWebPageTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /** White status-bar text gets light icons (no light-status-bar flag), black text dark ones. */
    @Test
    public void statusBarTextFollowsThePagesStyle() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("url", URLEncoder.encode(AppScreens.baseUrl() + "/portal/h5/gold", "UTF-8"));
        ThirdWebActivity web = (ThirdWebActivity) WalletScreens.open("webview", params);
        DefaultWebBridgeAPI bridge = (DefaultWebBridgeAPI) ((WebFragment) web.homeFragment).getWebView().getWebBridgeAPI();
        View decor = web.getWindow().getDecorView();

        bridge.setWebview(new JSONObject("{\"navigationBarTextStyle\":\"white\"}"), answer -> { });
        AppScreens.settle(300);
        // Only the light-status-bar bit is masked out of the decor view's system UI flags, so
        // other flags the screen sets cannot affect the check; 0 means the bit is cleared.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Switching to black afterwards on the same screen shows that the bit is set as well as
        // cleared, and not just left at its default.
        bridge.setWebview(new JSONObject("{\"navigationBarTextStyle\":\"black\"}"), answer -> { });
        AppScreens.settle(300);
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A WeChat share goes to the WeChat helper, which says that WeChat is missing (not QQ). */
    @Test
    public void weChatShareByTypeUsesTheWeChatHelper() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("url", URLEncoder.encode(AppScreens.baseUrl() + "/portal/h5/gold", "UTF-8"));
        ThirdWebActivity web = (ThirdWebActivity) WalletScreens.open("webview", params);

        // ShareManager is built on the web screen itself, without the bridge. The expected toast
        // is read from the wallet's string resource, so the test follows its wording.
        new ShareManager(web).shareByType(ShareManager.TYPE_WECHAT);
        AppScreens.settle(300);
        assertEquals(web.getString(com.belnono.pay.R.string.mangli_share_weixin_not_installed), ShadowToast.getTextOfLatestToast());
    }
}
