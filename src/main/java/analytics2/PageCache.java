/*
 * Keeps a shared cache of mock entries keyed by string, plus a general data map, and reads Android
 * asset files as UTF-8 text. getInstance lazily builds one object using double-checked locking on
 * the volatile instance field. readAsset only returns text once setContext has stored a context.
 * Callers look up entries with getEntry, then take asset paths or values from them. clear()
 * empties and nulls both maps and resets the shared instance, so later lookups on that object
 * return null.
 */
package analytics2;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mock.MockEntry;
import retrofit2.Retrofit;

public class PageCache {

    public Context context;
    public Map<String, MockEntry> assetsMap;
    public Map<String, Object> dataMap;

    public Long timeout = 0L;
    public TimeUnit timeUnit = TimeUnit.SECONDS;
    public boolean enabled = true;
    public AnalyticsListener listener;

    public static volatile PageCache instance;

    public static PageCache getInstance() {
        if (null == instance) {
            synchronized (PageCache.class) {
                if (null == instance) instance = new PageCache();
            }
        }
        return instance;
    }

    public PageCache() {
        // On a new object both maps are still null, so clear() only sets the static instance to
        // null. getInstance assigns it after the constructor returns.
        clear();
        assetsMap = new HashMap<>();
        dataMap = new HashMap<>();
    }

    public String getAssetsPath(MockEntry entry) {
        if (null != entry && !TextUtils.isEmpty(entry.assets())) return entry.assets();
        return null;
    }

    /**
     * Returns null when no context is set or when any exception occurs, including a missing asset.
     */
    public String readAsset(String assetPath) {
        if (null == context) return null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            byte[] buffer = new byte[1024];
            int len = -1;
            // 先收集全部字节再解码，避免多字节字符被缓冲区边界截断
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            // read returns -1 at end of stream, which ends the loop.
            while ((len = inputStream.read(buffer)) > 0) {
                result.write(buffer, 0, len);
            }
            inputStream.close();
            return new String(result.toByteArray(), Charset.forName("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Scans the keys with equals, so a null key, or a key mapped to null, yields null.
     */
    public MockEntry getEntry(String key) {
        if (null == assetsMap) return null;
        for (String k : assetsMap.keySet()) {
            if (k.equals(key)) {
                MockEntry d = assetsMap.get(k);
                if (null != d) return d;
            }
        }
        return null;
    }

    public String getValue(MockEntry entry) {
        if (null != entry && !TextUtils.isEmpty(entry.value())) return entry.value();
        return null;
    }

    public void clear() {
        if (null != assetsMap) {
            assetsMap.clear();
            assetsMap = null;
        }
        if (null != dataMap) {
            dataMap.clear();
            dataMap = null;
        }
        instance = null;
    }

    public PageCache setContext(Context context) {
        // Keeps the application context. A null argument throws NullPointerException here.
        this.context = context.getApplicationContext();
        return this;
    }

    public PageCache setConfig(Retrofit config) {
        return this;
    }

    public void setListener(AnalyticsListener listener) {
        this.listener = listener;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
