/*
 * Holds the monitoring switches. The constructor restores the copy saved under a key with a
 * DeviceInfo2 suffix, and updateConfig replaces and persists it. Each check reports a monitor as
 * on only when its status equals 1.
 */
package app.config5;

import android.text.TextUtils;

import com.elvitia.basecore.config.MonitorConfig;

import app.util.PrefsStore;
import app.util.DeviceInfo2;
import json.JsonUtil;

/**
 * 监控开关
 */
public class MonitorConfigManager {

    public static final String MONITOR_KEY_PREFIX = "key_sp_monitor_config_";

    public MonitorConfig config;

    public MonitorConfigManager() {
        if (config == null) {
            // Only the copy saved under the current suffix is read; copies saved under other
            // suffixes are ignored.
            String configContent = PrefsStore.getString("", MONITOR_KEY_PREFIX + DeviceInfo2.getConfigKeySuffix(),"");
            if (!TextUtils.isEmpty(configContent)) {
                config = JsonUtil.fromJson(configContent, MonitorConfig.class);
            }
        }
    }

    public static final class InstanceHolder {
        public static final MonitorConfigManager INSTANCE = new MonitorConfigManager();
    }

    public static MonitorConfigManager getInstance() {
        return MonitorConfigManager.InstanceHolder.INSTANCE;
    }

    /**
     * False whenever no config has been restored or received yet.
     */
    public boolean isPlayerMonitorOn() {
        return config != null && config.getPlayer().getStatus() == 1;
    }

    public boolean isNetworkMonitorOn() {
        return config != null && config.getNetwork().getStatus() == 1;
    }

    public boolean isImageMonitorOn() {
        return config != null && config.getImage().getStatus() == 1;
    }

    public boolean isModelMonitorOn() {
        return config != null && config.getModel().getStatus() == 1;
    }

    public void updateConfig(MonitorConfig config) {
        // Memory is updated before the write, so checks see the new value at once.
        this.config = config;
        PrefsStore.putString("", MONITOR_KEY_PREFIX + DeviceInfo2.getConfigKeySuffix(), JsonUtil.toJson(config));
    }
}
