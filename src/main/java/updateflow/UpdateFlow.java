package updateflow;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import app.update.logs.UpdateLog;
import app.update.proxy.UpdateProxy;

/**
 * The step after a check: a found version goes to the check's prompter.
 */
public final class UpdateFlow {

    private UpdateFlow() {
    }

    /**
     * @param entity  the found version, already prepared by the proxy
     * @param message a note for the log; may be empty
     */
    public static void start(UpdateEntity entity, String message, UpdateProxy proxy) {
        if (entity == null || proxy == null) {
            UpdateLog.error("update flow not started: " + (entity == null ? "no update entity" : "no proxy"));
            return;
        }
        UpdateLog.debug("update flow start " + message);
        if (proxy.prompter == null) {
            UpdateLog.error("update flow: no prompter set");
            return;
        }
        proxy.prompter.showPrompt(entity, proxy, new PromptEntity());
    }

    /**
     * @return this app's version code, or -1 when it cannot be read
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }
}
