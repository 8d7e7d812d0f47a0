/*
 * Serves resource requests from the disk cache. getWebResource checks the static isWebAcc switch
 * and the extension rules in needIntercepted, then tries WebResourceCache.get. On a miss it calls
 * requestNetwork, which fetches over HttpURLConnection, stores 2xx bodies through cache.put and
 * returns the entry read back from disk. A non-null entry is wrapped in a WebResourceResponse, and
 * null means nothing is served from here. preloadUrls loads a list of pages one second apart in a
 * temporary WebView and destroys it afterwards.
 */
package com.elvitia.h5.cache;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceResponse;

import com.elvitia.h5.ImgoWebView;

import app.util.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebResourceProvider {

    public static final String TAG = "WebResProvider";
    /**
     * Static, so the switch is shared by every provider; when false, getWebResource always returns
     * null and preloadUrls only logs.
     */
    public static boolean isWebAcc;
    /**
     * Created by preloadUrls on the calling thread and cleared by its last scheduled task.
     */
    public Handler handler;
    public WebResourceCache cache;

    public WebResourceProvider() {
        this(new CacheConfig());
    }

    public WebResourceProvider(CacheConfig config) {
        cache = new WebResourceCache(config);
    }

    /**
     * Case-insensitive prefix check against one fixed host over http or https.
     */
    public boolean isZlUrl(String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            return false;
        }
        webUrl = webUrl.toLowerCase();
        return webUrl.startsWith("https://zl.media.example/") || webUrl.startsWith("http://zl.media.example/");
    }

    public WebResourceResponse getWebResource(String url, Map<String, String> headers) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        WebResourceCache.CacheEntry cacheEntity = null;
        WebResourceResponse webResourceResponse = null;
        // Computed even when isWebAcc is off, where it only feeds the log line.
        boolean shouldIntercepted = needIntercepted(url);
        Logger.info(TAG, "getWebRes() shouldIntercepted shouldIntercepted =" + shouldIntercepted + ",isWebAcc=" + isWebAcc + ",webURL =" + url);
        if (isWebAcc) {
            if (shouldIntercepted) {
                WebResourceCache.CacheKey key = new WebResourceCache.CacheKey(url);
                cacheEntity = cache.get(key);
                if (cacheEntity != null) {
                    onCacheHit(url);
                    Logger.info(TAG, "getWebRes() \u4ece\u7f13\u5b58\u83b7\u53d6,webURL =" + url);
                } else {
                    cacheEntity = requestNetwork(url, headers);
                    Logger.info(TAG, "getWebRes() \u4ece\u7f51\u7edc\u83b7\u53d6,webURL =" + url);
                }
            }
            // Status is always reported as 200 "ok" with utf-8 encoding, whatever the headers say.
            // On a hit, the headers also carry the url and EXPIRE_SECOND keys from the config.
            if (cacheEntity != null) {
                webResourceResponse = new WebResourceResponse(cacheEntity.getContentType(),
                        "utf-8", 200, "ok", cacheEntity.headers, cacheEntity.stream);
            }
        }
        Logger.info(TAG, "getWebRes() cacheEntity=" + cacheEntity + ",Build.VERSION.SDK_INT =" + Build.VERSION.SDK_INT + ",webResourceResponse=" + webResourceResponse + ",webURL =" + url);
        return webResourceResponse;
    }

    /**
     * Empty hook, run once per cache hit before the response is built.
     */
    public void onCacheHit(String webUrl) {
    }

    /**
     * 从网络请求资源并写入缓存
     */
    public WebResourceCache.CacheEntry requestNetwork(String webUrl, Map<String, String> headers) {
        Logger.info(TAG, "innerRequest() webURL=" + webUrl);
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        int responseCode = 0;
        WebResourceCache.CacheEntry cacheEntry = null;
        WebResourceCache.CacheKey cacheKey = null;
        BufferedInputStream inputBufferedStream = null;
        try {
            URL url = new URL(webUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // The 2-second connect and read timeouts limit how long the request waits; a timeout
            // is caught below and yields null.
            urlConnection.setConnectTimeout(2 * 1000);//建立连接超时
            urlConnection.setReadTimeout(2 * 1000);//读取超时
            if (headers != null && !headers.isEmpty()) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Request headers with an empty name or value are not sent.
                    if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                        urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            urlConnection.connect();
            inputBufferedStream = new BufferedInputStream(urlConnection.getInputStream());
            cacheKey = new WebResourceCache.CacheKey(webUrl);
            Map<String, List<String>> headerMap = urlConnection.getHeaderFields();
            HashMap<String, String> buildMap = new HashMap<String, String>();
            StringBuilder allValues = new StringBuilder(256);
            // Multi-valued headers are joined with commas, so ["a=1","b=2"] becomes "a=1,b=2" once
            // the setLength below trims the trailing comma. The null-key status-line entry is kept
            // here but skipped when the config is written.
            for (Map.Entry<String, List<String>> headerEntry : headerMap.entrySet()) {
                allValues.setLength(0);
                List<String> values = headerEntry.getValue();
                if (values == null) {
                    continue;
                }
                for (String value : values) {
                    allValues.append(value).append(",");
                }
                if (allValues.length() != 0) {
                    allValues.setLength(allValues.length() - 1);
                }
                buildMap.put(headerEntry.getKey(), allValues.toString());
            }
            // Set after the loop so it replaces any server value; since it is stored with the
            // headers, it also appears on later cache hits.
            buildMap.put("Access-Control-Allow-Origin", "*");//跨域允许
            inputStream = urlConnection.getInputStream();
            responseCode = urlConnection.getResponseCode();
            // Only 2xx responses are cached and returned; any other code returns null.
            if (responseCode >= 200 && responseCode < 300 && inputStream != null) {
                WebResourceCache.CacheEntry temp = new WebResourceCache.CacheEntry(buildMap, inputStream);
                // The result is the entry returned by cache.put, which streams the saved file. If
                // the write fails, null is returned and the fetched body is not served.
                cacheEntry = cache.put(cacheKey, temp);
            }

        } catch (Exception e) {
            // Failures such as a malformed URL or a timeout are logged and yield null.
            Logger.warn(TAG, e.getMessage());
        } finally {
            try {
                // Closing the buffered wrapper closes the stream from the first getInputStream
                // call, after put has drained the body.
                if (inputBufferedStream != null) {
                    inputBufferedStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return cacheEntry;
    }

    /**
     * 根据后缀判断是否需要拦截
     */
    public boolean needIntercepted(String webUrl) {
        if (TextUtils.isEmpty(webUrl)) {
            return false;
        }
        // Only URLs starting with "http" qualify, which covers https. The check is case-sensitive,
        // while the extension is lowercased.
        if (!webUrl.startsWith("http")) {
            return false;
        }
        String extension = UrlUtils.getUrlExtension(webUrl);
        Logger.info(TAG, "needIntercepted() extension=" + extension + ",webURL=" + webUrl);
        if (TextUtils.isEmpty(extension)) {
            return false;
        }
        // Exclusion takes precedence over cacheability, and without a config nothing is
        // intercepted.
        if (cache != null && cache.getConfig() != null) {
            if (cache.getConfig().isExcluded(extension)) {
                return false;
            } else if (cache.getConfig().isCacheable(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * needIntercepted uses the new config on the next request, and applyExpiry uses it on the next
     * write.
     */
    public void setCacheConfig(CacheConfig config) {
        if (cache != null) {
            cache.setConfig(config);
        }
    }

    /**
     * Must be called on a thread with a Looper, because new Handler() binds to the calling
     * thread's Looper.
     */
    public void preloadUrls(Context context, final List<String> webUrls) {
        if (context == null || webUrls == null || webUrls.isEmpty()) {
            return;
        }
        Logger.info(TAG, "tryLoadWebURLs() ,isWebAcc=" + isWebAcc);
        if (isWebAcc) {
            final ImgoWebView webView = new ImgoWebView(context.getApplicationContext(), (AttributeSet) null);
            handler = new Handler();
            int index = 0;
            for (final String webUrl : webUrls) {
                if (!TextUtils.isEmpty(webUrl)) {
                    // Only non-empty URLs advance index, so three URLs load at 1000, 2000 and 3000
                    // ms.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(webUrl);
                            Logger.info(TAG, "tryLoadWebURLs() isWebAcc=" + isWebAcc + ",webURL =" + webUrl);
                        }
                    }, ++index * 1 * 1000);
                }
            }
            // The delay uses the full list size plus one, so cleanup always comes after the last
            // load. With three URLs it runs at 4000 ms, cancels anything still pending on the
            // handler and destroys the WebView.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);
                    handler = null;
                    webView.destroy();
                }
            }, (webUrls.size() + 1) * 1 * 1000);
        }
    }
}
