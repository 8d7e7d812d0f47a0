/*
 * Opens the order screen through SchemeManager, as the wallet does. Each test starts the wallet
 * with MangLiManager on the test's application, passes a scheme or web address carrying the prepay
 * id and the app id, and resolves the intent the jump started against the package manager to
 * PayOrderActivity. openOrder then builds the screen and waits 2.5 seconds before its texts are
 * read. The tests cover the amount shown, a config host that has a path, a web address that opens
 * the same screen, and the user-cancel result that closing sends to the PayManager listener.
 */
package com.belnono.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import com.belnono.MangLiManager;
import com.belnono.base.lib.utils.ProcessUtils;
import com.belnono.common.config.SchemeManager;
import com.belnono.money.config.api.ConfigApiManager;
import com.belnono.money.config.api.bean.ConfigBean;
import com.belnono.openapi.PayReq;
import com.belnono.openapi.PayResp;
import com.belnono.pay.activity.PayOrderActivity;
import com.elvitia.search.AppScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config3.AppConfigManager;
import openapi.PayManager;

/**
 * The wallet's order screen, opened from the "order" scheme URL as the wallet opens it: it shows
 * the order's amount from the server, and closing it unpaid reports the order as not paid. The
 * wallet starts as its own SDK does (MangLiManager), on a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayOrderScreenTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /**
     * Each step asserts rather than returning null: jumpToActivity must accept the URL, the
     * started intent must resolve, and the resolved class must be PayOrderActivity. The wallet is
     * initialised on every call, so it works on the current test's application.
     */
    private static Activity openOrder(String prepayId) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MangLiManager.getInstance().init(app, ProcessUtils.getCurrentProcessName(app));
        Map<String, String> params = new HashMap<>();
        // The prepay id and the app id travel as query parameters of the scheme URL, under the
        // _mlapi_payreq_ keys.
        params.put("_mlapi_payreq_prepayid", prepayId);
        params.put("_mlapi_payreq_appid", "kltb");
        assertTrue(SchemeManager.getInstance().jumpToActivity(app,
                SchemeManager.getInstance().generatingSchemeUrl("order", "", params)));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager checks that the manifest maps the intent to a
        // screen; when nothing answers, the assertion message prints the intent.
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen answers " + intent, target);
        assertEquals(PayOrderActivity.class.getName(), target.activityInfo.name);
        Activity screen = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        AppScreens.settle(2500);
        return screen;
    }

    @Test
    public void orderShowsItsAmount() throws Exception {
        Activity screen = openOrder("P20240001");
        List<String> texts = AppScreens.texts(screen);
        // The amount may be shown with or without the trailing 元 unit, so either text passes; the
        // whole text list is the failure message.
        assertTrue(texts.toString(), texts.contains("128.00") || texts.contains("128.00元"));
        assertTrue(texts.toString(), texts.contains("山海藏品数字典藏"));
    }

    /** With the remote config on, a config host that has a path of its own still serves the order. */
    @Test
    public void orderShowsItsAmountWhenTheConfigHostHasAPath() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MangLiManager.getInstance().init(app, ProcessUtils.getCurrentProcessName(app));
        // The host list is changed in place: its first entry is replaced by a host that has a
        // path, and the finally puts the original back for the tests that follow.
        List<String> hosts = ConfigApiManager.BuildTypeApi().getConfigHostList();
        String main = hosts.get(0);
        ConfigBean config = new ConfigBean();
        config.setHost(new ConfigBean.HostBean());
        // The same host goes into the remote config bean's default URLs, so both the build-type
        // list and the remote config point at the host with the path.
        config.getHost().getDefaultUrl().add("https://api.corp.example/gateway");
        hosts.set(0, "https://api.corp.example/gateway");
        AppConfigManager.getInstance().setConfigBean(config);
        try {
            List<String> texts = AppScreens.texts(openOrder("P20240001"));
            assertTrue(texts.toString(), texts.contains("128.00") || texts.contains("128.00元"));
        } finally {
            // Clearing the config bean and restoring the first host happen even when the assertion
            // fails, so this setting does not leak into other tests.
            AppConfigManager.getInstance().setConfigBean(null);
            hosts.set(0, main);
        }
    }

    @Test
    public void orderAddressOnTheWebHostWithAReturnAddressOpensTheOrderScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        MangLiManager.getInstance().init(app, ProcessUtils.getCurrentProcessName(app));
        // A web address with the same order parameters and a returnUrl must also be accepted, and
        // must resolve to the order screen; the screen itself is not built here.
        assertTrue(SchemeManager.getInstance().jumpToActivity(app, "https://h5.pay-site.example/pay/order"
                + "?_mlapi_payreq_prepayid=P20240001&_mlapi_payreq_appid=kltb&returnUrl=https://h5.pay-site.example/home"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no screen answers " + intent, target);
        assertEquals(PayOrderActivity.class.getName(), target.activityInfo.name);
    }

    @Test
    public void closingAnUnpaidOrderReportsItNotPaid() throws Exception {
        final List<PayResp> results = new ArrayList<>();
        // The listener is set before the screen opens, so it is in place for the result sent on
        // close. It records every response it gets, and exactly one is expected.
        PayManager.getInstance().setListener((PayReq req, PayResp resp) -> results.add(resp));
        Activity screen = openOrder("P20240001");
        screen.findViewById(R.id.close).performClick();
        // A settle of 2000 ms gives the close time to deliver its result to the listener before
        // the count is checked.
        AppScreens.settle(2000);
        assertEquals(1, results.size());
        assertEquals(PayResp.ErrCode.ERR_USER_CANCEL, results.get(0).getErrCode());
        assertEquals("未支付", results.get(0).getErrStr());
    }

}
