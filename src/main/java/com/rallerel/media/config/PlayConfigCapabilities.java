/*
 * Plain holder for one player's config values: public int and boolean fields, setters that store
 * them, a few getters and predicates that turn raw ints into yes or no answers. The setters store
 * whatever they are given, with no range check, so each predicate decides by exact values.
 * toString prints a small subset of the fields for logs.
 */
package com.rallerel.media.config;

/**
 * One player's copy of the play config (NetPlayConfigV3), taken when the player is set up. The
 * predicates read the values the same way as NetPlayConfigV3's own.
 */
public class PlayConfigCapabilities {
    /**
     * The first group has no setters; callers write these fields directly. p2pType, mp_type and
     * is_soft start at 0.
     */
    public int p2pType = 0;
    public int mp_type = 0;
    public int is_soft = 0;
    /**
     * These start at -1 rather than 0, so a field that was never written reads as -1.
     */
    public int render_type = -1;
    public int decodetype = -1;
    public int accurate_seek = -1;
    public int open_timeout = -1;
    public int rw_timeout = -1;
    public int addrinfo_timeout = -1;
    public int buffer_timeout = -1;
    public int ts_not_skip = -1;
    public int load_retry_time = -1;
    public int datasource_async = -1;
    public int weak_net_speed = -1;
    public int dns_family_type = -1;
    public int http_persistent = -1;
    public int m3u8_gzip = -1;
    /**
     * The config* ints and playercoreVersion start at 0 until their setter runs. Each predicate
     * below therefore reads a never-set field as 0.
     */
    public int configPlayVersion;
    public int configH265;
    public int configDnsType;
    public int configDnsCache;
    public int configFastMode;
    public int configP2pHttpDns;
    public int configCodecSWRenderType;
    public int configMgtvMediaCodec;
    public int configRenderOpengl;
    public int configHUAWEILatency;
    public int configHdr;
    public int config4K;
    public int configCodecSWRender;
    public int configOppoSr;
    public int configPrivateHDR;
    public int playercoreVersion;
    public int configSWRenderType;
    public int configPlayMaxSpeedType;
    public int configPlayCheckVsrVulkan;
    public int configPlayImgoVsrType;
    public int configVividRenderType;
    public int configVividHdrMode;
    public int configAIQEDef;
    /**
     * The flags start false until their setter runs.
     */
    public boolean drmProxyEnable;
    public boolean nativeOpenglEnable;
    public boolean audioTimestampEnable;
    public boolean smoothSwitchEnable;
    public boolean exDefEnable;
    public boolean alphaPlayEnable;
    public boolean reportModeBatchEnable;
    public boolean reportModeSingleEnable;
    public boolean wanosAudioEnable;
    public boolean aacExAudioEnable;
    public boolean imgoVsrEnable;
    public boolean ctxModifyErrEnable;
    public boolean hightSpeedEnable;
    public boolean spatializerEnable;
    public boolean mgtvAudioEffectEnable;
    public boolean mgtvVividRenderEnable;
    public boolean defaultAIQEEnable;
    public boolean liveLowLatencyEnable;

    /**
     * Setters assign as given; any int, including negatives, is stored unchanged.
     */
    public void setConfigPlayVersion(int value) {
        configPlayVersion = value;
    }

    public void setConfigH265(int value) {
        configH265 = value;
    }

    public void setConfigDnsType(int value) {
        configDnsType = value;
    }

    public void setConfigDnsCache(int value) {
        configDnsCache = value;
    }

    public void setConfigFastMode(int value) {
        configFastMode = value;
    }

    public void setConfigP2pHttpDns(int value) {
        configP2pHttpDns = value;
    }

    public void setConfigCodecSWRenderType(int value) {
        configCodecSWRenderType = value;
    }

    public void setConfigMgtvMediaCodec(int value) {
        configMgtvMediaCodec = value;
    }

    public void setConfigRenderOpengl(int value) {
        configRenderOpengl = value;
    }

    public void setConfigHUAWEILatency(int value) {
        configHUAWEILatency = value;
    }

    public void setConfigHdr(int value) {
        configHdr = value;
    }

    public void setConfig4K(int value) {
        config4K = value;
    }

    public void setConfigCodecSWRender(int value) {
        configCodecSWRender = value;
    }

    public void setConfigOppoSr(int value) {
        configOppoSr = value;
    }

    public void setConfigPrivateHDR(int value) {
        configPrivateHDR = value;
    }

    public void setPlayercoreVersion(int value) {
        playercoreVersion = value;
    }

    public void setConfigSWRenderType(int value) {
        configSWRenderType = value;
    }

    public void setConfigPlayMaxSpeedType(int value) {
        configPlayMaxSpeedType = value;
    }

    public void setConfigPlayCheckVsrVulkan(int value) {
        configPlayCheckVsrVulkan = value;
    }

