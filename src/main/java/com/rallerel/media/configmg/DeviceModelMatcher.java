/*
 * Holds small fixed arrays of device model and CPU strings and boolean checks that read the
 * current model or CPU from NetPlayConfigHelper and test membership with
 * ArrayUtil.inArrayIgnoreCase.
 */
package com.rallerel.media.configmg;

import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.player.utils.ArrayUtil;

public class DeviceModelMatcher {

    public static final String[] bndModels = {"BND-AL00", "M2011K2C", "BND-AL10"};
    public static final String[] kirin659Cpus = {"kirin659"};
    public static final String[] sm8250Cpus = {"sm8250"};
    public static final String[] peem00Models = {"PEEM00"};
    /**
     * Checked first by HdrAndAudioFeatureChecker.shouldEnableHdr to turn HDR off before any other
     * rule applies.
     */
    public static final String[] elsAn00Models = {"ELS-AN00"};
    public static final String[] vivoV2Models = {"V2244A","V2199A","V2157A", "V2118A", "V2055A", "V2203A", "V2073A"};
    /**
     * Entries contain spaces, so the model string must match one of them in full.
     */
    public static final String[] oppoModels = {"OPPO R9s Plus",
            "OPPO A83t",
            "V1809A",
            "ALP-AL00"};
    public static final String[] exynos8845Cpus = {"s5e8845"};

    /**
     * BND / M2011K2C 机型或 kirin659 cpu
     */
    public static boolean isBndOrKirin659Device(){
        String mod = NetPlayConfigHelper.getMod();
        // The CPU string is fetched only when the model misses, because the OR short-circuits.
        return ArrayUtil.inArrayIgnoreCase(bndModels,mod) ||
                ArrayUtil.inArrayIgnoreCase(kirin659Cpus,NetPlayConfigHelper.getCputy());
    }

    public static boolean isOppoDevice(){
        String mod = NetPlayConfigHelper.getMod();
        return ArrayUtil.inArrayIgnoreCase(oppoModels,mod);
    }

    public static boolean isElsAn00Device(){
        String mod = NetPlayConfigHelper.getMod();
        return ArrayUtil.inArrayIgnoreCase(elsAn00Models,mod);
    }

    public static boolean isPeem00Device(){
        String mod = NetPlayConfigHelper.getMod();
        return ArrayUtil.inArrayIgnoreCase(peem00Models,mod);
    }

    public static boolean isVivoV2Device(){
        String mod = NetPlayConfigHelper.getMod();
        return ArrayUtil.inArrayIgnoreCase(vivoV2Models,mod);
    }
}
