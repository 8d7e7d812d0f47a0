package app.cookie2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies only in memory, grouped under httpUrl.host(), so nothing outlives this instance.
 * HashMap and ArrayList are unsynchronized, so calls must not overlap across threads.
 */
public class MemoryCookieStore implements CookieStore {

    public final HashMap<String, List<Cookie>> cookiesByHost;

    public MemoryCookieStore() {
        cookiesByHost = new HashMap<String, List<Cookie>>();
    }

    @Override
    public List<Cookie> loadCookies(HttpUrl httpUrl) {
        // Returns the stored list itself, not a copy. The first lookup creates an empty list, so
        // edits the caller makes to the result change the store.
        List<Cookie> ad_cookies = cookiesByHost.get(httpUrl.host());
        if (ad_cookies == null) {
            ad_cookies = new ArrayList<Cookie>();
            cookiesByHost.put(httpUrl.host(), ad_cookies);
        }
        return ad_cookies;
    }

    @Override
    public boolean removeCookie(HttpUrl httpUrl, Cookie this_cookie) {
        List<Cookie> ad_cookies = cookiesByHost.get(httpUrl.host());
        // False when the cookie is null, when nothing is stored under the key, or when the list
        // does not hold the cookie.
        return null != this_cookie && null != ad_cookies && ad_cookies.remove(this_cookie);
    }

    @Override
    public List<Cookie> getAllCookies() {
        List<Cookie> all_ad_cookies = new ArrayList<Cookie>();
        for (String host : cookiesByHost.keySet()) {
            all_ad_cookies.addAll(cookiesByHost.get(host));
        }
        return all_ad_cookies;
    }

    @Override
    public void saveCookies(HttpUrl httpUrl, List<Cookie> ad_cookies) {
        List<Cookie> tempAd_Cookies = cookiesByHost.get(httpUrl.host());
        if (null != tempAd_Cookies) {
            Iterator<Cookie> tempIterator = ad_cookies.iterator();
            while (tempIterator.hasNext()) {
                String tempCookieName = tempIterator.next().name();
                // Drop stored cookies that share a name with the new one
                Iterator<Cookie> localIterator = tempAd_Cookies.iterator();
                // Incoming cookies whose name() is null replace nothing and are simply appended.
                // Duplicates within the incoming list itself are kept.
                while (tempCookieName != null && localIterator.hasNext()) {
                    String localCookieName = localIterator.next().name();
                    if (localCookieName != null && tempCookieName.equals(localCookieName)) {
                        localIterator.remove();
                    }
                }
            }
            // New cookies go in after the matches are removed, so for an equal name() the latest save
            // wins.
            tempAd_Cookies.addAll(ad_cookies);
        } else {
            // The caller's list object is stored, so later changes to it show up here.
            cookiesByHost.put(httpUrl.host(), ad_cookies);
        }
    }


    @Override
    public boolean removeAll() {
        boolean hadCookies = !getAllCookies().isEmpty();
        cookiesByHost.clear();
        return hadCookies;
    }

}
