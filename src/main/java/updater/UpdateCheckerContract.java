package updater;

import androidx.annotation.NonNull;

import java.util.Map;

import app.update.proxy.UpdateProxy;

/**
 * Asks the server whether a new version exists and hands a found one to the update flow.
 */
public interface UpdateCheckerContract {
    /**
     * @param isCustomParser whether the answer is parsed by the checker itself
     * @param apiUrl         the update address
     * @param params         request parameters
     * @param updateProxy    the running update
     * @param isManualCheck  true when the user asked for the check
     */
    void requestUpdateInfo(boolean isCustomParser, @NonNull String apiUrl, @NonNull Map<String, Object> params,
                           @NonNull UpdateProxy updateProxy, boolean isManualCheck);

    void onResult(@NonNull String updateJson, @NonNull UpdateProxy updateProxy);

    void onCheckError(Throwable throwable);

    void onCheckComplete();

    void onCheckCancel();
}
