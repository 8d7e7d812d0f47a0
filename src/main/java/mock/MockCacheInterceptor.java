package mock;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import analytics2.PageCache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Answers a request from its mock entry in PageCache (keyed by the URL path) while the cache is
 * enabled and holds one: the entry's value, or else its asset file. Every other request goes to
 * the network.
 */
public class MockCacheInterceptor implements Interceptor {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        PageCache cache = PageCache.getInstance();
        if (cache.isEnabled()) {
            MockEntry entry = cache.getEntry(request.url().encodedPath());
            if (entry != null) {
                String body = cache.getValue(entry);
                if (TextUtils.isEmpty(body)) {
                    String asset = cache.getAssetsPath(entry);
                    body = asset == null ? null : cache.readAsset(asset);
                }
                if (body != null) {
                    return new Response.Builder()
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(JSON, body))
                            .build();
                }
            }
        }
        return chain.proceed(request);
    }
}
