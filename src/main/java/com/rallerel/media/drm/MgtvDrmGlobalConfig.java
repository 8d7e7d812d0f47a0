package com.rallerel.media.drm;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The DRM part of the server's play config ("v3_drm"): flat key/value settings. */
public class MgtvDrmGlobalConfig {
    private static final Map<String, String> VALUES = new HashMap<>();

    /** Replaces the settings with those of the JSON object; null, empty or broken text clears them. */
    public static synchronized void parse(String json) {
        VALUES.clear();
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        try {
            JSONObject settings = new JSONObject(json);
            java.util.Iterator<String> keys = settings.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                VALUES.put(key, settings.optString(key));
            }
        } catch (Exception e) {
            VALUES.clear();
        }
    }

    public static synchronized String get(String key) {
        return VALUES.get(key);
    }
}
