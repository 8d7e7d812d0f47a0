package com.rallerel.media.configmg;

import android.content.Context;

import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.config.NetPlayConfigV3;
import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.HVSSpatializer;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.loader.ImgoLibLoader;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.report.utils.DeviceInfoUtil;
import com.rallerel.media.utils.HarmonyUtils;

public class HdrAndAudioFeatureChecker {

    /**
     * Checks if the device is a Harmony OS device with Kirin 9000s CPU whose
     * Harmony version is not above 4.0.0.162.
     */
    public static boolean isHarmonyKirin9000s() {
        if (HarmonyUtils.isHarmonyOs()) {
            String cpu = NetPlayConfigHelper.getCputy();
            // This is a substring test, so "kirin9000sl" also matches. A null cpu returns false.
            if (cpu != null && cpu.contains("kirin9000s")) {
                if (!StringUtil.isBigVer4SysVer(HarmonyUtils.getHarmonyVersion(), "4.0.0.162")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The headset check runs last and only when every other check has passed.
     */
    public static boolean isHvsSpatializerSupported(Context context) {
        // 音频能力 + HarmonyOS 4.3 或更高 + HVS 能力 + 耳机支持
        return MediaCodecHelp.getAudioVividSupport() && HarmonyUtils.isHarmonyOs()
                && HarmonyUtils.isOhosVer4dot3OrLater() && HVSSpatializer.isSupport()
                && HVSSpatializer.isHeadSetSupportHVS(context);
    }

    /**
     * Determines if HDR should be enabled based on configuration and device-specific logic.
     */
    public static boolean shouldEnableHdr() {
        // Exclude els-an00 from all logic
        if (DeviceModelMatcher.isElsAn00Device()) {
            // This false wins even when config flags or the model groups would enable HDR.
            return false;
        }
        // Any single source enables HDR. The two private flags also need the device or HarmonyOS
        // to report HDR support.
        return NetPlayConfigV3.isHdrOpen()
                || DeviceChipsetCatalog.isSpecialModelGroupOne()
                || DeviceChipsetCatalog.isSpecialModelGroupTwo()
                || (NetPlayConfigV3.isPrivateHdrOpen() && DeviceInfoUtil.isHdrSupported())
                || (NetPlayConfigV3.isPrivateOhosHdrOpen() && HarmonyUtils.isHDR10Support());
    }

    /**
     * PieOrLater 且非 kirin9000s
     */
    public static boolean isApi28AndNotKirin9000s() {
        // This is false on the matched HarmonyOS devices even at API 28 or later.
        return (BuildHelper.isApi28_PieOrLater() && !HdrAndAudioFeatureChecker.isHarmonyKirin9000s());
    }

    /**
     * Determines if it is Imgo Binaural Render Enabled.
     */
    public static boolean isImgoBinauralRenderEnabled() {

        // HarmonyOS devices skip the extern flag; other systems need getImgoAudioBRExtern as well.
        return BuildHelper.isApi31_AndroidSOrLater()
                && ImgoLibLoader.getInstance().isImgoBinauralRenderLibLoaded()
                && NetPlayConfigV3.isImgoAudioBREnable()
                && (HarmonyUtils.isHarmonyOs() || NetPlayConfigV3.getImgoAudioBRExtern());
    }
}
