/*
 * Holds the player's playback configuration as class-wide static fields, so every caller in the
 * process sees the same values. parseToNetPlayConfigV3 fills those fields from PlayConfigManager
 * entries, turning each string into an int with getIntValue and falling back to a per-field
 * default. Static accessors then turn the integer codes into booleans or mode numbers, and some of
 * them also check the Android API level, the phone maker or the chipset.
 * transferToPlayConfigCapabilities copies the current state into a new PlayConfigCapabilities
 * object. Before a parse has run, every accessor returns the field initializer values, and only
 * the network-type methods are synchronized.
 */
package com.rallerel.media.config;

import android.content.Context;
import android.os.Build;

import app.config4.PlayConfigManager;
import com.rallerel.media.configmg.DeviceChipsetCatalog;
import com.rallerel.media.drm.MgtvDrmGlobalConfig;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.player.utils.SystemUtil;
import com.rallerel.media.report.utils.NetworkUtil;
import com.rallerel.media.utils.AndroidOSUtils;

/**
 * The class has no instance fields, so transferToPlayConfigCapabilities only snapshots the static
 * state at the moment it is called.
 */
public class NetPlayConfigV3 {
    /**
     * Sentinel compared against sConfigWanosV2Enable, and substituted for an unset
     * sConfigRenderOpengl when capabilities are built.
     */
    static public final int CONFIG_CLOSE = 9;
    static public final int CONFIG_DEFAULT = 0;
    public static final int HDR_VIVID_OHOS_ENABLE_OES = 1;
    public static final int HDR_VIVID_RENDER_TYPE_OES = 2;
    public static final int HDR_VIVID_RENDER_TYPE_SYS = 1;

    private static final String TAG = "NetPlayConfigV3";
    /**
     * Guarded by the class lock through the three synchronized network-type methods, so one
     * thread's update is visible to later readers on other threads.
     */
    private static String sNetworkType = "None";
    private static boolean sDrmProxyEnable = false;
    private static boolean sNativeOpenglEnable = false;
    private static boolean sAudioTimestampEnable = false;
    private static boolean sSmoothSwitchEnable = true;
    private static boolean sExDefEnable = true;
    private static boolean sAlphaPlayEnable = true;
    private static boolean sReportModeBatchEnable = true;
    private static boolean sReportModeSingleEnable = false;
    private static boolean sWanosAudioEnable = false;
    private static boolean sAACExAudioEnable = false;
    private static boolean sImgoAudioBREnable = false;
    private static boolean sImgoVsrEnable = false;

    private static boolean sCtxModifyErrEnable = false;
    private static boolean sHightSpeedEnable = false;
    private static boolean sSpatializerEnable = false;
    private static boolean sMgtvAudioEffectEnable = true;
    private static boolean sLiveLowLatencyEnable = true;
    private static boolean sDefaultAIQEEnable = false;
    public static int sConfigAv01 = 0;
    public static int sConfigH265 = 1;
    public static int sConfigDnsType = 0;
    public static int sConfigDnsCache = 0;
    public static int sConfigFastMode = 0;
    public static int sConfigP2pHttpDns = 0;
    public static int sConfigP2pType = 0;
    public static int sConfigCodecBackupKeyframe = 0;
    public static int sConfigCodecSWRender = 0;
    public static int sConfigSWRenderType = 0;
    public static int sConfigCodecSWRenderType = 0;
    public static int sConfigMgtvMediaCodec = 0;
    public static int sConfigRenderOpengl = 0;
    public static int sConfigHUAWEILatency = 1;
    public static int sConfigHdr = 0;
    public static int sConfig4K = 0;
    public static int sConfig3DA = 0;
    public static int sConfigCodecSyncLoop = 0;
    public static int sConfigPrivateHDR = 1;
    public static int sConfigPrivateOhosHDR = 0;
    public static int sConfigVividRenderType = 0;
    public static int sConfigVividHdrMode = 0;
    public static int sConfigPlayMaxSpeedType = 0;
    public static int sConfigPlayImgoVsrType = 0;
    public static int sConfigPlayCheckVsrVulkan = 0;
    public static int sConfigAIQEDef = 0;
    private static boolean sImgoVsrLutEnable = true;
    private static boolean sImgoRenderVsrEnable = false;
    private static boolean sImgoRenderFilterEnable = false;
    private static boolean sImgoRenderFilterTest = false;
    private static boolean sVkGpuRead = false;

