package updater;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;

import app.update.proxy.UpdateProxy;

/**
 * Shows the user that a new version exists.
 */
public interface UpdatePrompter {
    void showPrompt(@NonNull UpdateEntity updateEntity, @NonNull UpdateProxy updateProxy, @NonNull PromptEntity promptEntity);

    /** The prompt went away. */
    void dismiss();
}
