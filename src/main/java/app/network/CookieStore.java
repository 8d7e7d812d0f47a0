/*
 * Iterable cookie collection that accepts bulk additions of OkHttp cookies.
 */
package app.network;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * 可遍历的 Cookie 集合。
 */
public interface CookieStore extends Iterable<Cookie> {
    void addAll(Collection<Cookie> wrapAll);
}