    public static int sConfigJBPRenderType = 0;
    public static int sConfigJBPisSoft = 1;
    public static int sConfigJBPCodecSWRnder = 0;
    public static int sConfigJBPCodecSWRenderType = 0;

    private static boolean sMgtvVividRenderEnable = false;
    public static int sConfigOppoSr = 0;

    private static int sConfigAdRenderType = 0;
    private static int sConfigAdSwRender = 0;

    /**
     * Not written by parseToNetPlayConfigV3; it changes only through setPlayercoreVersion, which
     * also logs the new value.
     */
    public static int sPlayercoreVersion = 2;
    private static volatile NetPlayConfigV3 sGlobalNetPlayConfig = null;

    public static int sConfigWanosV2Enable = CONFIG_DEFAULT;
    public static int sConfigWanosVersion = 2;
    /**
     * Used by getRender_type and getLiveRender_type in place of their usual fields when the device
     * runs API level 30.
     */
    private static int android11_render_type = 1;
    private static int android_report_ver = 1;

    /**
     * This field and the other -1 fields below keep -1 when their config entry is absent or not an
     * integer, because the parse uses -1 as their fallback.
     */
    public static int weak_net_speed = -1;

    public static int accurate_seek = -1;

    public static int open_timeout = -1;

    public static int mp_type = 0;

    public static int rw_timeout = -1;

    public static int dns_family_type = -1;

    public static int addrinfo_timeout = -1;

    public static int buffer_timeout = -1;

    public static int ts_not_skip = -1;

    public static int load_retry_time = -1;

    public static int datasource_async = -1;

    public static int decodetype = -1;
    public static int is_soft = 0;
    private static int live2_render_type = 1;
    private static int render_type = 0;
    private static int live2_vk = 0;
    private static boolean vulkan_swapchain = false;
    public static int sConfigCodecSWRenderVK = 1;
    public static int http_persistent = -1;

    public static int http_multiple = -1;

    public static int m3u8_gzip = -1;

    /**
     * parseToNetPlayConfigV3 overwrites this with the raw config string, with no parsing or
     * fallback, so the initial "n" lasts only until the first parse.
     */
    public static String addrinfo_type = "n";

    public static String player_support = "n";

    public static int getConfigAIQEDef() {
        return sConfigAIQEDef;
    }

    /**
     * Only the value 9 disables the feature, so the default 0 and any other number count as
     * enabled.
     */
    public static boolean getConfigWanosV2Enable() {
        return NetPlayConfigV3.sConfigWanosV2Enable != CONFIG_CLOSE;
    }

    public static int getConfigWanosVersion() {
        return sConfigWanosVersion;
    }

    /**
     * Decodes the two report flags into one mode number. Both flags on or both off give 0, single
     * only gives 2, and batch only gives 1.
     */
    public static int getFlowReportMode() {
        if ((sReportModeSingleEnable && sReportModeBatchEnable) ||
                (!sReportModeSingleEnable && !sReportModeBatchEnable)) {
            // all open or all close
            return 0;
        } else if (sReportModeSingleEnable) {
            // For example, a parsed v3_flowreport of 1 sets single on and batch off, so this
            // branch returns 2.
            return 2;
        } else if (sReportModeBatchEnable) {
            // For example, the parse fallback of 2 for v3_flowreport sets batch only, so this
            // branch returns 1.
            return 1;
        }
        return 0;
    }

    private static int imgoaudio_ver = 1;

    private static boolean imgoaudiobr_extern = false;

    public static boolean getImgoAudioBRExtern() {
        return imgoaudiobr_extern;
    }

    public static int getImgoAudioVersion() {
        return imgoaudio_ver;
    }

    public static boolean is3DAOpen() {
        return sConfig3DA == 1;
    }

    public static boolean is4KOpen() {
        return sConfig4K == 1;
    }

    public static boolean isHdrOpen() {
        return sConfigHdr == 1;
    }

    //JBP
    public static boolean isJBPSurfaceView() {
        return sConfigJBPRenderType == 1;
    }

    public static boolean isJBPIsSoft() {
        return sConfigJBPisSoft != 0;
    }

