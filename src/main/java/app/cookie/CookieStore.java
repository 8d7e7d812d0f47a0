package app.cookie;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Storage contract for OkHttp cookies. In PersistentCookieStore, a saved cookie with an existing
 * key replaces the stored one.
 */
public interface CookieStore {

    /**
     * Adds all cookies in the given {@link Collection}  to the store.
     * @param cookies - Will save those cookie
     */
    void saveCookies(Collection<Cookie> cookies);

    /**
     * Get all cookies from the store.
     */
    List<Cookie> getCookies();

    /**
     * Remove all of the specified instances of cookie from the Store.
     * @param cookies - will be removed
     */
    void removeAll(Collection<Cookie> cookies);

}
