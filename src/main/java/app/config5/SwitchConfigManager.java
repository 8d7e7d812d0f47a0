/*
 * Holds the feature switches, restored from and saved to preferences under a key with a
 * DeviceInfo2 suffix. Most checks treat 0 as enabled and any other value as disabled, but
 * isExperienceModuleEnabled requires 1. Each check returns false while no config is held, so every
 * feature reads as disabled until one is saved or fetched.
 */
package app.config5;

import android.text.TextUtils;

import com.elvitia.basecore.config.SwitchConfig;

import app.util.PrefsStore;
import app.util.DeviceInfo2;
import json.JsonUtil;

public class SwitchConfigManager {
    public static final String SWITCH_KEY_PREFIX = "key_sp_switch_config_";
    public SwitchConfig config;

    public SwitchConfigManager() {
        if (config == null) {
            String configContent = PrefsStore.getString("",SWITCH_KEY_PREFIX + DeviceInfo2.getConfigKeySuffix(),"") ;
            if (!TextUtils.isEmpty(configContent)) {
                config = JsonUtil.fromJson(configContent, SwitchConfig.class);
            }
        }
    }

    public static final class InstanceHolder {
        public static final SwitchConfigManager INSTANCE = new SwitchConfigManager();
    }

    public static SwitchConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isBtnInteractEnabled() {
        // Here 0 means enabled, so a missing config and a value of 1 both give false.
        return config != null && config.getBtnInteract() == 0;
    }

    public boolean isBtnCommunityEnabled() {
        return config != null && config.getBtnCommunity() == 0;
    }
    public boolean isCopyrightEnabled() {
        return config != null && config.getCopyright() == 0;
    }
    public boolean isInteractWorkEnabled(){
        return config != null && config.getInteractWork() == 0;
    }

    public boolean isInteractRelaxEnabled() {
        return config != null && config.getInteractRelax() == 0;
    }

    public boolean isUmPostsEnabled() {
        return config != null && config.getUmPosts() == 0;
    }

    /**
     * Returns the code as text, or "0" when no config is held.
     */
    public String getKachaBetaCode(){
        return config != null ? String.valueOf(config.getKachaBetaCode()) : "0";
    }

    public boolean isUmUnCommonCollectEnabled() {
        return config != null && config.getUmUnCommonCollect() == 0;
    }

    public boolean isExperienceModuleEnabled(){

        // This switch is the reverse of the others: it is on only at 1.
        return config != null && config.getExperienceModule() == 1;
    }

    public boolean isCommunityRcEnabled(){
        return config != null && config.getCommunityRc() == 0;
    }

    public boolean isUmStoreAiWorkEnabled(){
        return config != null && config.getUmStoreAiWork() == 0;
    }

    public boolean isUmAiWorkEnabled(){
        return config != null && config.getUmAiWork() == 0;
    }

    public boolean isBtnTradeEnabled(){
        return config != null && config.getBtnTrade() == 0;
    }

    public boolean isInteractChatEnabled(){
        return config != null && config.getInteractChat() == 0;
    }
    /**
     * 社区视频区开关
     */
    public boolean isCommunityVideoEnabled() {
        // Enabled at 0, like most switches here.
        return config != null && config.getCommunityVideo() == 0;
    }

    public void updateConfig(SwitchConfig config) {
        // Memory is replaced before persisting, so every check uses the new switches immediately.
        this.config = config;
        PrefsStore.putString("", SWITCH_KEY_PREFIX + DeviceInfo2.getConfigKeySuffix(), JsonUtil.toJson(config));
    }
}
