package com.belnono.base.lib.utils;

import java.lang.reflect.Method;

public class SystemPropertyUtils {
    /** A system property, or the default when it is absent or cannot be read. */
    public static String get(String key, String defaultValue) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, defaultValue);
            return value == null ? defaultValue : value.toString();
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static String getProperty(String key, String defaultValue) {
        return get(key, defaultValue);
    }
}
