package app.update.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.entity.DownloadEntity;

import java.io.File;

/**
 * Checks a downloaded update APK and, when it passes, installs it.
 */
public interface ApkVerifier {
    /** True when the APK passed and its install was started. */
    boolean verify(@NonNull Context context, @NonNull File apkFile, @NonNull DownloadEntity entity);

    void release();
}
