/*
 * Reads and writes string values in one private SharedPreferences file per app, named from the
 * package name plus a fixed suffix. getString is getStringWithDefault with a null default. Any
 * exception is printed and becomes "" on a read or false on a write.
 */
package com.belnono.base.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class PrefsUtils {

    public static String getStringWithDefault(@NonNull Context context, String keyPath, String defaultValue) {
        try {
            String dataFileName = getPrefsName(context);
            return context.getSharedPreferences(dataFileName, Context.MODE_PRIVATE).getString(keyPath, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, so a failed read returns "" even when the caller passed
        // another default or null.
        return "";
    }

    public static boolean putString(@NonNull Context context, String keyPath, String value) {
        try {
            String dataFileName = getPrefsName(context);
            SharedPreferences.Editor editor = context.getSharedPreferences(dataFileName, Context.MODE_PRIVATE).edit();
            editor.putString(keyPath, value);
            // commit writes synchronously and returns whether the value was stored, and the caller
            // receives that result.
            return editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getPrefsName(@NonNull Context context) {
        return context.getPackageName() + ".datafile";
    }

    /**
     * @param context 上下文
     * @param keyPath ex. "BASE_URL", "NET_IMAGE_URL"...
     * @return 数据，不存在时为null
     */
    public static String getString(@NonNull Context context, String keyPath) {
        return getStringWithDefault(context, keyPath, null);
    }

}
