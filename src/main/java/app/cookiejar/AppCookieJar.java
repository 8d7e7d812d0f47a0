package app.cookiejar;

import okhttp3.CookieJar;

/**
 * The cookie jar of the app's HTTP clients.
 */
public interface AppCookieJar extends CookieJar {
}
