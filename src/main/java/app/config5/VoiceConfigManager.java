/*
 * Keeps the voice-wall config, restored from and saved to preferences under a DeviceInfo2-suffixed
 * key, and exposes its collect-feed background list.
 */
package app.config5;

import android.text.TextUtils;

import com.elvitia.basecore.config.VoiceConfig;

import app.util.PrefsStore;
import app.util.CollectionUtils;
import app.util.DeviceInfo2;
import json.JsonUtil;

/**
 * 心声墙开关
 */
public class VoiceConfigManager {

    public static final String VOICE_KEY_PREFIX = "key_sp_voice_config_";

    public VoiceConfig config;

    public VoiceConfigManager() {
        if (config == null) {
            String configContent = PrefsStore.getString("",VOICE_KEY_PREFIX + DeviceInfo2.getConfigKeySuffix(),"");
            if (!TextUtils.isEmpty(configContent)) {
                config = JsonUtil.fromJson(configContent, VoiceConfig.class);
            }
        }
    }

    public static final class InstanceHolder {
        public static final VoiceConfigManager INSTANCE = new VoiceConfigManager();
    }

    public static VoiceConfigManager getInstance() {
        return VoiceConfigManager.InstanceHolder.INSTANCE;
    }

    /**
     * 收藏引导心声墙背景图
     */
    public String getFirstCollectFeedBg() {
        // Returns the first entry, or null when there is no config or the list is empty.
        return null != config && !CollectionUtils.isEmpty(config.collectFeedBg) ? config.collectFeedBg.get(0) : null;
    }

    public boolean hasCollectFeedBg() {
        // Matches a null test on getFirstCollectFeedBg, except when the first entry is itself
        // null.
        return null != config ? !CollectionUtils.isEmpty(config.collectFeedBg) : false;
    }

    public void updateConfig(VoiceConfig config) {
        // The held value changes before the write, so readers see it at once.
        this.config = config;
        PrefsStore.putString("", VOICE_KEY_PREFIX + DeviceInfo2.getConfigKeySuffix(), JsonUtil.toJson(config));
    }
}
