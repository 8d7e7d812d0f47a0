/*
 * Singleton holding the active A/B test config. The holder class builds it once, and the
 * constructor loads any JSON cached in preferences. saveConfig replaces both the in-memory copy
 * and the cache, and isDetailPage03 checks the detail page's strategy id.
 */
package com.elvitia.basecore.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import json.JsonUtil;
import app.util.PrefsStore;

/**
 * AB test配置管理，配置缓存在本地
 */
public class AbTestConfigManager {
    public static final String CONFIG_KEY = "key_sp_ab_test_config_";
    public AbTestConfig abTestConfig;

    public static AbTestConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    
    public void saveConfig(AbTestConfig abTestConfig) {
        this.abTestConfig = abTestConfig;
        PrefsStore.putString("", CONFIG_KEY, JsonUtil.toJson(abTestConfig));
    }

    private AbTestConfigManager() {
        if (abTestConfig == null) {
            String string = PrefsStore.getString("", CONFIG_KEY, "");
            if (!TextUtils.isEmpty(string)) {
                // An empty or missing cache leaves abTestConfig null.
                abTestConfig = JSON.parseObject(string, AbTestConfig.class);
            }
        }
    }

    
    public static final class InstanceHolder {
        public static final AbTestConfigManager INSTANCE = new AbTestConfigManager();

        public static AbTestConfigManager getInstance() {
            return INSTANCE;
        }
    }

    
    public boolean isDetailPage03() {
        if (abTestConfig == null || abTestConfig.collectionDetailPage == null) {
            // With no config or no detail-page entry, the detail03 variant is the default.
            return true;
        }
        // TextUtils.equals is null-safe, so a null straId gives false.
        return TextUtils.equals("detail03", abTestConfig.collectionDetailPage.straId);
    }
}
