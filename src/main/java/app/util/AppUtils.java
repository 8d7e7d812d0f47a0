package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import appcontext.AppContext;

/**
 * Questions about other apps, and opening other apps' links from the web pages.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isAppInstalled(String packageName) {
        return isInstalled(AppContext.getContext(), packageName);
    }

    /** The activity behind the context, unwrapping context wrappers; null when there is none. */
    public static Activity getActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Opens the link in the app that handles it (ACTION_VIEW). */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        IntentLauncher.launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