    public static boolean isJBPCodecSWRenderOpen() {
        return sConfigJBPCodecSWRnder == 1;
    }
    //AD
    public static boolean isAdTextureView() {
        // A render type of 1 gives false here, and any other value, including the default 0, gives
        // true.
        boolean render_surface = sConfigAdRenderType != 1;
        // On API level 30 the config value is ignored and true is returned every time, and each
        // call writes one log line.
        if (Build.VERSION.SDK_INT == 30) {
            render_surface = true;
        }
        DebugLog.i(TAG, "isAdTextureView : " + render_surface);
        return render_surface;
    }
    //OPPO
    public static boolean isOppoSrOpen() {
        return sConfigOppoSr == 1;
    }
    //LIVE
    public static boolean isLiveUseVK() {
        return live2_vk == 1;
    }
    //HUAWEI
    public static boolean isHUAWEILatencyOpen() {
        // True for every value except 1. The parse writes 0 when its entry falls back, which opens
        // this, and the value 2 opens both this and the check below.
        return sConfigHUAWEILatency != 1;
    }
    /**
     * Only the value 2 enables it, so a device can have isHUAWEILatencyOpen true while this is
     * false, as with the value 0.
     */
    public static boolean isHONORLatencyOpen() {
        return sConfigHUAWEILatency == 2;
    }

    public static boolean isVulkanSwapchainEnable() {return vulkan_swapchain;}

    public static int getRender_type() {
        // On API level 30 the value read from android11_render_type replaces render_type, which
        // the parse loads from the "render_type" entry.
        if (Build.VERSION.SDK_INT == 30) {
            return android11_render_type;
        } else {
            return render_type;
        }
    }

    public static int getLiveRender_type() {
        if (Build.VERSION.SDK_INT == 30) {
            return android11_render_type;
        } else {
            return live2_render_type;
        }
    }

    public static boolean isEnableCodecswCodedwh() {
        return enable_codec_sw_codedwh;
    }

    private static boolean enable_codec_sw_codedwh = false;
    //MGTV hdr color codec
    public static boolean isPrivateHdrOpen() {
        return sConfigPrivateHDR == 1;
    }
    public static boolean isPrivateOhosHdrOpen() {
        return sConfigPrivateOhosHDR == 1;
    }

    public static boolean isMgtvVividRenderEnable() {
        return sMgtvVividRenderEnable;
    }
    //render need use opengl
    public static boolean isRenderOpenglOpen() {
        return sConfigRenderOpengl == 1;
    }

    public static boolean isEnableSWOpengl() {
        return sConfigSWRenderType == 1;
    }

    public static boolean isCodecSyncLoop() {
        return sConfigCodecSyncLoop == 1;
    }
    public static boolean isCodecBackupKeyframe() {
        return sConfigCodecBackupKeyframe == 1;
    }
    // render => software
    public static boolean isCodecSWRenderOpen() {
        // Accepts only codes 5 through 8. A stored 0 gives false, and codes 7 and 8 also select
        // the two output variants checked below.
        return sConfigCodecSWRender == 5 ||
                sConfigCodecSWRender == 6 ||
                sConfigCodecSWRender == 7 ||
                sConfigCodecSWRender == 8;
    }

    public static boolean isCodecSWRenderOutputImager() {
        return sConfigCodecSWRender == 7;
    }

    public static boolean isCodecSWRenderOutBuffer() {
        return sConfigCodecSWRender == 8;
    }

    public static boolean isCodecSWRenderUsedVulkan() {
        return sConfigCodecSWRenderType == 2;
    }

    public static boolean isCodecSWRenderUsedAnativeWindow() {
        return sConfigCodecSWRenderType == 1;
    }

    public static boolean isCodecSWRenderUsedVKV2() {
        return sConfigCodecSWRenderVK == 1;
    }

    public static boolean isDrmProxyEnable() {
        return false;
    }

    public static boolean isNativeOpenglEnable() {
        return sNativeOpenglEnable;
    }

    public static boolean isAACExAudioEnable() {
        return sAACExAudioEnable;
    }

    public static boolean isImgoAudioBREnable() {
        return sImgoAudioBREnable;
    }

    public static boolean isWanosAudioInnerEnable() {
        return sWanosAudioEnable;
    }
    public static boolean isWanosAudioEnable() {
        return sWanosAudioEnable || sAACExAudioEnable;
    }

