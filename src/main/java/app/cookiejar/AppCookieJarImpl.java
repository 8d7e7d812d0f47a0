package app.cookiejar;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.cookie.PersistentCookieStore;
import app.network.CookieStore;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory for the session and persistent ones (those with an expiry) on disk too,
 * so they survive a restart: the memory store starts with what the disk holds. Expired cookies are
 * dropped from both when a request looks for cookies.
 */
public class AppCookieJarImpl implements AppCookieJar {
    private final CookieStore cache;
    private final PersistentCookieStore persistor;

    public AppCookieJarImpl(CookieStore cache, PersistentCookieStore persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.getCookies());
    }

    @Override
    public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveCookies(persistent);
    }

    @NonNull
    @Override
    public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        if (!expired.isEmpty()) {
            persistor.removeAll(expired);
        }
        return valid;
    }
}
