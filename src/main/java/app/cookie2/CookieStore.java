/*
 * Contract for storing okhttp3 cookies against an HttpUrl: save, load, remove one or all, and list
 * every stored cookie.
 */
package app.cookie2;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {

    public List<Cookie> loadCookies(HttpUrl url);

    public boolean removeCookie(HttpUrl url, Cookie this_cookie);

    public List<Cookie> getAllCookies();

    public void saveCookies(HttpUrl ad_cookies2, List<Cookie> ad_cookies);

    public boolean removeAll();
}
