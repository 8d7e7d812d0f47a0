/*
 * Process-wide string cache: getInstance lazily creates one shared TextCache, whose LruCache
 * budget is a sixteenth of the heap limit. Each entry is weighted by measureEntry. get turns a
 * blank key or a miss into an empty string, and put ignores a blank key or value, so an empty
 * string is never stored.
 */
package app.cache2;

import android.text.TextUtils;
import android.util.LruCache;

public class TextCache {

    public static TextCache instance;
    public LruCache<String, String> cache;

    public static synchronized TextCache getInstance() {
        if (instance == null) {
            instance = new TextCache();
        }
        return instance;
    }

    public TextCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 16);

        cache = new LruCache<String, String>(maxMemory) {
            @Override
            public int sizeOf(String key, String value) {
                return TextCache.this.measureEntry(value);
            }
        };
    }

    public String get(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        } else {
            return cache.get(key) != null ? cache.get(key) : "";
        }
    }

    public void put(String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            cache.put(key, value);
        }
    }

    public final int measureEntry(String value) {
        if (TextUtils.isEmpty(value)) return 0;

        // The weight is the length plus 9, so a 10-character value counts as 19 units against the
        // budget.
        return value.length() + 8 + 1;
    }
}
