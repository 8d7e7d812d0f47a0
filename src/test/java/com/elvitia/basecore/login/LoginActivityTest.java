package com.elvitia.basecore.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.basecore.R;
import com.elvitia.basecore.db.AppDatabase;
import com.elvitia.search.AppScreens;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.account.UserSession;
import app.common.task.TaskManager;
import app.common.task.TaskRequestBuilder;
import app.core2.TicketManager;

/**
 * The sign-in sheet, opened from its route as the app opens it: an empty number is refused, a
 * typed number gets a code from the server, and that code signs the user in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    @Before
    public void signedOut() {
        // The session and the database are process-wide; an earlier test in this JVM may have
        // left a user or a database of an earlier application.
        AppDatabase.INSTANCE = null;
        UserSession.getInstance().saveUserData(new UserData());
        // The app starts MainActivity before this sheet, and it gives the ticket cache, which a
        // sign-in refreshes, its task starter.
        TicketManager.getInstance().setTaskStarter(new TaskRequestBuilder(ApplicationProvider.getApplicationContext(), new TaskManager(true), null));
    }

    @Test
    public void signsInWithTheCodeTheServerSent() throws Exception {
        ARouter.getInstance().build("/base_core/login").navigation(ApplicationProvider.getApplicationContext());
        Activity login = null;
        for (int i = 0; i < 10 && login == null; i++) {
            AppScreens.settle(200);
            login = AppScreens.next();
        }
        assertTrue("login opened: " + login, login instanceof LoginActivity);
        String phone = "13912345678";

        // No number: refused on the spot, nothing is sent.
        // Taps more than half a second apart, as the screen ignores faster repeats.
        login.findViewById(R.id.view_bg).performClick();
        AppScreens.settle(600);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(lastCodeFor(phone));

        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.ic_protocol).performClick();
        AppScreens.settle(600);
        login.findViewById(R.id.view_bg).performClick();
        AppScreens.settle(1500);
        String code = lastCodeFor(phone);
        assertNotNull("code requested for " + phone, code);
        assertTrue("code step shown", login.findViewById(R.id.et_code).isShown());

        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        AppScreens.settle(1500);
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertNotNull(UserSession.getInstance().getToken());
        assertEquals(UserSession.getInstance().getUserId(), AppDatabase.getInstance().userDao().getUserData().getUid());
        assertTrue(login.isFinishing());
    }

    /** WeChat's answer counts only when it carries the state of the request the center sent. */
    @Test
    public void wechatAnswerCountsOnlyWithTheStateOfItsRequest() {
        ThirdLoginCenter center = new ThirdLoginCenter();
        List<BaseReq> sent = new ArrayList<>();
        // The phone's WeChat: installed, and it takes the request.
        center.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if ("sendReq".equals(method.getName())) {
                sent.add((BaseReq) args[0]);
            }
            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        });
        List<String> codes = new ArrayList<>();
        center.login(Robolectric.buildActivity(Activity.class).setup().get(), ThirdLoginCenter.PLATFORM_WEIXIN, (type, authCode) -> codes.add(authCode));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        resp.state = ThirdLoginCenter.EMPTY_STATE;
        center.onWxAuthResp(resp);
        assertTrue(codes.isEmpty());

        resp.state = ((SendAuth.Req) sent.get(0)).state;
        center.onWxAuthResp(resp);
        assertEquals(Collections.singletonList("wx-code"), codes);
    }

    private static String lastCodeFor(String phone) throws Exception {
        Object server = System.getProperties().get(AppScreens.BACKEND_KEY);
        return (String) server.getClass().getMethod("lastCodeFor", String.class).invoke(server, phone);
    }
}
