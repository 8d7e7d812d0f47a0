package app.update.api;

import com.xuexiang.xupdate.entity.UpdateError;

/**
 * Told about errors of the update flow.
 */
public interface UpdateErrorListener {
    void onError(UpdateError error);
}
