/*
 * Decides whether the current device falls into hard-coded hardware groups by comparing its CPU
 * string from NetPlayConfigHelper.getCputy or its model string from NetPlayConfigHelper.getMod
 * against fixed arrays. Each array is tested with ArrayUtil.inArrayIgnoreCase, and each check
 * method OR-s several arrays into one boolean. The class holds no state beyond these constant
 * arrays. The two model-group checks are consumed by HdrAndAudioFeatureChecker.shouldEnableHdr,
 * which runs them only after ruling out ELS-AN00.
 */
package com.rallerel.media.configmg;

import com.rallerel.media.config.NetPlayConfigHelper;
import com.rallerel.media.player.utils.ArrayUtil;

public class DeviceChipsetCatalog {
    // kirin cpus
    public static final String[] kirin9000Cpus = {"kirin985", "kirin9000", "kirin990_cs2", "kirin990_cs", "kirin990","kirin990e",
            "kirin820","kirin810","kirin9000s", "kirin9000sl", "kirin9000l","kirin9000e"};
    // cpu kirin9010
    public static final String[] kirin9010Cpus = {"kirin9010_csv2", "kirin9010e_csv2", "kirin9010l_csv2","kirin9010w_csv2"};
    /**
     * Only entry tested by isSm8550Cpu, so that check reduces to one comparison against the CPU
     * string.
     */
    public static final String[] sm8550Cpus = {"sm8550"};

    /**
     * The arrays from here through multiBrandModels feed isSpecialModelGroupOne; a model in any of
     * them makes it true.
     */
    public static final String[] peSeriesModels = {"PEEM00","PEDM00","PEUM00","PEYM00","MT2110","NE2210","LLD-AL30","ANE-AL00"};
    /**
     * PEEM00 is also in peSeriesModels and ELZ-AN10 sits in both lgeModels and elzModels, so
     * removing a model means checking every array in both groups.
     */
    public static final String[] pheModels = {"PHB110","PGP110","PFEM10","CPH2305","PFFM20","PFFM10","PEUM00","PEEM00FLU","PDHM00"
            ,"PEEM00","CPH2207","PDEM30","PDET10"};
    public static final String[] lgeModels = {"LGE-NX9", "LGE-N49B", "LGE-N19B","LGE-AN10", "LGE-AN00", "ELZ-AN20", "ELZ-AN10",
            "MGI-AN00","TNA-AN00","LSA-AN00"};
    public static final String[] elsHonorModels = {"ELS-N39", "ELS-AN10",
            "ELS-NX9",
            "ELS-N04","ELS-TN00",
            "VOG-L29", "VOG-L09", "VOG-AL00", "VOG-TL00","VOG-L04",
            "VOG-AL10", "HW-02L", "ELE-L29", "ELE-L09", "ELE-AL00", "ELE-TL00","ELE-L04",
            "NOP-AN00", "NOH-NX9","NOH-AN00", "NOH-AL00", "OCE-AN10", "TAS-AN00","TAS-TN00", "TAS-L09",
            "TAS-L29","TAS-AL00","TAS-TL00","LYA-L09", "LYA-L29", "LYA-AL00", "LYA-AL10", "LYA-TL00","LYA-L0C",
            "EVR-L29","EVR-AL00", "EVR-TL00", "HMA-L29","HMA-L09", "HMA-LX9", "HMA-AL00", "HMA-TL00",
            "BLA-L29","BLA-L09", "BLA-AL00", "BLA-A09","ALP-L29", "ALP-L09", "ALP-AL00","ALP-TL00"};

    public static final String[] v2Models = {"2004","V2001A","2005","V2005A","2006","V2011A",
            "V2045","V2046","V2056A","V2047","V2047A","V2133A","V2104","V2134A","V2105",
            "V2145A","V2114"};

    public static final String[] elzModels = {"NTH-AN00","ANE-AL00","RNA-AN00","ELZ-AN00","ELZ-AN10","ELZ-AN20"};

    public static final String[] n2301Models = {"N2301"};

