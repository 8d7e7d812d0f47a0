/*
 * On API 24 and up, clears the WebView Chromium preferences file and deletes the WebView GPU cache
 * directory under the app data directory. Any exception is handed to onError, which does nothing.
 */
package com.belnono.base.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import java.io.File;

import app.core2.AppContextHolder;

public final class WebViewUtils {

    public static void clearWebViewCache() {
        // Context.getDataDir exists only from API 24, hence the early return.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        try {
            Context context = AppContextHolder.getContext();
            SharedPreferences.Editor editor = context.getSharedPreferences("WebViewChromiumPrefs", Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
            File file = new File(context.getDataDir() + File.separator + "app_webview" + File.separator + "GPUCache");
            deleteRecursively(file);

        } catch (Exception e) {
            onError(e.getMessage());
        }
    }

    public static void onError(@NonNull String message) {
    }

    /**
     * Children are removed before the directory itself, since File.delete only removes an empty
     * directory.
     */
    public static void deleteRecursively(@NonNull File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) deleteRecursively(child);
        }
        file.delete();
    }

}
