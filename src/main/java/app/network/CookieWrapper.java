package app.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Cookie 的包装器，按 Cookie 的标识字段判断相等，用于在集合中替换同一 Cookie。
 */
public class CookieWrapper {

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

    /**
     * Equality uses exactly the fields hashCode hashes; change both together, or same-cookie
     * replacement in CookieStoreImpl breaks.
     */
    @Override
    public boolean equals(Object otherObj) {
        // Also false for null.
        if (!(otherObj instanceof CookieWrapper)) {
            return false;
        }
        CookieWrapper other = (CookieWrapper) otherObj;
        return other.cookie.h().equals(cookie.h()) && other.cookie.b().equals(cookie.b()) && other.cookie.o().equals(cookie.o()) && other.cookie.r() == cookie.r() && other.cookie.e() == cookie.e();
    }

    @Override
    public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.h().hashCode();
        hash = 31 * hash + cookie.b().hashCode();
        hash = 31 * hash + cookie.o().hashCode();
        // Booleans contribute 1 when false and 0 when true, which stays consistent with equals.
        hash = 31 * hash + (!cookie.r() ? 1 : 0);
        hash = 31 * hash + (!cookie.e() ? 1 : 0);
        return hash;
    }

    public Cookie unwrap() {
        return this.cookie;
    }
}
