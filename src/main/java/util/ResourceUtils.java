package util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts that the host app may override: a string resource named after the key replaces the SDK's
 * own text. Looked-up names are cached until {@link #clearCache()}.
 */
public final class ResourceUtils {
    private static final Map<String, Integer> CACHE = new HashMap<>();

    private ResourceUtils() {
    }

    /**
     * @param defaultResId the SDK's own text, or -1 for none
     * @param customKey    name of the string resource that overrides it
     * @return the override when the app defines one, else the default text, else null
     */
    public static String getCustomString(Context context, int defaultResId, String customKey) {
        int id;
        synchronized (CACHE) {
            Integer cached = CACHE.get(customKey);
            if (cached == null) {
                cached = context.getResources().getIdentifier(customKey, "string", context.getPackageName());
                CACHE.put(customKey, cached);
            }
            id = cached;
        }
        if (id != 0) {
            return context.getString(id);
        }
        return defaultResId != -1 ? context.getString(defaultResId) : null;
    }

    public static void clearCache() {
        synchronized (CACHE) {
            CACHE.clear();
        }
    }
}
