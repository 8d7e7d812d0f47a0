package network;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Map;

import app.common.task.TaskRequestBuilder;

/**
 * Network access of the update module: downloads the package file, and exposes the request client
 * that the update check uses.
 */
public interface NetworkProvider {

    /**
     * Downloads url into destDir/fileName; the callback hears start, progress, the file, or the
     * error.
     */
    void download(@NonNull String url, @NonNull String destDir, @NonNull String fileName, @NonNull DownloadCallback callback);

    void get(@NonNull String url, @NonNull Map<String, Object> params, @NonNull RequestCallback callback);

    void post(@NonNull String url, @NonNull Map<String, Object> params, @NonNull RequestCallback callback);

    void cancel(@NonNull String url);

    TaskRequestBuilder getClient();

    interface DownloadCallback {

        void onStart();

        void onProgress(float progress, long total);

        void onComplete(File file);

        void onError(Throwable error);
    }

    /**
     * Callback of get and post.
     */
    interface RequestCallback {
    }
}
