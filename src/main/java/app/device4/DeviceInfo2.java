/*
 * Gathers device facts for the app: build and OS strings, the app version, the CPU hardware name
 * and vendor, the Wi-Fi MAC address, a platform id and a set of system-feature capability flags.
 * Many lookups are lazy and cached in public static fields, so the first successful call fixes the
 * value for the process. getCpuHardwareName tries helper sources in order, can read /proc/cpuinfo
 * through readCpuinfoHardware, and records a vendor string and a found/not-found status that
 * getCpuVendor and hasCpuHardware read. Capability checks use tri-state ints where -1 means not
 * yet queried.
 */
package app.device4;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.media.player.helper.MediaCodecHelp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfo2 {

    public static final int DEFAULT_ID_LENGTH = 16;

    public static String getHardwareName() {
        return CommonParams.getHardwareName();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        // Falls back to "UNKNOWN" so callers never get null here.
        if (Build.VERSION.RELEASE == null) {
            return "UNKNOWN";
        }
        return Build.VERSION.RELEASE;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * Returns the cached versionName when present; otherwise it queries PackageManager for this
     * package with the flag value shown. A null context, a null versionName or any lookup failure
     * yields "1.0". That default is not stored, so a later call with a usable context tries again.
     */
    public static String getAppVersion(Context ctx) {
        if (appVersion != null) {
            return appVersion;
        }
        if (ctx == null) {
            return "1.0";
        }
        try {
            PackageManager packageManager = ctx.getPackageManager();
            appVersion = packageManager.getPackageInfo(ctx.getPackageName(), 16384).versionName;
            if (appVersion == null) {
                return "1.0";
            }
            return appVersion;
        } catch (Exception e) {
            return "1.0";
        }
    }

    /**
     * Cache for getAppVersion; null means not resolved yet.
     */
    public static String appVersion;

    /**
     * Vendor platforms answer from CommonParams directly. Otherwise the vendor is a side effect of
     * getCpuHardwareName, which runs while hardwareStatus is -1. "n" is returned when no branch
     * set one, for example when the cpuinfo value matched none of the vendor checks.
     */
    public static String getCpuVendor() {
        if (VendorPlatform.isVendorPlatform()) {
            return CommonParams.getPlatformCpuVendor();
        }
        if (hardwareStatus == -1) getCpuHardwareName();
        return cpuVendor != null ? cpuVendor : "n";
    }

    /**
     * True only when the name came from a primary source rather than the fallback; the first call
     * performs the lookup.
     */
    public static boolean hasCpuHardware() {
        if (hardwareStatus == -1) getCpuHardwareName();
        return hardwareStatus == 1;
    }

    /**
     * Resolves the CPU name once and caches it. Primary sources come first: HarmonyOsInfo when
     * isHarmonyOs is true, then the vendor platform helper or /proc/cpuinfo. A non-null primary
     * result sets hardwareStatus to 1. Otherwise the CommonParams fallback name is normalised and
     * classified, and the status becomes 0. It is synchronized so concurrent first calls serialize
     * their writes to the shared fields.
     */
    public synchronized static String getCpuHardwareName() {
        try {
            if (cpuHardwareName == null) {
                if (HarmonyOsInfo.isHarmonyOs()) {
                    cpuHardwareName = HarmonyOsInfo.getCpuName();
                    if (cpuHardwareName == null) {
                        if (VendorPlatform.isVendorPlatform()) {
                            cpuHardwareName = CommonParams.getPlatformCpuName();
                        } else {
                            cpuHardwareName = readCpuinfoHardware();
                        }
                    }
                } else {
                    if (VendorPlatform.isVendorPlatform()) {
                        cpuHardwareName = CommonParams.getPlatformCpuName();
                    } else {
                        cpuHardwareName = readCpuinfoHardware();
                    }
                }
                // Reached only when every primary source returned null.
                if (cpuHardwareName == null) {
                    cpuHardwareName = CommonParams.getFallbackCpuName();
                    // Stays empty if normalisation throws, so neither name check below matches and
                    // the last branch applies.
                    String lowName = "";
                    try {
                        lowName = StringUtils.removeSpaces(StringUtils.toLowerSafe(cpuHardwareName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (lowName.equalsIgnoreCase("ncpu")) {
                        cpuHardwareName = "unknown_";
                        // append the part between the first and second dot of the codec name
                        String cpuAbi = MediaCodecHelp.getCodecName();
                        // pos > 0 skips a name that starts with a dot. Example: a codec name
                        // shaped like x.abc.decoder gives unknown_abc, while one with a single
                        // dot, x.abc, leaves plain unknown_.
                        int pos = cpuAbi.indexOf(".");
                        if (pos > 0) {
                            cpuAbi = cpuAbi.substring(pos + 1);
                            pos = cpuAbi.indexOf(".");
                            if (pos > 0) {
                                cpuHardwareName = cpuHardwareName + cpuAbi.substring(0, pos);
                            }
                        }
                        hardwareStatus = 0;
                    } else if (lowName.contains("kirin")) {
                        cpuVendor = "hisilicon_" + "ncm";
                        // Keeps the lowered, space-free text from the matched token onward. The
                        // length check always passes because contains guarantees pos is a valid
                        // index.
                        int pos = lowName.indexOf("kirin");
                        if (lowName.length() > pos) {
                            cpuHardwareName = lowName.substring(pos);
                        }
                        hardwareStatus = 0;
                    } else {
                        // Any other fallback name is kept as returned, with a generic vendor tag.
                        cpuVendor = "ncm";
                        hardwareStatus = 0;
                    }
                } else {
                    hardwareStatus = 1;
                }
            }
        } catch (Exception e) {
            // A failure leaves this marker name cached, so later calls return it without retrying;
            // hardwareStatus is not updated on this path.
            e.printStackTrace();
            cpuHardwareName = "unknown_err";
        }
        return cpuHardwareName;
    }

    /**
     * Written in getCpuHardwareName; volatile so readers outside the lock see the latest value.
     */
    public static volatile String cpuHardwareName;
    /**
     * Set as a side effect by whichever branch classifies the name, in getCpuHardwareName or
     * readCpuinfoHardware; null until then.
     */
    public static volatile String cpuVendor;

    // -1 before the lookup, 1 when a hardware name was found, 0 otherwise
    public static volatile int hardwareStatus = -1;

    /**
     * Returns the captured value of the first matching line, or null when no line matches.
     * Recognised vendor formats are rewritten from a lowercased, space-stripped copy and also set
     * cpuVendor. Other values keep their original case and spacing and leave cpuVendor unchanged.
     * Read or parse failures are printed, and whatever was captured so far is returned.
     */
    public synchronized static String readCpuinfoHardware() {
        // At least one whitespace character must precede the colon; the capture runs to the end of
        // the line.
        Pattern CPUINFO_HARDWARE = Pattern.compile("Hardware\\s+\\:\\s*(.*)");
        BufferedReader reader = null;
        String cpufHardware = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")), 1000);
            Matcher matcher = null;
            String line = "";
            while ((line = reader.readLine()) != null) {
                matcher = CPUINFO_HARDWARE.matcher(line);
                if (matcher.find()) {
                    cpufHardware = matcher.group(1);
                    break;
                }
            }
            if (cpufHardware == null) {
                return null;
            }
            // Falls back to empty on failure, which matches no branch and returns the raw value.
            String cpufHardwareLow = "";
            try {
                cpufHardwareLow = StringUtils.removeSpaces(StringUtils.toLowerSafe(cpufHardware));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cpufHardwareLow.contains("qualcomm")) {
                if (cpufHardwareLow.contains("qualcommtechnologies,inc")) {
                    if (cpufHardwareLow.startsWith("qualcommtechnologies,inc")) {
                        // 24 is the length of the prefix tested above, so the substring is what
                        // follows it. Example: that prefix followed by sm8250 gives sm8250.
                        // Followed by 8953, none of the four tokens match, so the result is
                        // sdm_8953.
                        if (cpufHardwareLow.length() > 24) {
                            cpufHardware = cpufHardwareLow.substring(24);
                            if (!cpufHardware.contains("sm")
                                    && !cpufHardware.contains("apq")
                                    && !cpufHardware.contains("sdm")
                                    && !cpufHardware.contains("sda")) {
                                cpufHardware = "sdm_" + cpufHardware;
                            }
                        }
                    } else {
                        // When the prefix is not at the start, the name is cut at the comma marker
                        // and then again at the first sm after it.
                        int pos = cpufHardwareLow.indexOf(",inc");
                        if (pos > 0) {
                            cpufHardware = cpufHardwareLow.substring(pos);
                            pos = cpufHardware.indexOf("sm");
                            cpufHardware = cpufHardware.substring(pos);
                        }
                    }
                } else if (cpufHardwareLow.startsWith("qualcomm")) {
                    // 8 is the length of the bare prefix, so only the rest is kept.
                    if (cpufHardwareLow.length() > 8)
                        cpufHardware = cpufHardwareLow.substring(8);
                }
                // Example: .msm8996 starts at index 2 and becomes sm8996.
                if (cpufHardware.startsWith(".msm")) {
                    int pos = cpufHardware.indexOf("sm");
                    cpufHardware = cpufHardware.substring(pos);
                }
                cpuVendor = "Qualcomm_ci";
            } else if (cpufHardwareLow.contains("kirin")) {

                // Each fixed count equals the length of the word before the token, so the result
                // starts at the token. Other layouts keep the raw value.
                if (cpufHardwareLow.startsWith("vendorkirin")) {
                    if (cpufHardwareLow.length() > 6)
                        cpufHardware = cpufHardwareLow.substring(6);
                } else if (cpufHardwareLow.startsWith("hisiliconkirin")) {
                    if (cpufHardwareLow.length() > 9)
                        cpufHardware = cpufHardwareLow.substring(9);
                } else if (cpufHardwareLow.startsWith("huaweikirin")) {
                    if (cpufHardwareLow.length() > 6)
                        cpufHardware = cpufHardwareLow.substring(6);
                }
                cpuVendor = "hisilicon_ci";
            } else if (cpufHardwareLow.contains("samsung")) {
                if (cpufHardwareLow.startsWith("samsungtech")) {
                    if (cpufHardwareLow.length() > 23)
                        cpufHardware = cpufHardwareLow.substring(23);
                } else if (cpufHardwareLow.startsWith("samsungexy")) {
                    // 7 is the length of the leading word, so the result starts at the model text
                    // after it.
                    if (cpufHardwareLow.length() > 7)
                        cpufHardware = cpufHardwareLow.substring(7);
                } else if (cpufHardwareLow.contains("samsungexynos")) {
                    int pos = cpufHardwareLow.indexOf("exynos");
                    int pos1 = cpufHardwareLow.indexOf("basedon");
                    // Both markers must sit after index 0. The result is the tail from pos, an
                    // underscore, then the head before pos1. For instance, head ab and tail cd
                    // give cd_ab.
                    if (pos > 0 && pos1 > 0) {
                        String temp = cpufHardwareLow.substring(0, pos1);
                        String sub = cpufHardwareLow.substring(pos);
                        cpufHardware = sub + "_" + temp;
                    }
                } else if (cpufHardwareLow.contains("basedon")) {
                    int pos = cpufHardwareLow.indexOf("basedon");
                    cpufHardware = cpufHardwareLow.substring(pos);
                    // Dropping 7 characters removes the marker itself, leaving only the text after
                    // it.
                    cpufHardware = cpufHardware.substring(7);
                }
                cpuVendor = "Samsung_ci";
            } else if (cpufHardwareLow.contains("unisoc")) {
                if (cpufHardwareLow.startsWith("unisoc")) {
                    if (cpufHardwareLow.length() > 6)
                        cpufHardware = cpufHardwareLow.substring(6);
                    cpuVendor = "unisoc_ci";
                } else if (cpufHardwareLow.endsWith("unisoc")) {
                    if (cpufHardwareLow.length() > 7)
                        cpufHardware = cpufHardwareLow.substring(0, cpufHardwareLow.length() - 7);
                    cpuVendor = "unisoc_ci";
                }
            } else if (cpufHardwareLow.startsWith("mt")) {
                cpuVendor = "Mediatek_ci";
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early null return.
            IoUtils.closeQuietly(reader);
        }
        return cpufHardware;
    }


    /**
     * Tri-state cache: -1 not queried, 1 supported, 0 unsupported.
     */
    public static int superResolutionSupport = -1;


    /**
     * Same tri-state convention. hdrSupport is filled only by initHdrSupport.
     */
    public static int osieSupport = -1;
    public static int hdr10Support = -1;
    public static int hdr10PlusSupport = -1;
    public static int hdrVividSupport = -1;
    public static int dolbyVisionSupport = -1;
    public static int hdrSupport = -1;

    /**
     * Whether super resolution is supported on this device.
     *
     * @return boolean
     */
    public static boolean isSuperResolutionSupported(Context context) {
        try {
            // The feature is queried once. A null context throws inside the try, the cache stays
            // -1 and false is returned, so a later call retries.
            if (superResolutionSupport < 0) {
                PackageManager packageManager = context.getPackageManager();
                superResolutionSupport = packageManager.hasSystemFeature("oplus.software.video.sr_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return superResolutionSupport == 1;
    }

    public static boolean isOsieSupported(Context context) {
        try {
            // Same lazy tri-state lookup as above, for a different feature string.
            if (osieSupport < 0) {
                PackageManager packageManager = context.getPackageManager();
                osieSupport = packageManager.hasSystemFeature("oplus.software.video.osie_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osieSupport == 1;
    }

    /**
     * Runs cat in a subprocess and returns the first output line trimmed. It returns null when the
     * command fails or prints nothing.
     */
    public static String readWlanMacAddress() {
        String macAddress = null;
        BufferedReader buf = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            buf = new LineNumberReader(new InputStreamReader(process.getInputStream()));
            String line = "";
            while (line != null) {
                try {
                    line = buf.readLine();
                    if (line != null) {
                        macAddress = line.trim();
                        break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            IoUtils.closeQuietly(buf);
            if (process != null) {
                // Destroyed after reading so the subprocess does not outlive the call.
                process.destroy();
            }
        }
        return macAddress;
    }


    /**
     * Prefers the address WifiManager reports. A null context or an empty address falls back to
     * the file read, which may return null. Any exception, such as a null Wi-Fi service, yields an
     * empty string.
     */
    public static String getMacAddress2(Context context) {
        try {
            if (context == null) {
                return readWlanMacAddress();
            }
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String address = info.getMacAddress();
            if (!TextUtils.isEmpty(address)) {
                return address;
            } else {
                return readWlanMacAddress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String platformId;

    public static String getPlatformId() {
        // Computed once, from the HarmonyOsInfo version with an ohos_ prefix or from CommonParams,
        // then cached. The method is not synchronized, so concurrent first calls may each compute
        // it.
        if (platformId == null) {
            platformId = HarmonyOsInfo.isHarmonyOs() ? "ohos_" + HarmonyOsInfo.getOsVersion() : CommonParams.getPlatformId();
        }
        return platformId;
    }

    public static String getPackageName(Context context) {
        // A null context gives an empty string rather than null.
        return (context == null) ? "" : context.getPackageName();
    }

    public static String platformName;


    public static boolean isDolbyVisionSupported(Context ctx) {
        try {
            // The device feature is cached, but CommonParams.isHdrEnabled is checked on every
            // call, so the result can change while the cache does not.
            if (dolbyVisionSupport < 0) {
                PackageManager pm = ctx.getPackageManager();
                dolbyVisionSupport = pm.hasSystemFeature("oplus.video.DolbyVision_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (dolbyVisionSupport == 1) && CommonParams.isHdrEnabled();
    }

    public static boolean isHdr10Supported(Context ctx) {
        try {
            if (hdr10Support < 0) {
                PackageManager pm = ctx.getPackageManager();
                hdr10Support = pm.hasSystemFeature("oplus.video.hdr10_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (hdr10Support == 1) && CommonParams.isHdrEnabled();
    }

    public static boolean isHdr10PlusSupported(Context ctx) {
        try {
            if (hdr10PlusSupport < 0) {
                PackageManager pm = ctx.getPackageManager();
                hdr10PlusSupport = pm.hasSystemFeature("oplus.video.hdr10plus_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (hdr10PlusSupport == 1) && CommonParams.isHdrEnabled();
    }

    public static boolean isHdrVividSupported(Context ctx) {
        try {
            if (hdrVividSupport < 0) {
                PackageManager pm = ctx.getPackageManager();
                hdrVividSupport = pm.hasSystemFeature("oplus.video.hdrvivid_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (hdrVividSupport == 1) && CommonParams.isHdrEnabled();
    }


    /**
     * Returns false until initHdrSupport has run.
     */
    public static boolean isHdrSupported() {
        return (hdrSupport == 1);
    }

    public static void initHdrSupport(Context ctx) {
        // Runs once and needs either HDR10 or HDR10+ support. With a null ctx both helpers return
        // false, so 0 is cached for good.
        if (hdrSupport < 0) {
            hdrSupport = CommonParams.isHdrEnabled() && (isHdr10Supported(ctx) || isHdr10PlusSupported(ctx)) ? 1 : 0;
        }
    }

    public static boolean isKirinChip() {
        boolean isKirin = false;
        String cpuVendor = DeviceInfo2.getCpuVendor();
        String cpuName = DeviceInfo2.getCpuHardwareName();
        // Checks are case-sensitive. Both lookups reuse the cached CPU results, and a vendor of
        // "n" means none was found.
        if (cpuVendor.contains("kirin") || cpuVendor.contains("hisi") || cpuName.contains("kirin")) {
            isKirin = true;
        }
        return isKirin;
    }

    /**
     * Replaces every character that is not a letter or digit with a random digit. replace swaps
     * all copies of that character at once, so repeated characters share one digit; for example,
     * a-b-c may become a7b7c. A null input is caught and null is returned.
     */
    public static String randomizeSpecialChars(String str) {
        try {
            Random rand = new Random();
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (!(Character.isUpperCase(c) || Character.isLowerCase(c) || Character.isDigit(c))) {
                    char replacement = (char) ('0' + rand.nextInt(10));
                    str = str.replace(c, replacement);
                }
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
