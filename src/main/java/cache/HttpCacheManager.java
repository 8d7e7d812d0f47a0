/*
 * Keeps an in-memory HTTP response cache, keyed by a hash of the request URL plus its cacheable
 * parameters, in static maps that every instance shares. get records the key on the instance, and
 * when a hit has expired it moves that entry out of the cache into pendingEntry. A later update
 * with fresh headers puts that entry back under the same key, so get and update must run on one
 * instance in that order. put stores new responses and trims the oldest keys once more than
 * MAX_SIZE are queued.
 */
package cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.task.http.CacheInfo;
import com.cyvenor.task.http.FileUtils;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpRequestObject;
import com.velrelor.task.http.HttpResponseObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Headers;

/**
 * 基于内存的http缓存管理器
 *
 */
public class HttpCacheManager {

    public static final int MAX_SIZE = 30;

    public static ConcurrentHashMap<String, CacheInfo> cache = new ConcurrentHashMap<String, CacheInfo>();
    /**
     * Insertion-order record of cached keys, oldest first, used for trimming; put and update offer
     * without checking, so the same key can sit in the queue more than once.
     */
    public static ConcurrentLinkedQueue<String> cacheKeys = new ConcurrentLinkedQueue<String>();

    /**
     * 一些经常变动的参数需要忽略掉
     */
    public final Collection<String> ignoredParams = new HashSet<String>();

    public void addIgnoredParams(@Nullable Collection<String> params) {
        if (params != null && !params.isEmpty()) {
            ignoredParams.addAll(params);
        }
    }

    /**
     * Key and expired entry from the most recent get or put on this instance; update relies on
     * both.
     */
    public String key;
    public CacheInfo pendingEntry;

    public final void trimCache() {
        if (cacheKeys.size() > MAX_SIZE) {
            // Drops half the limit from the front: with 31 queued keys, the 15 oldest are removed,
            // leaving 16.
            for (int i = 0; i < (MAX_SIZE / 2); i++) {
                String key = cacheKeys.poll();
                if (key != null) {
                    cache.remove(key);
                }
            }
        }
    }

    /**
     * 以url和各种参数作为缓存的key
     */
    public final String buildCacheKey(HttpRequestObject request) {
        // Each parameter type adds a || separator even when it has no entries, and pairs inside
        // one type are joined with no separator, e.g. a=1 and b=2 give a=1b=2.
        StringBuilder key = new StringBuilder(request.url);
        if (request.params != null) {
            for (HttpParams.Type type : HttpParams.Type.values()) {
                key.append("||");
                for (Map.Entry<String, String> item : request.params.getParams(type).entrySet()) {
                    if (!isParamCacheable(item.getKey())) {
                        continue;
                    }
                    key.append(item.getKey());
                    key.append("=");
                    key.append(item.getValue());
                }
            }
        }
        return key.toString();
    }

    public CacheInfo get(HttpRequestObject request) {
        // 每次按本次请求计算 key，并清掉上一次请求留下的待更新缓存。
        key = FileUtils.hash(buildCacheKey(request));
        pendingEntry = null;
        CacheInfo res = cache.get(key);
        if (res != null) {
            res.refreshValidity();
            // An expired hit is still returned to the caller, but it is kept only as pendingEntry
            // until update restores it.
            if (!res.isCacheValid) {
                pendingEntry = res;
                cache.remove(key);
                cacheKeys.remove(key);
            }
        }
        return res;
    }

    public final boolean isParamCacheable(String key) {
        // 忽略默认参数
        switch (key) {
            case "appVersion":
            case "app_version":
            case "seqId":
            case "network_type":
                return false;
            default:
                break;
        }
        return !ignoredParams.contains(key);
    }

    public void put(HttpRequestObject request, Headers okRes, @NonNull HttpResponseObject response) {
        key = FileUtils.hash(buildCacheKey(request));
        if (response.channel != null) {
            // 从本地读取的缓存不再缓存
            return;
        }
        CacheInfo entry = new CacheInfo(okRes, response);
        // Only entries that carry a last-modified value are stored.
        if (entry.lastModifiedString != null) {
            cache.put(key, entry);
            cacheKeys.offer(key);
            trimCache();
        }
    }

    public void update(@NonNull Headers okRes) {
        if (pendingEntry != null) {
            pendingEntry.parseHeaders(okRes);
            cache.put(key, pendingEntry);
            cacheKeys.offer(key);
        }
    }

}
