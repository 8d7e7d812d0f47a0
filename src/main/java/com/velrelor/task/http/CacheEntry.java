/*
 * Holds one cached response with its headers, its Last-Modified value and an expiry time in epoch
 * milliseconds, taken from Cache-Control max-age or a 30-second default. fresh is recomputed only
 * by refreshFreshness, so run it after construction or after updateFromResponse before reading
 * fresh.
 */
package com.velrelor.task.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import okhttp3.CacheControl;
import okhttp3.Headers;

public class CacheEntry {
    public HttpResponseObject result;
    /**
     * Headers from the most recent updateFromResponse call, replaced on every call.
     */
    public Headers response;
    public String lastModified;
    /**
     * Absolute time from System.currentTimeMillis plus the allowed age.
     */
    public long expireTime;
    /**
     * Stays false after construction until refreshFreshness runs.
     */
    public boolean fresh;

    public CacheEntry(Headers response, HttpResponseObject result) {
        this.result = result;
        updateFromResponse(response);
    }

    /**
     * The test is strict: an entry whose expireTime equals the current millisecond is stale. With
     * max-age=0, expireTime is set to now, so a later check gives false.
     */
    public void refreshFreshness() {
        fresh = (expireTime - System.currentTimeMillis()) > 0;
    }

    /**
     * A null last keeps the earlier lastModified. maxAgeSeconds() is scaled by 1000, so 120 gives now + 120000
     * ms. If max-age is present and maxAgeSeconds() is 0, the entry expires at once.
     */
    public void updateFromResponse(@NonNull Headers response) {
        this.response = response;
        String last = response.get("Last-Modified");
        String control = response.get("Cache-Control");
        boolean hasMaxAge = false;
        // Matches the raw header text, so a present max-age=0 still takes the header branch
        // instead of the 30-second default.
        if (!TextUtils.isEmpty(control) && control.contains("max-age")) {
            hasMaxAge = true;
        }
        CacheControl headCache = CacheControl.parse(response);
        if (last != null) {
            lastModified = last;
        }
        // 未指定max-age时默认30秒后过期
        if (hasMaxAge || headCache.maxAgeSeconds() > 0) {
            expireTime = System.currentTimeMillis() + (headCache.maxAgeSeconds() * 1000L);
        } else {
            expireTime = System.currentTimeMillis() + 30 * 1000;
        }
    }
}
