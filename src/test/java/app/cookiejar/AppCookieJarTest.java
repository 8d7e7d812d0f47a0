/*
 * Checks that AppCookieJarImpl keeps one cookie per name, with the later one winning, and that a
 * second jar over the same context reads it back through PersistentCookieStore. A cookie for one
 * host must not be sent to another.
 */
package app.cookiejar;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import app.cookie.PersistentCookieStore;
import app.network.CookieStoreImpl;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppCookieJarTest {

    /**
     * Cookie named sid for the URL's host with path "/", expiring an hour (3,600,000 ms) from now
     * so it is still live for every load in the test.
     */
    private static Cookie sid(String value, HttpUrl url) {
        return new Cookie.Builder().name("sid").value(value).domain(url.host()).path("/")
                .expiresAt(System.currentTimeMillis() + 3_600_000L).build();
    }

    @Test
    public void aNewerCookieOfTheSameNameReplacesTheOldOneAndSurvivesARestart() {
        Context context = RuntimeEnvironment.getApplication();
        HttpUrl url = HttpUrl.get("https://api.example/user/info");
        AppCookieJar jar = new AppCookieJarImpl(new CookieStoreImpl(), new PersistentCookieStore(context));

        jar.saveFromResponse(url, Collections.singletonList(sid("a", url)));
        jar.saveFromResponse(url, Collections.singletonList(sid("b", url)));
        List<Cookie> sent = jar.loadForRequest(url);
        assertEquals(1, sent.size());
        assertEquals("b", sent.get(0).value());

        // This jar starts with a fresh in-memory CookieStoreImpl, so it can only find "b" through
        // the persistent store built over the same context.
        AppCookieJar restarted = new AppCookieJarImpl(new CookieStoreImpl(), new PersistentCookieStore(context));
        List<Cookie> reloaded = restarted.loadForRequest(url);
        assertEquals(1, reloaded.size());
        assertEquals("b", reloaded.get(0).value());
        // other.example is a different host from api.example, so nothing may be sent.
        assertEquals(0, restarted.loadForRequest(HttpUrl.get("https://other.example/")).size());
    }
}
