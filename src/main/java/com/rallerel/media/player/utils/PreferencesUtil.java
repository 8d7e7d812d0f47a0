/*
 * Reads and writes boolean settings in one private preferences file that every instance opens by
 * the same name, so values are shared.
 */
package com.rallerel.media.player.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's own settings store, one preferences file shared by every player. */
public class PreferencesUtil {
    public static final String NAME = "imgo_player_prefs";
    private final SharedPreferences sp;

    public PreferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background.
        sp.edit().putBoolean(key, value).apply();
    }
}
