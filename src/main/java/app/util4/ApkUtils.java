/*
 * Reads build-time data from the app's own installed APK file. getApkPath takes the source path
 * from ApplicationInfo, and readChannelInfo and readMetaDataMap pass that file to ApkParser.
 * getChannel, getChannelOrDefault and getMetaData sit on top and turn a missing path or parse
 * result into null or a caller-supplied default.
 */
package app.util4;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.Map;

public final class ApkUtils {
    @Nullable
    public static String getMetaData(@NonNull Context context, @NonNull String key) {
        Map<String, String> metaDataMap = readMetaDataMap(context);
        if (metaDataMap == null) {
            return null;
        }
        return metaDataMap.get(key);
    }

    @Nullable
    public static String getChannel(@NonNull Context context) {
        // Passes null as the default, so null comes back when no channel info can be read.
        return getChannelOrDefault(context, null);
    }

    @Nullable
    public static String getChannelOrDefault(@NonNull Context context, @NonNull String defaultChannel) {
        ApkChannelInfo apkChannel = readChannelInfo(context);
        if (apkChannel == null) {
            return defaultChannel;
        }
        return apkChannel.getChannel();
    }

    @Nullable
    public static ApkChannelInfo readChannelInfo(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        // Each call reopens and parses the APK, because nothing is cached here.
        return ApkParser.readChannelInfo(new File(apkPath));
    }

    @Nullable
    public static Map<String, String> readMetaDataMap(@NonNull Context context) {
        String apkPath = getApkPath(context);
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        return ApkParser.readMetaData(new File(apkPath));
    }

    @Nullable
    public static String getApkPath(@NonNull Context context) {
        // Any Throwable from the lookup, not only exceptions, becomes null, so callers need only a
        // null check.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            return applicationInfo.sourceDir;
        } catch (Throwable th) {
            return null;
        }
    }
}
