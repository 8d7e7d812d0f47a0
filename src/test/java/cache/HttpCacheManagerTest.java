/*
 * Checks, for HttpCacheManager and RequestCache alike, that an entry stored under one URL comes
 * back for that URL and not for another. The two tests use different URL paths, so an entry left
 * by one cannot answer a lookup in the other.
 */
package cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.velrelor.task.http.HttpRequestObject;
import com.velrelor.task.http.HttpResponseObject;

import app.cache.RequestCache;

import okhttp3.Headers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One cache manager serving two requests answers each with its own entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpCacheManagerTest {

    /**
     * Only the url is set, so the requests in these tests differ by URL alone.
     */
    private static HttpRequestObject request(String url) {
        HttpRequestObject request = new HttpRequestObject();
        request.url = url;
        return request;
    }

    /**
     * Last-Modified together with max-age=60 makes the responses cacheable and keeps them fresh
     * for a minute, far longer than the test runs.
     */
    private static final Headers CACHEABLE = Headers.of("Last-Modified", "Mon, 01 Jan 2024 00:00:00 GMT", "Cache-Control", "max-age=60");

    @Test
    public void secondRequestGetsItsOwnEntry() {
        HttpCacheManager manager = new HttpCacheManager();
        HttpResponseObject first = new HttpResponseObject();
        manager.put(request("http://host/cache-test/first"), CACHEABLE, first);

        // The miss for second comes first; first must then still return the very object stored,
        // compared by identity.
        assertNull(manager.get(request("http://host/cache-test/second")));
        assertSame(first, manager.get(request("http://host/cache-test/first")).mResponseObject);
    }

    @Test
    public void requestCacheGivesASecondRequestItsOwnEntry() {
        RequestCache cache = new RequestCache();
        HttpResponseObject first = new HttpResponseObject();
        cache.putResponse(request("http://host/request-cache-test/first"), CACHEABLE, first);

        assertNull(cache.getCached(request("http://host/request-cache-test/second")));
        // RequestCache exposes the stored object as result where HttpCacheManager uses
        // mResponseObject.
        assertSame(first, cache.getCached(request("http://host/request-cache-test/first")).result);
    }
}
