/*
 * Holds a lazily created shared helper with entry points for activity results, update prompts,
 * version notices and status reports.
 */
package app.update2;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

public class UpdateHelper {
    public static UpdateHelper instance;

    public static UpdateHelper getInstance() {
        // Builds the instance on the first call and returns that same object afterwards.
        if (instance == null) instance = new UpdateHelper();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void showPrompt(Activity activity, String url) {

    }

    public void showNotice(Activity activity,@NonNull String version,@NonNull String msg,String url) {

    }

    public void onStatus(String status, int msg) {

    }
}
