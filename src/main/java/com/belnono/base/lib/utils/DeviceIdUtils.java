package com.belnono.base.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/** The device ids of the wallet: the Android id, and its own id kept in preferences. */
public class DeviceIdUtils {
    private static final String PREFS = "mangli_device";
    private static final String KEY_UUID = "persistent_uuid";

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The wallet's device id: made once, then kept. */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_UUID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, id).apply();
        }
        return id;
    }

    public static String getPersistentUuid(Activity activity) {
        return getDeviceId(activity);
    }
}
