/*
 * Keeps the flash-screen config and its cached video file in step. The constructor restores the
 * last config from preferences. updateConfig compares the incoming MD5 with the held one: when it
 * changed, it clears the stored last-show time and downloads again; otherwise it reuses the cached
 * file only if the file's MD5 still matches. Downloads run asynchronously into the cache directory
 * under one fixed name, and on success they set the video path on whatever config is held at that
 * moment.
 */
package app.config5;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.elvitia.basecore.config.FlashConf;

import app.util.PrefsStore;
import app.common.SystemMemory;
import http.ThreadPools;
import app.loader.FileCallback;
import app.common.Md5Utils;

import java.io.File;

import okhttp3.Call;

import appcontext.AppContext;

public class FlashConfigManager {
    public static final String FLASH_CONFIG_KEY = "key_sp_flash_config";
    /**
     * Every download writes to this one name, so only one flash video is cached at a time.
     */
    public static final String FLASH_FILE_NAME = "flash_video.mp4";
    public FlashConf config;

    public FlashConfigManager() {
        if (config == null) {
            String configContent = PrefsStore.getString("",FLASH_CONFIG_KEY,"");
            if (!TextUtils.isEmpty(configContent)) {
                config = JSON.parseObject(configContent, FlashConf.class);
            }
        }
    }

    public static final class InstanceHolder {
        public static final FlashConfigManager INSTANCE = new FlashConfigManager();
    }

    public static FlashConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Skips configs without a URL; a failed download is dropped and leaves the video path unset.
     */
    public final void downloadFlash(FlashConf config) {
        if (TextUtils.isEmpty(config.getFlashUrl())) {
            return;
        }

        File folder = SystemMemory.getCacheDir(AppContext.getContext());
        Log.i("flash_dev", "downloadFlash" + folder.getAbsolutePath());
        String cacheFolderPath = folder.getAbsolutePath();

        ThreadPools.get()
                .url(config.getFlashUrl()).tag(config.getFlashUrl())
                .build()
                .execute(new FileCallback(cacheFolderPath, FLASH_FILE_NAME) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //flash下载失败直接丢弃不做处理
                    }

                    @Override
                    public void onSuccess(File response, int id) {
                        // Writes to the held config, not the argument, so a config swapped in
                        // before the download finished receives this path.
                        FlashConfigManager.this.config.setVideoFilePath(response.getAbsolutePath());
                    }
                });
    }

    /**
     * Never returns null: with no stored or received config it creates and keeps an empty one, so
     * later updateConfig calls take the MD5-comparison branch.
     */
    public FlashConf getConfig() {
        if (config == null) {
            config = new FlashConf();
        }
        return config;
    }

    public void updateConfig(FlashConf newConfig) {
        if (config == null) {
            //首次设置，直接下载存储
            downloadFlash(newConfig);
            this.config = newConfig;
        } else {
            // Example: held MD5 a, new MD5 b resets the show time to 0 and fetches the new video;
            // equal MD5s fall through to the file check.
            if (!TextUtils.equals(config.getMd5(), newConfig.getMd5())) {
                //flash有更新，重置show_record,重新下载flash
                PrefsStore.putLong("","sp_last_flash_show",0L);
                downloadFlash(newConfig);
                this.config = newConfig;
            } else {
                this.config = newConfig;
                //md5未更新，检查文件是否存在
                File video = new File(SystemMemory.getCacheDir(AppContext.getContext()) + File.separator + FLASH_FILE_NAME);
                if (video.exists()) {
                    // The file is hashed on the calling thread; a match records the path with no
                    // network call, and a mismatch downloads again.
                    if (TextUtils.equals(Md5Utils.getFileMd5(video), this.config.getMd5())) {
                        this.config.setVideoFilePath(video.getAbsolutePath());
                    } else {
                        downloadFlash(this.config);
                    }
                } else {
                    downloadFlash(newConfig);
                }
            }
        }
        // Saved in every branch, so the next start restores this config even if its download never
        // finished.
        PrefsStore.putString("", FLASH_CONFIG_KEY, JSON.toJSONString(newConfig));
    }
}
