/*
 * Builds storage paths from the application context held by AppContext. The DCIM folder path is
 * fixed at class load. The cache and files directories prefer app-specific external storage and
 * fall back to internal storage.
 */
package app.common;

import android.os.Environment;

import java.io.File;

import appcontext.AppContext;

/**
 * 存储路径
 */
public class StoragePaths {
    //  DCIM相册
    public static final String DCIM_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +
            File.separator +
            Environment.DIRECTORY_DCIM +
            File.separator;

    public static final String APP_FOLDER = "/digitalmuseum/";

    /**
     * sd卡 Cache路径 /android/data/packagename/cache，不可用时使用内部缓存目录
     *
     * @return 缓存目录路径
     */
    public static String getCacheDirPath() {
        File sdRoot = AppContext.get().getExternalCacheDir();
        File file;
        // getExternalCacheDir returns null when shared storage is not available, which is why the
        // internal fallback is needed.
        if (sdRoot != null) {
            file = sdRoot;
        } else {
            file = AppContext.get().getCacheDir();
        }
        return file.getAbsolutePath();
    }

    /**
     * sd卡 Files路径 /android/data/packagename/files，不可用时使用内部文件目录
     *
     * @return 文件目录路径
     */
    public static String getFilesDirPath() {
        // The null argument asks for the root of the external files directory rather than a typed
        // subfolder.
        File sdRoot = AppContext.get().getExternalFilesDir(null);
        File file;
        if (sdRoot != null) {
            file = sdRoot;
        } else {
            file = AppContext.get().getFilesDir();
        }
        return file.getAbsolutePath();
    }
}
