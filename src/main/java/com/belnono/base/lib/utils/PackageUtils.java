/*
 * Static helpers over PackageManager for the running app. They find the SDK file provider's
 * authority, check runtime and granted permissions, read the version code and a manifest meta-data
 * string, and start another app's launch activity. Failures are mostly logged through LogEx and
 * turned into a fallback value (null, -1, "" or no action) rather than thrown.
 */
package com.belnono.base.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Build;
import android.text.TextUtils;

import com.belnono.base.lib.provider.MangliFileProvider;

public class PackageUtils {


    public static final String TAG = "n";

    /**
     * 从Manifest中获取FileProvider的Authority
     * 如果未在Manifest中找到，返回null
     */
    public static String getProviderAuthority(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
            ProviderInfo[] providers = packageInfo.providers;
            if (providers == null) {
                return null;
            }
            for (ProviderInfo provider : providers) {
                // A provider matches only when its class is MangliFileProvider and its authority
                // ends with the fixed suffix. The first matching entry is returned, and a provider
                // of that class with any other authority is skipped.
                if (MangliFileProvider.class.getName().equals(provider.name) && provider.authority.endsWith(".mangli_sdk.file_provider")) {
                    return provider.authority;
                }
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return null;
    }

    public static boolean hasRuntimePermission(Activity activity, String permission) {
        //判断是否已获取权限，SDK < 23 时直接返回true
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 在Manifest中检查是否有某个权限
     */
    public static boolean hasManifestPermission(Context context, String permission) {
        String pkg = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        // Asks PackageManager about this package by name, so unlike hasRuntimePermission no
        // Activity is needed.
        return pm.checkPermission(permission, pkg) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取本应用版本号，失败时返回-1
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionCode is the int field that has been deprecated since Android P in favour of
            // getLongVersionCode. If the lookup throws, the method keeps and returns -1.
            versionCode = info.versionCode;
        } catch (Exception ex) {
            LogEx.logThrowable(TAG, ex);
        }

        return versionCode;
    }

    public static String getMetaDataString(Context ctx, String key) {
        String metaValue = "";
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // An absent key returns null, because the null from getString replaces the initial ""
            // before the check. If metaData itself is null, this line throws, the exception is
            // logged, and "" is returned.
            metaValue = info.metaData.getString(key);
            if (metaValue == null) {
                LogEx.logError(TAG,"please set config value for "+key+" in manifest.xml first");
            }
        } catch (Exception e) {
            LogEx.logThrowable(TAG, e);
        }
        return metaValue;
    }


    public static void launchApp(Context context, String packageName) {
        // A null or empty name returns at once. Errors from the launch-intent lookup or from
        // startActivity, such as for an unknown package, are logged and not rethrown.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception ex) {
            LogEx.logThrowable(TAG, ex);
        }
    }

}
