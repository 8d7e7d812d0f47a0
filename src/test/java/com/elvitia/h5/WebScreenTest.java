package com.elvitia.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.scope.ViewModelAccessor;
import com.elvitia.h5.jsbridge.BridgeWebView;
import com.elvitia.search.AppScreens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

    @ClassRule
    public static final ExternalResource BACKEND = AppScreens.backend();

    /**
     * The web screen loads the page of its route; once the page has loaded, a bridge call of the
     * page (getUserInfo) is answered with the signed-in user.
     */
    @Test
    public void loadsThePageAndAnswersItsBridgeCall() throws Exception {
        String url = AppScreens.baseUrl() + "/portal/h5/test";
        ImgoWebView web = openPage(url);
        ShadowWebView page = shadowOf(web);
        assertEquals(url, page.getLastLoadedUrl());

        // The page has loaded (Robolectric's WebView runs no page) and calls the bridge.
        page.getWebViewClient().onPageFinished(web, url);
        String answer = callBridge(page, "getUserInfo", "cb_1");
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("cb_1"));
        assertTrue(answer, answer.contains("山海小编"));
    }

    /** The page's share request is answered, so the page does not wait for it forever. */
    @Test
    public void answersThePagesShareRequest() throws Exception {
        String url = AppScreens.baseUrl() + "/portal/h5/test";
        ImgoWebView web = openPage(url);
        ShadowWebView page = shadowOf(web);
        page.getWebViewClient().onPageFinished(web, url);

        String answer = callBridge(page, "showShare", "cb_share");
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("cb_share"));
    }

    /**
     * A sign-in answers the page's login request with the user; one that comes while the page has
     * asked for none leaves the page alone.
     */
    @Test
    public void answersThePagesLoginRequestAfterSignIn() throws Exception {
        String url = AppScreens.baseUrl() + "/portal/h5/test";
        ImgoWebView web = openPage(url);
        ShadowWebView page = shadowOf(web);
        page.getWebViewClient().onPageFinished(web, url);
        LoginViewModel login = new ViewModelAccessor().getAppViewModel(LoginViewModel.class);

        login.putValue("key_login", new Object());
        AppScreens.settle(300);
        assertFalse(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("山海小编"));

        callBridge(page, "login", "cb_login");
        login.putValue("key_login", new Object());
        AppScreens.settle(500);
        String answer = page.getLastLoadedUrl();
        assertTrue(answer, answer.contains("cb_login"));
        assertTrue(answer, answer.contains("山海小编"));
    }

    /**
     * A link of the page to another app's scheme is handed to that app; a web link loads in the page
     * itself and opens no other screen.
     */
    @Test
    public void outsideAppLinkGoesToThatAppAndWebLinkStays() throws Exception {
        String url = AppScreens.baseUrl() + "/portal/h5/test";
        ImgoWebView web = openPage(url);
        ShadowApplication app = shadowOf((Application) ApplicationProvider.getApplicationContext());
        app.clearNextStartedActivities();

        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(web, url + "?page=2"));
        assertNull(app.getNextStartedActivity());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"));
        Intent started = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("weixin://dl/business/?t=abc", started.getDataString());
    }

    /**
     * A tap on retry after the page failed to load keeps the title bar, with its back button, on a
     * screen that shows it.
     */
    @Test
    public void retryAfterALoadErrorKeepsTheTitleBar() throws Exception {
        String url = AppScreens.baseUrl() + "/portal/h5/test";
        ImgoWebView web = openPage(url);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", url);
        AppScreens.settle(300);

        AppScreens.find(web, web.getContext().getString(com.elvitia.basecore.R.string.retry)).performClick();
        AppScreens.settle(300);
        View titleBar = web.getRootView().findViewById(com.elvitia.mgwebview.R.id.layout_web_title);
        assertEquals(View.VISIBLE, titleBar.getVisibility());
    }

    /** Calls a bridge handler as the page's script does, and returns what was last loaded into the page. */
    private static String callBridge(ShadowWebView page, String handler, String callbackId) throws InterruptedException {
        ((BridgeWebView.JsObject) page.getJavascriptInterface("jsobj")).callNative(handler, "{}", callbackId);
        AppScreens.settle(500);
        return page.getLastLoadedUrl();
    }

    /** Signs in and opens the web screen on url, as the app's links do. */
    private static ImgoWebView openPage(String url) throws Exception {
        AppScreens.signIn("13800000001");
        Bundle extras = new Bundle();
        extras.putString("url", url);
        Activity screen = AppScreens.open(null, "/app/web", extras);
        AppScreens.settle(1000);
        return AppScreens.findType(screen.getWindow().getDecorView(), ImgoWebView.class);
    }
}
