/*
 * Makes sure an unzipped game resource folder exists on external storage, downloading it when
 * needed. fetchMetaUrl reads a JSON descriptor whose content field names a zip URL.
 * downloadResource then either reports the existing folder, or wipes the game directory, downloads
 * the zip, unzips it into a folder named after the zip and saves that folder path in preferences.
 * ResourceConfig.resourcePath is set to the target folder before any download, and clearResource
 * uses it to cancel and delete. Results reach the caller's ElfCallback, with a null first argument
 * on errors and progress as a fraction.
 */
package app.game;

import android.content.Context;
import android.util.Log;

import app.util.PrefsStore;
import app.config.ResourceConfig;
import app.download.ElfCallback;
import app.util2.ZipUtils;
import app.util.Logger;

import java.io.File;

public class MetaResourceManager {
    public static final String TAG = MetaResourceManager.class.getSimpleName();

    public static final String META_STATIC_URL = "https://static.metagame.example/meta-static.json";

    public static final String GAME_DIR = "/MetaGame";
    public static final String RESOURCE_KEY = "meta_game_static_resource";

    /**
     * The nested holder creates the instance on first use of its class, relying on class
     * initialization for thread safety.
     */
    public static class InstanceHolder {
        public static final MetaResourceManager INSTANCE = new MetaResourceManager();

        public static MetaResourceManager getInstance() {
            return INSTANCE;
        }
    }

    public static MetaResourceManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public interface MetaUrlCallback {
        void onSuccess(String url);

        void onError(String err);
    }

    public void fetchMetaUrl(Context context, ElfCallback callback) {
        ResourceDownloader.fetchContent(META_STATIC_URL, new MetaUrlCallback() {
            @Override
            public void onSuccess(String url) {
                Log.i(TAG, "onSuccess: " + "meta_static_url:" + url);
                startResourceDownload(MetaResourceManager.this, context, url, callback);
            }

            @Override
            public void onError(String err) {
                callback.onError(null, err);
            }
        });
    }

    public static void startResourceDownload(MetaResourceManager resourceManager, Context context, String url, ElfCallback callback) {
        resourceManager.downloadResource(context, url, callback);
    }

    /**
     * Takes the last path segment and strips .zip, so a URL ending in /pack_a.zip gives pack_a;
     * any other ending gives null.
     */
    public static String getZipName(String url) {
        if (url == null) {
            return null;
        }
        if (url.endsWith(".zip")) {
            String name = url.substring(url.lastIndexOf('/') + 1);
            return name.replace(".zip", "");
        }
        return null;
    }

    public void clearResource() {
        try {
            ResourceDownloader.cancelDownload();
            File file = new File(ResourceConfig.resourcePath);
            if (file.exists()) {
                deleteRecursive(file);
            }
        } catch (Exception e) {
            Logger.exception(MetaResourceManager.class.getSimpleName(), "clearResource: ", e);
        }
    }

    /**
     * Directories are emptied depth first before the final delete; the result reports only whether
     * the given file or folder itself was removed.
     */
    public boolean deleteRecursive(File fileOrDir) {
        if (fileOrDir != null && fileOrDir.exists()) {
            File[] listFiles = fileOrDir.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    if (child.isDirectory()) {
                        deleteRecursive(child);
                    } else {
                        child.delete();
                    }
                }
            }
        }
        // 删除文件或文件夹本身
        return fileOrDir.delete();
    }

    public final void downloadResource(Context context, String url, ElfCallback callback) {
        String externalPath = context.getExternalFilesDir(null).getAbsolutePath();
        String zipFilePath = externalPath + GAME_DIR + "/meta_game.zip";
        String zipName = getZipName(url);
        String resourcePath = externalPath + GAME_DIR + File.separator + zipName;
        // Recorded before the cache check so clearResource can locate the folder even while a
        // download is pending.
        ResourceConfig.resourcePath = resourcePath;
        String lastReses = PrefsStore.getString("", RESOURCE_KEY, "");
        File last = new File(resourcePath);
        // The download is skipped only when the folder exists and also equals the path saved after
        // the last successful unzip, so a folder without that saved record is fetched again.
        if (last.exists() && lastReses.equals(resourcePath)) {
            //无需下载
            callback.onSuccess(resourcePath);
            return;
        }
        //先删除游戏资源旧包
        File dir = new File(externalPath + GAME_DIR);
        if (dir.exists()) {
            // Removes every earlier resource folder and any leftover zip, so one resource set
            // stays on disk.
            deleteRecursive(dir);
        }
        ResourceDownloader.downloadFile(url, zipFilePath, new ResourceDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String filePath) {
                Logger.debug("Res-Download", "File saved at: " + filePath);
                File zipFile = new File(zipFilePath);
                File unzipFile = new File(resourcePath);
                if (ZipUtils.unzip(zipFile, unzipFile)) {
                    // The zip is removed and the path saved only after unzip succeeds; on failure
                    // the zip stays on disk.
                    zipFile.delete();
                    PrefsStore.putString("", RESOURCE_KEY, ResourceConfig.resourcePath);
                    // This success passes the resource folder, as the skip path above does.
                    callback.onSuccess(resourcePath);
                } else {
                    callback.onError(null, "资源解压失败");
                }
            }


            @Override
            public void onError(String error) {
                // 处理下载失败
                Logger.error("Res-Download", "Failed: " + error);
                callback.onError(null, error);
            }

            @Override
            public void onProgress(int progress) {
                Logger.debug("Res-Download", "download Progress: " + progress + "%");
                // Maps the downloader's whole percent to a fraction, e.g. 25 becomes 0.25.
                callback.onProgress(progress * 1f / 100);
            }
        });
    }
}
