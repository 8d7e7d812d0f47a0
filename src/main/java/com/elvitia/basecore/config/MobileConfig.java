/*
 * Root JSON model of the mobile config, grouping splash, feature switches, monitoring, voice and
 * A/B test sections with two int flags.
 */
package com.elvitia.basecore.config;

import com.velrelor.json.JsonInterface;

public class MobileConfig implements JsonInterface {

    public int kachaBetaCode;//卡查相关小流量开关

    public int isPreview;
    /**
     * 动态开屏
     */
    public FlashConf flashConf;
    /**
     * 开关
     */
    public SwitchConfig switchConf;
    /**
     * 接口监控配置
     */
    public MonitorConfig monitorSwitches;

    /**
     * 语音配置
     */
    public VoiceConfig voiceConf;

    /**
     * 起作用的AB test配置
     */
    public AbTestConfig abTestConf;
}
