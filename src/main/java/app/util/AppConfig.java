package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import appcontext.AppContext;

/**
 * The app's third-party keys ("weixin.apk.key", "qq.apk.key", "weibo.apk.key", ...), read from the
 * application's meta-data in the manifest. A key that the manifest does not declare reads as "".
 */
public final class AppConfig {

    private static Bundle metaData;

    private AppConfig() {
    }

    private static synchronized Bundle metaData() {
        if (metaData == null) {
            Bundle bundle = null;
            try {
                Context context = AppContext.getContext();
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                bundle = info.metaData;
            } catch (Exception e) {
                // no meta-data to read
            }
            metaData = bundle != null ? bundle : new Bundle();
        }
        return metaData;
    }

    public static String getString(String key) {
        Object value = metaData().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getValue(String key) {
        return getString(key);
    }

    public static String getConfig(String key) {
        return getString(key);
    }

    public static String getConfigValue(String key) {
        return getString(key);
    }
}
