/*
 * Builds a settings intent for this package and starts it: on Android 8.0 (API 26) and later the
 * app's notification settings page, named through EXTRA_APP_PACKAGE, and on earlier versions the
 * app details page, addressed by a package: URI. If starting it throws, the app details page is
 * tried once instead. A failure there is swallowed, so the call never throws, and it does nothing
 * for a null context.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system page of the app's notification settings (the app details page where that page
 * does not exist).
 */
public final class NotificationSettings {

    private NotificationSettings() {
    }

    public static void open(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity starts the page in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when the first intent cannot be started, for example with an
            // ActivityNotFoundException; the details intent follows the same new-task flag rule.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            if (!(context instanceof Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(details);
            } catch (Exception ignored) {
                // no settings page to open
            }
        }
    }
}
