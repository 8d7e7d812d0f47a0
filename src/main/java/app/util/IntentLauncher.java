package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts activities for intents that may have no handler (other apps, system pages): a failure is
 * logged instead of thrown.
 */
public final class IntentLauncher {

    private static final String TAG = "IntentLauncher";

    private IntentLauncher() {
    }

    /**
     * @return whether the activity was started
     */
    public static boolean launch(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "start activity failed: " + e);
            return false;
        }
    }

    public static boolean startActivity(Context context, Intent intent) {
        return launch(context, intent);
    }

    /**
     * @return whether the activity was started; its result comes to the activity's onActivityResult
     */
    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            Logger.error(TAG, "start activity for result failed: " + e);
            return false;
        }
    }
}