    public void setConfigPlayImgoVsrType(int value) {
        configPlayImgoVsrType = value;
    }

    public void setConfigVividRenderType(int value) {
        configVividRenderType = value;
    }

    public void setConfigVividHdrMode(int value) {
        configVividHdrMode = value;
    }

    public void setConfigAIQEDef(int value) {
        configAIQEDef = value;
    }

    public void setDrmProxyEnable(boolean value) {
        drmProxyEnable = value;
    }

    public void setNativeOpenglEnable(boolean value) {
        nativeOpenglEnable = value;
    }

    public void setAudioTimestampEnable(boolean value) {
        audioTimestampEnable = value;
    }

    public void setSmoothSwitchEnable(boolean value) {
        smoothSwitchEnable = value;
    }

    public void setExDefEnable(boolean value) {
        exDefEnable = value;
    }

    public void setAlphaPlayEnable(boolean value) {
        alphaPlayEnable = value;
    }

    public void setReportModeBatchEnable(boolean value) {
        reportModeBatchEnable = value;
    }

    public void setReportModeSingleEnable(boolean value) {
        reportModeSingleEnable = value;
    }

    public void setWanosAudioEnable(boolean value) {
        wanosAudioEnable = value;
    }

    public void setAacExAudioEnable(boolean value) {
        aacExAudioEnable = value;
    }

    public void setImgoVsrEnable(boolean value) {
        imgoVsrEnable = value;
    }

    public void setCtxModifyErrEnable(boolean value) {
        ctxModifyErrEnable = value;
    }

    public void setHightSpeedEnable(boolean value) {
        hightSpeedEnable = value;
    }

    public void setSpatializerEnable(boolean value) {
        spatializerEnable = value;
    }

    public void setMgtvAudioEffectEnable(boolean value) {
        mgtvAudioEffectEnable = value;
    }

    public void setMgtvVividRenderEnable(boolean value) {
        mgtvVividRenderEnable = value;
    }

    public void setDefaultAIQEEnable(boolean value) {
        defaultAIQEEnable = value;
    }

    public void setLiveLowLatencyEnable(boolean value) {
        liveLowLatencyEnable = value;
    }

    /**
     * Getters return raw values; interpreting them is up to the caller.
     */
    public int getConfigAIQEDef() {
        return configAIQEDef;
    }

    public int getConfigPlayCheckVsrVulkan() {
        return configPlayCheckVsrVulkan;
    }

    public int getConfigPlayImgoVsrType() {
        return configPlayImgoVsrType;
    }

    public boolean isAacExAudioEnable() {
        return aacExAudioEnable;
    }

    public boolean isCtxModifyErrEnable() {
        return ctxModifyErrEnable;
    }

    public boolean isSpatializerEnable() {
        return spatializerEnable;
    }

    /**
     * Reads wanosAudioEnable, the field that setWanosAudioEnable writes.
     */
    public boolean isWanosAudioInnerEnable() {
        return wanosAudioEnable;
    }

    /**
     * True only for exactly 1: 0, 2 or -1 all give false.
     */
    public boolean isOppoSrOpen() {
        return configOppoSr == 1;
    }

    /**
     * Reads configSWRenderType, not configCodecSWRenderType; true only for 1.
     */
    public boolean isEnableSWOpengl() {
        return configSWRenderType == 1;
    }

    /** The software render is open for the shifted values 5 to 8. */
    public boolean isCodecSWRenderOpen() {
        // Worked cases: 4 gives false, 5 and 8 give true, 9 gives false. The default 0 gives
        // false.
        return configCodecSWRender >= 5 && configCodecSWRender <= 8;
    }

    public boolean isCodecSWRenderOutBuffer() {
        // Only 8 qualifies, and 8 is inside 5 to 8, so this being true implies isCodecSWRenderOpen
        // is also true.
        return configCodecSWRender == 8;
    }

    public boolean isCodecSWRenderUsedAnativeWindow() {
        // Reads configCodecSWRenderType, a field separate from configCodecSWRender.
        return configCodecSWRenderType == 1;
    }

    public boolean supportMgtvVividRenderGLOES() {
        // Exact equality with NetPlayConfigV3's OES constant; any other value gives false.
        return configVividRenderType == NetPlayConfigV3.HDR_VIVID_RENDER_TYPE_OES;
    }

    @Override
    public String toString() {
        // Prints only seven fields, with raw values, so an unset render_type shows as -1.
        return "PlayConfigCapabilities{version=" + configPlayVersion + ", codecSWRender=" + configCodecSWRender
                + ", codecSWRenderType=" + configCodecSWRenderType + ", h265=" + configH265 + ", is_soft=" + is_soft
                + ", render_type=" + render_type + ", p2pType=" + p2pType + "}";
    }
}
