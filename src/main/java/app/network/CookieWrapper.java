/*
 * Wraps an OkHttp Cookie so that sets treat two cookies as the same when name, domain, path,
 * secure and hostOnly all match. Value and expiry are left out, so a refreshed cookie collides
 * with its old copy.
 */
package app.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Cookie 的包装器，按 Cookie 的标识字段判断相等，用于在集合中替换同一 Cookie。
 */
public class CookieWrapper {

    /**
     * Keeps the input order. A null collection throws NullPointerException.
     */
    public static List<CookieWrapper> wrapAll(Collection<Cookie> cookies) {
        List<CookieWrapper> cookieWrappers = new ArrayList<>(cookies.size());
        for (Cookie cookie : cookies) {
            cookieWrappers.add(new CookieWrapper(cookie));
        }
        return cookieWrappers;
    }

    public Cookie cookie;

    public CookieWrapper(Cookie cookie) {
        this.cookie = cookie;
    }

    @Override
    public boolean equals(Object otherObj) {
        if (!(otherObj instanceof CookieWrapper)) {
            return false;
        }
        CookieWrapper other = (CookieWrapper) otherObj;
        // Strings are compared with equals and flags with ==, so all five fields must match.
        return other.cookie.name().equals(cookie.name()) && other.cookie.domain().equals(cookie.domain()) && other.cookie.path().equals(cookie.path()) && other.cookie.secure() == cookie.secure() && other.cookie.hostOnly() == cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        // Mixes the same five fields as equals with multiplier 31, starting from 17, so equal
        // wrappers hash alike. Each flag adds 1 when false and 0 when true.
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (!cookie.secure() ? 1 : 0);
        hash = 31 * hash + (!cookie.hostOnly() ? 1 : 0);
        return hash;
    }

    public Cookie unwrap() {
        return this.cookie;
    }
}