    public static boolean isAudioTimestampEnable() {
        // Below API 26 this always returns false. Above it, the branch is chosen by the phone
        // maker before the stored flag is consulted.
        if (BuildHelper.isApi26_AndroidOOrLater()) {
            if (AndroidOSUtils.isHuawei()) {
                int emu_api = SystemUtil.getHwEmuiAPILevel();
                // Needs both an EMUI API level of at least 25 and a latency code other than 1. For
                // example, EMUI level 27 with code 0 gives true, and the same device with code 1
                // gives false.
                return emu_api >= 25 && NetPlayConfigV3.isHUAWEILatencyOpen();
            } else if(AndroidOSUtils.isHONOR()) {
                // Honor devices ignore sAudioTimestampEnable and depend only on the latency code
                // being 2.
                return NetPlayConfigV3.isHONORLatencyOpen();
            } else {
                return sAudioTimestampEnable;
            }
        }
        return false;
    }

    public static boolean isExDefEnable() { return sExDefEnable; }

    public static boolean isSmoothSwitchEnable() {
        return sSmoothSwitchEnable;
    }

    public static boolean isAlphaPlayEnable() { return sAlphaPlayEnable; }

    public static boolean isHightSpeedEnable() {
        return sHightSpeedEnable;
    }

    public static boolean isReportV2Enable() {
        return android_report_ver == 1;
    }

    public static int getPlayMaxSpeedType() {
        return sConfigPlayMaxSpeedType;
    }

    public static int getPlayImgoVsrType() {
        return sConfigPlayImgoVsrType;
    }

    public static int getPlayCheckVsrVulkan() {return sConfigPlayCheckVsrVulkan;}

    public static boolean isImgoVsrEnable() {
        return sImgoVsrEnable;
    }

    public static boolean isDefaultEnableImgoAIQE() {
        return sDefaultAIQEEnable;
    }

    public static boolean isImgoVsrLutEnable() {
        // On these two chipsets the LUT path is reported off no matter what the config holds.
        if (DeviceChipsetCatalog.isKirin9000OrKirin9010Cpu()) {
            return false;
        }
        return sImgoVsrLutEnable;
    }

    public static boolean isImgoRenderVsrEnable() {
        return sImgoRenderVsrEnable;
    }
    public static boolean isImgoRenderFilterEnable() {
        return sImgoRenderFilterEnable;
    }

    public static boolean isImgoRenderFilterTest() {
        return sImgoRenderFilterTest;
    }

    public static boolean isImgoVkGpuRead() {
        // Vsr always reads on the gpu ("vk_gpu_read:1") instead of using the config value
        return true;
    }

    public static boolean getVsrNpuOnlyWhiteList() {
        // True only when the VSR type is 4 and the device has one of the two listed chipsets.
        // Every other combination returns false.
        if (getPlayImgoVsrType() == 4 &&
                DeviceChipsetCatalog.isKirin9000OrKirin9010Cpu()) {
            return true;
        }
        return false;
    }
    public static boolean isCtxModifyErrEnable() {
        return sCtxModifyErrEnable;
    }

    public static boolean isSpatializerEnable() {
        return sSpatializerEnable;
    }

    public static boolean isMgtvAudioEffectEnable() {
        return sMgtvAudioEffectEnable;
    }

    public static int getPlayercoreVersion() {
        return sPlayercoreVersion;
    }

    public static void setPlayercoreVersion(int playercoreVersion) {
        DebugLog.i(TAG, "setPlayercoreVersion : " + playercoreVersion);
        sPlayercoreVersion = playercoreVersion;
    }

    public static NetPlayConfigV3 getsGlobalNetPlayConfig() {
        return sGlobalNetPlayConfig;
    }

    public static synchronized String getNetworkType() {
        return sNetworkType;
    }

    /**
     * NetworkUtil produces the label, and the synchronized lock orders this write with
     * getNetworkType and setNetworkType.
     */
    public static synchronized void updateNetworkType(Context context) {
        sNetworkType = NetworkUtil.getNetworkType(context);
    }

    public static synchronized void setNetworkType(String networkType) {
        sNetworkType = networkType;
    }

    /**
     * Empty input returns false before the comparison runs. Otherwise only the exact strings "0"
     * and "1" pass, so "01" or " 1" fail.
     */
    public static boolean validBooleanStr(String str) {
        if (StringUtil.isEmpty(str)) {
            return false;
        }

        return "0".equalsIgnoreCase(str) || "1".equalsIgnoreCase(str);
    }