    public static final String[] multiBrandModels = {"NE2210","MT2110","MT2111","LE2101","LE2100","LE2121",
            "LE2125","LE2123","LE2120","LE2127","LE2113","LE2111","LE2110","LE2117","LE2115",
            "KB2007","KB2001","KB2000","KB2003","KB2005","IN2023","IN2020","IN2021","IN2025",
            "IN2013","IN2017","IN2010","IN2019","HD1925","D1911","HD1913","HD1910","HD1901",
            "HD1903","HD1900","HD1907","HD1905","GM1911","GM1913","GM1917","GM1910","GM1915",
            "GM1901","GM1900","GM1905","GM1903","EB2101","EB2103","DN2101","DN2103","BE2029",
            "BE2025","BE2026","BE2028","AC2001","AC2003"};

    /**
     * The arrays from here through dbyPceModels feed isSpecialModelGroupTwo; ALN-AL00 appears
     * twice, which cannot change a result under OR.
     */
    public static final String[] alnLnaModels = {"MNA-AL00", "MNA-LX9","LNA-AL00", "LNA-LX9", "ALT-AL00","ALT-L29","BAL-AL60","DCO-AL00","DCO-LX9",
            "CET-AL60","CET-LY9","CET-AL00","CET-LX9","NCO-AL00","JAD-AN00","AL50","AL60","ALN-AL00","ALN-AL80","ALN-AL00"};

    public static final String[] pgtSdyHpbModels = {"PGT-AN10", "PGT-AN20", "PGT-N19", "SDY-AN00", "HPB-AN00"};

    /**
     * N2301 is also in n2301Models of group one, so that device satisfies both groups.
     */
    public static final String[] n2301N2401Models = {"N2301", "N2401"};

    public static final String[] xiaomiModels = {"22127RK46C", "23116PN5BC"};

    public static final String[] mgzAlhModels = {"MGZ-BD00", "ALH-BD00"};

    public static final String[] dbyPceModels = {"DBY2-AL00", "DBY2Z-AL00", "DBY2-W00", "DBY2-W09", "DBY2-L09", "PCE-W30", "PCE-W40"};

    /**
     * sm8550 cpu
     */
    public static boolean isSm8550Cpu(){
        String cpu = NetPlayConfigHelper.getCputy();
        return ArrayUtil.inArrayIgnoreCase(sm8550Cpus,cpu);
    }

    /**
     * Reads the model once and tests the arrays in order; the short-circuit OR stops at the first
     * match, so false means the model is in none of the eight arrays.
     */
    public static boolean isSpecialModelGroupOne() {
        String model = NetPlayConfigHelper.getMod();
        return ArrayUtil.inArrayIgnoreCase(peSeriesModels,model) ||
                ArrayUtil.inArrayIgnoreCase(pheModels,model) ||
                ArrayUtil.inArrayIgnoreCase(lgeModels,model) ||
                ArrayUtil.inArrayIgnoreCase(elsHonorModels,model) ||
                ArrayUtil.inArrayIgnoreCase(v2Models,model) ||
                ArrayUtil.inArrayIgnoreCase(elzModels,model) ||
                ArrayUtil.inArrayIgnoreCase(n2301Models,model) ||
                ArrayUtil.inArrayIgnoreCase(multiBrandModels, model);
    }

    /**
     * Same pattern as group one over six arrays; shouldEnableHdr treats either group as enough to
     * enable HDR.
     */
    public static boolean isSpecialModelGroupTwo() {
        String model = NetPlayConfigHelper.getMod();
        return ArrayUtil.inArrayIgnoreCase(alnLnaModels,model) ||
                ArrayUtil.inArrayIgnoreCase(pgtSdyHpbModels,model) ||
                ArrayUtil.inArrayIgnoreCase(n2301N2401Models,model) ||
                ArrayUtil.inArrayIgnoreCase(xiaomiModels,model) ||
                ArrayUtil.inArrayIgnoreCase(mgzAlhModels,model) ||
                ArrayUtil.inArrayIgnoreCase(dbyPceModels,model);
    }

    /**
     * Kirin 9000s variants count here by whole-string membership, whereas
     * HdrAndAudioFeatureChecker.isHarmonyKirin9000s uses a substring contains check.
     */
    public static boolean isKirin9000OrKirin9010Cpu() {
        String cpu = NetPlayConfigHelper.getCputy();
        return ArrayUtil.inArrayIgnoreCase(kirin9000Cpus,cpu) ||
                ArrayUtil.inArrayIgnoreCase(kirin9010Cpus,cpu);
    }
}
