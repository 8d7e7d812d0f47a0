/*
 * Persists OkHttp cookies in SharedPreferences, one string entry per cookie, keyed by cookieToKey
 * and encoded with SerializableCookie. Saves and removals are batched in a single editor and
 * written with commit, so they are on disk before the method returns. getCookies decodes every
 * stored entry back into a list.
 */
package app.cookie;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.belnono.base.network.persistentcookie.persistence.SerializableCookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * Implementation of {@link CookieStore} that persist cookies in {@link SharedPreferences}
 */
@SuppressLint("CommitPrefEdits")
public class PersistentCookieStore implements CookieStore {

    public final SharedPreferences prefs;

    public PersistentCookieStore(@NonNull Context context) {
        // Uses a private preferences file named CookiePersistence; getCookies reads every entry,
        // so that file should hold only encoded cookies.
        this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE));
    }

    public PersistentCookieStore(SharedPreferences preferences) {
        this.prefs = preferences;
    }

    @Override
    public void saveCookies(Collection<Cookie> cookie) {
        SharedPreferences.Editor prefsWriter = prefs.edit();
        for (Cookie cooky : cookie) {
            // A cookie whose key matches a stored one replaces that entry.
            prefsWriter.putString(cookieToKey(cooky),
                    new SerializableCookie().encode(cooky));
        }
        // commit writes synchronously on the calling thread, unlike apply.
        prefsWriter.commit();
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>(prefs.getAll().size());
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Each value is cast to String, so a non-string entry in these preferences would throw
            // ClassCastException.
            String serializedCookie = (String) entry.getValue();
            Cookie cookie = new SerializableCookie().decode(serializedCookie);
            // Entries that fail to decode come back null and are skipped, so the list can be
            // shorter than the entry count.
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void removeAll(Collection<Cookie> cookie) {
        SharedPreferences.Editor prefsWriter = prefs.edit();
        for (Cookie cookies : cookie) {
            // Removal goes by key only, so a stored cookie with the same secure flag, domain, path
            // and name is removed even if its value differs.
            prefsWriter.remove(cookieToKey(cookies));
        }
        prefsWriter.commit();
    }


    /**
     * Cookies with equal secure(), domain(), path() and name() share a key and overwrite each other. removeAll
     * finds entries by this same key.
     */
    public static String cookieToKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