    public static boolean validBooleanChar(char c) {
        return c == '0' || c == '1';
    }

    private static String[] sCodecBgStopWhiteList = {
            "sdm710",
            "sm8350",
            "sm4350"
    };

    /**
     * Any string Integer.parseInt rejects yields defval. This covers null, blanks, "abc", " 1"
     * with a space, and numbers beyond int range such as "3000000000". A valid string such as "12"
     * returns 12.
     */
    private static int getIntValue(String str, int defval) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        return defval;
    }

    public static void parseToNetPlayConfigV3(Context context) {
        // Entries read with a null value fall back to their default
        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        // getIntValue receives null here, and Integer.parseInt throws NumberFormatException for
        // null, so this field and every later one read the same way take the literal default, here
        // 1.
        android11_render_type = getIntValue(null, 1);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        // Converts the int to a boolean by testing for exactly 1, so a fallback of 0 leaves the
        // feature off.
        enable_codec_sw_codedwh = (getIntValue(null, 0) == 1 ? true : false);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        live2_render_type = getIntValue(null, 1);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        live2_vk = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        vulkan_swapchain = getIntValue(null, 0) == 1;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigAv01 = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigH265 = getIntValue(null, 1);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigDnsType = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigDnsCache = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigFastMode = getIntValue(null, 0);

        // Unlike the null reads above, this value comes from the "v3_enhancequality" entry. An
        // unset or non-numeric entry gives 0, which the capabilities export reports as closed.
        sConfigRenderOpengl = getIntValue(PlayConfigManager.getInstance(context).getConfigValue("v3_enhancequality"), 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        // The test is for non-zero, so the fallback 1 turns the feature on. Flags tested with ==1
        // below would instead treat a value of 2 as off.
        sExDefEnable = getIntValue(null, 1)!=0 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigHdr = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfig4K = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfig3DA = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigMgtvMediaCodec = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigCodecSWRender = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigCodecSWRenderType = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigOppoSr = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigCodecBackupKeyframe = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigCodecSyncLoop = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        // The equality with 1 means any other parsed number, including 2 or -1, leaves high speed
        // off.
        sHightSpeedEnable = getIntValue(null, 0) == 1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigPlayMaxSpeedType = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sImgoVsrEnable = getIntValue(null, 0)==1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigPlayCheckVsrVulkan = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigAIQEDef = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigPlayImgoVsrType = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sImgoVsrLutEnable = getIntValue(null, 1)==1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sImgoRenderVsrEnable = getIntValue(null, 0)==1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sImgoRenderFilterEnable = getIntValue(null, 0)==1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sImgoRenderFilterTest = getIntValue(null, 0)==1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sVkGpuRead = getIntValue(null, 0)==1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigJBPRenderType = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigJBPisSoft = getIntValue(null, 1);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigJBPCodecSWRnder = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigJBPCodecSWRenderType = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sMgtvVividRenderEnable = getIntValue(null, 0) == 1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigPrivateHDR = getIntValue(null, 1);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigPrivateOhosHDR = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigVividRenderType = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigVividHdrMode = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sAudioTimestampEnable = getIntValue(null, 0) == 1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigHUAWEILatency = getIntValue(null, 0);

        // Any non-zero value keeps smooth switching on, and a missing or non-numeric entry falls
        // back to 1, so only an explicit 0 turns it off. Alpha play below uses the same rule.
        sSmoothSwitchEnable = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("v3_smoothswitch"), 1)!=0 ? true : false;

        sAlphaPlayEnable = getIntValue(PlayConfigManager.getInstance(context)
                .getConfigValue("v3_alphaplay"), 1)==0 ? false : true;

        // 1: single, 2: batch, 0: none
        int flowReportMode = getIntValue(PlayConfigManager.getInstance(context)
                .getConfigValue("v3_flowreport"), 2);

        // Values other than 0, 1 or 2 match no branch and leave both flags as they were, which on
        // a first parse means batch on and single off.
        if (flowReportMode == 1) {
            sReportModeSingleEnable = true;
            sReportModeBatchEnable  = false;
        } else if (flowReportMode == 2) {
            sReportModeSingleEnable = false;
            sReportModeBatchEnable = true;
        } else if (flowReportMode == 0) {
            sReportModeSingleEnable = false;
            sReportModeBatchEnable  = false;
        }

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sAACExAudioEnable = getIntValue(null, 0) == 1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sImgoAudioBREnable = getIntValue(null, 0) == 1 ? true : false;

        //v3_retamper
        sCtxModifyErrEnable = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("v3_retamper"), 0)==1 ? true : false;
        //v3_spatializer
        sSpatializerEnable = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("v3_spatializer"), 0)==1 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sMgtvAudioEffectEnable = getIntValue(null, 1)!=0 ? true : false;

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sLiveLowLatencyEnable = getIntValue(null, 1)!=0 ? true : false;

        // The entries from here to m3u8_gzip are read by the key named after each field. A missing
        // or unparseable entry leaves -1, except where a different fallback is given.
        mp_type = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("mp_type"), 0);
        is_soft = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("is_soft"), 0);
        render_type = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("render_type"), 0);
        decodetype = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("decodetype"), -1);
        accurate_seek = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("accurate_seek"), -1);
        open_timeout = getIntValue(
                PlayConfigManager.getInstance(context).getConfigValue("open_timeout"), -1);
        rw_timeout = getIntValue(
                PlayConfigManager.getInstance(context)
                        .getConfigValue("rw_timeout"), -1);
        addrinfo_timeout = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("addrinfo_timeout"), -1);
        buffer_timeout = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("buffer_timeout"), -1);
        ts_not_skip = getIntValue(
                PlayConfigManager.getInstance(context).getConfigValue("ts_not_skip"), -1);
        load_retry_time = getIntValue(
                PlayConfigManager.getInstance(context).getConfigValue("load_retry_time"), -1);
        datasource_async = getIntValue(
                PlayConfigManager.getInstance(context).getConfigValue("datasource_async"), -1);
        weak_net_speed = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("weak_net_speed"), -1);
        // Unlike its neighbours, this one falls back to 0, so after a parse it no longer holds its
        // initial -1.
        dns_family_type = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("dns_family_type"), 0);
        http_persistent = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("http_persistent"), -1);
        http_multiple = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("http_multiple"), -1);
        m3u8_gzip = getIntValue(
                PlayConfigManager.getInstance(context).
                        getConfigValue("m3u8_gzip"), -1);
        // These two strings are stored exactly as getConfigValue returns them, replacing the
        // initial "n".
        addrinfo_type = PlayConfigManager.getInstance(context).
                getConfigValue("addrinfo_type");
        player_support = PlayConfigManager.getInstance(context).
                getConfigValue("player_support");

        // The raw "v3_drm" string goes straight to the DRM config parser, which receives it
        // without any int conversion or fallback.
        MgtvDrmGlobalConfig.parse(PlayConfigManager.getInstance(context).getConfigValue("v3_drm"));

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigAdRenderType = getIntValue(null, 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        sConfigAdSwRender = getIntValue(null, 0);

        // Read by the "v3_p2pdatatype" key and exported as p2pType. sConfigP2pHttpDns is exported
        // too, but this method never assigns it.
        sConfigP2pType = getIntValue(
                PlayConfigManager.getInstance(context).getConfigValue("v3_p2pdatatype"), 0);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        imgoaudio_ver = getIntValue(null, 1);

        PlayConfigManager.getInstance(context);
        ConfigLoader.load();
        imgoaudiobr_extern = getIntValue(null, 0) == 1 ? true : false;
    }

    /**
     * This is an instance method, yet it reads only static fields, so its result reflects the
     * latest parse no matter which object it is called on. Call it after parseToNetPlayConfigV3 to
     * export parsed values.
     */
    public PlayConfigCapabilities transferToPlayConfigCapabilities() {
        PlayConfigCapabilities capabilities = new PlayConfigCapabilities();
        // The version number 3 is fixed here and does not come from any config entry.
        capabilities.setConfigPlayVersion(3);
        capabilities.setDrmProxyEnable(sDrmProxyEnable);
        capabilities.setNativeOpenglEnable(sNativeOpenglEnable);
        // This copies the raw stored flag, not the maker- and API-dependent answer from
        // isAudioTimestampEnable.
        capabilities.setAudioTimestampEnable(sAudioTimestampEnable);
        capabilities.setSmoothSwitchEnable(sSmoothSwitchEnable);
        capabilities.setExDefEnable(sExDefEnable);
        capabilities.setAlphaPlayEnable(sAlphaPlayEnable);
        capabilities.setReportModeBatchEnable(sReportModeBatchEnable);
        capabilities.setReportModeSingleEnable(sReportModeSingleEnable);
        capabilities.setWanosAudioEnable(sWanosAudioEnable);
        capabilities.setAacExAudioEnable(sAACExAudioEnable);
        capabilities.setImgoVsrEnable(sImgoVsrEnable);
        capabilities.setCtxModifyErrEnable(sCtxModifyErrEnable);
        capabilities.setHightSpeedEnable(sHightSpeedEnable);
        capabilities.setSpatializerEnable(sSpatializerEnable);
        capabilities.setMgtvAudioEffectEnable(sMgtvAudioEffectEnable);
        capabilities.setMgtvVividRenderEnable(sMgtvVividRenderEnable);
        capabilities.setDefaultAIQEEnable(sDefaultAIQEEnable);
        capabilities.setConfigH265(sConfigH265);
        capabilities.setConfigDnsType(sConfigDnsType);
        capabilities.setConfigDnsCache(sConfigDnsCache);
        capabilities.setConfigFastMode(sConfigFastMode);
        capabilities.setConfigP2pHttpDns(sConfigP2pHttpDns);
        capabilities.setConfigCodecSWRenderType(sConfigCodecSWRenderType);
        capabilities.setConfigMgtvMediaCodec(sConfigMgtvMediaCodec);
        // an unset value is reported as closed
        capabilities.setConfigRenderOpengl(sConfigRenderOpengl == CONFIG_DEFAULT ? CONFIG_CLOSE : sConfigRenderOpengl);
        capabilities.setConfigHUAWEILatency(sConfigHUAWEILatency);
        capabilities.setConfigHdr(sConfigHdr);
        capabilities.setConfig4K(sConfig4K);
        // non-zero values are shifted into the 5..8 range used by isCodecSWRenderOpen
        capabilities.setConfigCodecSWRender(sConfigCodecSWRender != 0 ? sConfigCodecSWRender + 4 : sConfigCodecSWRender);
        capabilities.setConfigOppoSr(sConfigOppoSr);
        capabilities.setConfigPrivateHDR(sConfigPrivateHDR);
        capabilities.setPlayercoreVersion(sPlayercoreVersion);
        capabilities.setConfigSWRenderType(sConfigSWRenderType);
        capabilities.setConfigPlayMaxSpeedType(sConfigPlayMaxSpeedType);
        capabilities.setConfigPlayCheckVsrVulkan(sConfigPlayCheckVsrVulkan);
        capabilities.setConfigPlayImgoVsrType(sConfigPlayImgoVsrType);
        capabilities.setConfigVividRenderType(sConfigVividRenderType);
        capabilities.setConfigVividHdrMode(sConfigVividHdrMode);
        capabilities.setConfigAIQEDef(sConfigAIQEDef);
        capabilities.setLiveLowLatencyEnable(sLiveLowLatencyEnable);
        // The fields from here on are assigned directly rather than through setters, and they
        // mirror the parsed network and decoder settings.
        capabilities.p2pType = sConfigP2pType;
        capabilities.mp_type = mp_type;
        capabilities.is_soft = is_soft;
        capabilities.render_type = render_type;
        capabilities.decodetype = decodetype;
        capabilities.accurate_seek = accurate_seek;
        capabilities.open_timeout = open_timeout;
        capabilities.rw_timeout = rw_timeout;
        capabilities.addrinfo_timeout = addrinfo_timeout;
        capabilities.buffer_timeout = buffer_timeout;
        capabilities.ts_not_skip = ts_not_skip;
        capabilities.load_retry_time = load_retry_time;
        capabilities.datasource_async = datasource_async;
        capabilities.weak_net_speed = weak_net_speed;
        capabilities.dns_family_type = dns_family_type;
        capabilities.http_persistent = http_persistent;
        capabilities.m3u8_gzip = m3u8_gzip;
        // Logs the finished object by string concatenation, so the output depends on how
        // PlayConfigCapabilities prints itself.
        DebugLog.i("NetPlayConfigV3", "transferToPlayConfigCapabilities " + capabilities);
        return capabilities;
    }

}
