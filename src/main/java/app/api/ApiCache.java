/*
 * Stores API data in a CacheStore named "apicache" and shares one ApiCache object. Each accessor
 * first calls init with the application context when no store is open yet, so callers never need
 * to call init themselves. Opening the store compares a saved version marker with VERSION. When
 * they differ, the store is wiped.
 */
package app.api;

import android.content.Context;

import app.util.CacheStore;
import appcontext.AppContext;

import java.io.Serializable;

public class ApiCache {
    /**
     * Changing this value makes the next init clear every stored entry once, then record the new
     * value under VERSION_KEY.
     */
    public final static String VERSION = "1.3";
    public final static String VERSION_KEY = "key_api_cache_version";
    public static ApiCache sInstance;
    public CacheStore mCache;

    /**
     * Creates the object on first call; the store itself opens later, on the first data access.
     */
    public static ApiCache getInstance() {
        if (sInstance == null) {
            sInstance = new ApiCache();
        }
        return sInstance;
    }

    public void clear() {
        if (mCache == null) {
            init(AppContext.getContext(), "apicache");
        }
        mCache.clear();
    }

    public Object getObject(String key) {
        if (mCache == null) {
            init(AppContext.getContext(), "apicache");
        }
        return mCache.getAsObject(key);
    }

    public String getString(String key) {
        if (mCache == null) {
            init(AppContext.getContext(), "apicache");
        }
        return mCache.getAsString(key);
    }

    public void init(Context context, String name) {
        mCache = CacheStore.get(context, name);
        String cachedVersion = mCache.getAsString(VERSION_KEY);
        // A null marker, as in a new store, also leads to clear. The marker is written after
        // either branch.
        if (cachedVersion == null || !cachedVersion.equals(VERSION)) {
            mCache.clear();
        }
        mCache.putString(VERSION_KEY, VERSION);
    }

    public void putObject(String key, Serializable value) {
        if (mCache == null) {
            init(AppContext.getContext(), "apicache");
        }
        mCache.putObject(key, value);
    }

    public void putString(String key, String value) {
        if (mCache == null) {
            init(AppContext.getContext(), "apicache");
        }
        mCache.putString(key, value);
    }

    public boolean contains(String key) {
        if (mCache == null) {
            init(AppContext.getContext(), "apicache");
        }
        return mCache.contains(key);
    }
}
