package com.belnono.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.GridView;

import com.belnono.WalletScreens;
import com.belnono.money.web.ThirdWebActivity;
import com.belnono.money.web.WebFragment;
import com.belnono.money.web.webview.DefaultWebBridgeAPI;
import com.belnono.pay.activity.PayCashActivity;
import com.elvitia.search.AppScreens;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A withdrawal, asked for by a wallet web page through the bridge's native call as the page asks
 * for it: the cash screen opens for the amount and shows what arrives and the fee that the server
 * charges for it; the SMS code typed on its keyboard is then refused by the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawScreenTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    @Test
    public void withdrawalShowsItsFeeAndIsRefused() throws Exception {
        Map<String, String> page = new HashMap<>();
        page.put("url", URLEncoder.encode(AppScreens.baseUrl() + "/portal/h5/gold", "UTF-8"));
        ThirdWebActivity web = (ThirdWebActivity) WalletScreens.open("webview", page);

        JSONObject call = new JSONObject("{\"method\":\"money\",\"callId\":\"w1\",\"params\":"
                + "{\"amount\":\"10000\",\"accountType\":\"1\",\"bankCardNo\":\"6225880012345678\"}}");
        DefaultWebBridgeAPI bridge = (DefaultWebBridgeAPI) ((WebFragment) web.homeFragment).getWebView().getWebBridgeAPI();
        bridge.callAppNativeMethod(call, answer -> { });
        AppScreens.settle(300);
        Activity cash = WalletScreens.next();
        assertEquals(PayCashActivity.class, cash.getClass());
        AppScreens.settle(1500);
        List<String> texts = AppScreens.texts(cash);
        assertTrue(texts.toString(), texts.contains("¥ 99.40"));
        assertTrue(texts.toString(), texts.contains("¥ 0.60元"));

        // Going on asks for the SMS code on the keyboard; the server refuses the withdrawal.
        cash.findViewById(R.id.btn_start).performClick();
        AppScreens.settle(1000);
        Activity input = WalletScreens.next();
        GridView keys = input.findViewById(R.id.gv_keybord);
        for (int key = 0; key < 6; key++) {
            keys.performItemClick(keys.getChildAt(key), key, key);
        }
        AppScreens.settle(1500);
        assertEquals("提现未完成", ShadowToast.getTextOfLatestToast());
    }
}
