/*
 * Keeps an in-memory HTTP response cache that all instances share. Entries are keyed by a hash of
 * the request URL plus its parameters, leaving out a fixed set of names and any names added as
 * ignored. getCached looks up an entry and refreshes its freshness; when the entry is no longer
 * fresh, it is moved out of the map into staleResponse. putResponse stores an entry only when the
 * response has no channel and has a lastModified value. updateResponse puts the stale entry back
 * after it is refreshed from new headers, so it depends on a getCached call on the same instance.
 * keyQueue records insertion order so that trimCache can evict the oldest keys.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrelor.task.http.CacheEntry;
import com.velrelor.task.http.HashUtils;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpRequestObject;
import com.velrelor.task.http.HttpResponseObject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.Headers;

public class RequestCache {

    /**
     * Shared by all instances. cacheKey and staleResponse belong to one instance and follow the
     * request of its latest getCached (cacheKey also of its latest putResponse).
     */
    public static ConcurrentHashMap<String, CacheEntry> cache = new ConcurrentHashMap<>();
    /**
     * Holds keys with the oldest at the head; putResponse offers a key without removing an earlier
     * copy, so the same key can appear more than once.
     */
    public static ConcurrentLinkedQueue<String> keyQueue = new ConcurrentLinkedQueue<String>();
    public final static int MAX_KEYS = 30;
    public String cacheKey;
    public CacheEntry staleResponse;
    public final Collection<String> ignoredParams = new HashSet<>();

    public void addIgnoredParams(@Nullable Collection<String> params) {
        if (params != null && !params.isEmpty()) {
            ignoredParams.addAll(params);
        }
    }

    /**
     * Counts queue entries, not map entries: with 31 queued keys it polls 15 from the head,
     * removes each one from the map, and leaves 16 in the queue.
     */
    public final void trimCache() {
        if (keyQueue.size() > MAX_KEYS) {
            for (int i = 0; i < MAX_KEYS / 2; i++) {
                String key = keyQueue.poll();
                if (key != null) {
                    cache.remove(key);
                }
            }
        }
    }

    /**
     * Without params the key is just the URL; otherwise "||" is appended once per parameter type,
     * even when that type adds nothing, so parameters of different types stay separated.
     */
    public final String buildKey(HttpRequestObject requestObject) {
        StringBuilder sb = new StringBuilder(requestObject.url);
        if (requestObject.params != null) {
            for (HttpParams.Type type : HttpParams.Type.values()) {
                sb.append("||");
                Map<String, String> params = requestObject.params.getParams(type);
                for (Map.Entry<String, String> item : params.entrySet()) {
                    if (shouldIncludeParam(item.getKey())) {
                        sb.append(item.getKey()).append("=").append(item.getValue());
                    }
                }
            }
        }

        return sb.toString();
    }

    /**
     * Returns the entry even when it has just turned stale and been removed, so the caller must
     * check fresh itself; returns null on a miss.
     */
    public CacheEntry getCached(HttpRequestObject requestObject) {
        // The key is computed for each request, and a stale entry of an earlier request is dropped.
        cacheKey = HashUtils.hash(buildKey(requestObject));
        staleResponse = null;

        CacheEntry cacheEntry = cache.get(cacheKey);
        if (cacheEntry != null) {
            cacheEntry.refreshFreshness();
            if (!cacheEntry.fresh) {
                staleResponse = cacheEntry;
                cache.remove(cacheKey);
                keyQueue.remove(cacheKey);
            }
        }
        return cacheEntry;
    }

    /**
     * These names are always left out, whatever ignoredParams holds, so requests that differ only
     * in them share one entry.
     */
    public final boolean shouldIncludeParam(String key) {
        switch (key) {
            case "appVersion":
            case "app_version":
            case "seqId":
            case "network_type":
                return false;
        }
        return !ignoredParams.contains(key);
    }

    public void putResponse(HttpRequestObject requestObject, Headers okHttpResponse, @NonNull HttpResponseObject httpResponseObject) {
        // cacheKey is set before the early returns, so a response that is not stored still changes
        // the key that a later updateResponse uses.
        cacheKey = HashUtils.hash(buildKey(requestObject));

        if (httpResponseObject.channel != null) {
            return;
        }
        CacheEntry cacheEntry;
        cacheEntry = new CacheEntry(okHttpResponse, httpResponseObject);

        if (cacheEntry.lastModified == null) {
            return;
        }

        cache.put(cacheKey, cacheEntry);
        keyQueue.offer(cacheKey);
        trimCache();
    }

    /**
     * Does nothing unless the latest getCached on this instance found a stale entry.
     */
    public void updateResponse(@NonNull Headers okHttpResponse) {
        if (staleResponse != null) {
            staleResponse.updateFromResponse(okHttpResponse);
            cache.put(cacheKey, staleResponse);
            keyQueue.offer(cacheKey);
        }
    }
}
