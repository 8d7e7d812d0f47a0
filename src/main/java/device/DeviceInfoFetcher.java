/*
 * Collects Android device facts (build fields, memory, storage, display, network addresses, MAC
 * address, media decoder capabilities and DRM support) from Build constants, /proc and /sys files,
 * shell commands and MediaCodecList. The only shared state is static constants, so each method can
 * be called on its own in any order. getDeviceId joins several other getters (product, model,
 * memory text, storage size, MAC) and hashes the result, so changing any of those getters changes
 * the identifier. Most failures are caught and turned into an empty string, zero or null instead
 * of being thrown. The codec lookups build on findDecoderForType.
 */
package device;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaDrm;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core2.AppContextHolder;

import app.common.SystemMemory;
import app.common.IoUtils;
import app.common.MacAddressProvider;
import app.common.Md5Utils;
import app.util2.StringUtils;

public class DeviceInfoFetcher {

    public static final String IFCONFIG_CMD = "busybox ifconfig";
    public static final String ETH_MAC_PROP_CMD = "getprop persist.sys.device.ethmac";
    public static final String ETH0_ADDRESS_PATH = "/sys/class/net/eth0/address";
    public static final String WLAN0_ADDRESS_PATH = "/sys/class/net/wlan0/address";
    public static final String ZERO_MAC = "00:00:00:00:00:00";
    public static final String DASH = "-";
    public static final String UNDERSCORE = "_";
    public static final String COLON = ":";
    public static final String COMMA = ",";
    public static final String HOSTNAME_CMD = "getprop net.hostname";
    public static final String HW_ADDR_LABEL = "HWaddr";
    public static final String TAG = "DeviceInfoFetcher";
    public static final String CODE_OK = "200";
    public static final String PPP0_IFACE = "ppp0";
    public static final String ETH0_IFACE = "eth0";
    public static final String WLAN0_IFACE = "wlan0";

    public DeviceInfoFetcher() {
    }

    /**
     * A value counts as valid when it is non-empty and not "Unknown" in any letter case, so Build
     * fields that report "unknown" are left out of composed strings.
     */
    public static boolean isValidValue(String value) {
        return !StringUtils.isEmpty(value) && !"Unknown".equalsIgnoreCase(value);
    }

    /**
     * Appends the value followed by an underscore separator, so the caller must remove the final
     * trailing underscore itself.
     */
    public static void appendIfValid(StringBuilder sb, String value) {
        if (isValidValue(value)) {
            sb.append(value);
            sb.append(UNDERSCORE);
        }
    }

    /**
     * Returns the fixed CODE_OK string whatever context is passed.
     */
    public String getVersionCode(Context context) {
        return CODE_OK;
    }

    public String getCpuAbi() {
        return Build.CPU_ABI;
    }

    public String getBrand(Context context) {
        return Build.BRAND;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getBuildId() {
        return Build.ID;
    }

    public String getBoardHardware() {
        return Build.HARDWARE;
    }

    /**
     * Fixed placeholder values: SIM state "0", never rooted, empty vendor id.
     */
    public String getSimState() {
        return "0";
    }


    public Boolean isRooted(Context context) {
        return false;
    }


    public String getVendorId(Context context) {
        return "";
    }

    public int getMemoryMb() {
        int mbs;
        // Divides the byte total by 1024 twice, so 2147483648 bytes gives 2048 MB.
        mbs = (int) (SystemMemory.getTotalMemory() / 1024 / 1024);
        return mbs;
    }


    public String getInvalidCode() {
        return "-1";
    }

    //规格尺寸
    public DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics reports the full physical display size instead of the area left after
        // system decorations.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }

    //判断网络
    public NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // Callers get null both when there is no active network and when the active one reports it
        // is not available.
        if (networkInfo != null && networkInfo.isAvailable()) {
            return networkInfo;
        } else {
            return null;
        }
    }

    public String getCodecProfileLevels(String mimeType) {
        if (StringUtils.isEmpty(mimeType)) {
            return "";
        } else {
            try {
                // Only the first matching decoder in MediaCodecList order is inspected, not every
                // decoder for the type.
                MediaCodecInfo codecInfo = findDecoderForType(mimeType);
                if (codecInfo == null) {
                    return "";
                } else {
                    MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                    if (capabilities == null) {
                        return "";
                    } else {
                        MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;
                        if (profileLevels != null && profileLevels.length > 0) {
                            //eg. 1,2,4
                            Set<Integer> list = new HashSet<>();
                            for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels) {
                                if (profileLevel != null && profileLevel.profile > 0) {
                                    list.add(profileLevel.profile);
                                }
                            }

                            StringBuilder builder = new StringBuilder();
                            for (Integer item : list) {
                                builder.append(item);
                                builder.append(",");
                            }

                            // Drops the trailing comma: profiles 1, 2 and 4 give "1,2,4,", which
                            // becomes "1,2,4"; if no profile was above zero the builder stays
                            // empty and "" is returned.
                            if (builder.length() > 0) {
                                return builder.subSequence(0, builder.length() - 1).toString();
                            }
                        }
                        return "";
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return "";
        }
    }

    public String getCpuHardware() {
        String hardware = "";
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/cpuinfo")), 1000);
            String lineData;
            while ((lineData = bufferedReader.readLine()) != null) {
                // Takes the text after the first "Hardware :" line in /proc/cpuinfo; the result
                // stays "" if no such line exists or reading fails.
                Matcher matcher = Pattern.compile("Hardware\\s+\\:\\s*(.*)").matcher(lineData);
                if (matcher.find()) {
                    hardware = matcher.group(1);
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
        }

        return hardware;
    }

    /**
     * Scheme UUID handed to the MediaDrm constructor to probe for that DRM scheme.
     */
    public static final UUID DRM_SCHEME_UUID =
            new UUID(0xedef8ba979d64acel, 0xa3c827dcd51d21edl);

    public boolean isDrmSupported() {
        MediaDrm mediaDrm = null;
        try {
            // Support is judged by whether the constructor succeeds; when it throws, mediaDrm
            // stays null and the method returns false, and the instance is released at once
            // because only its creation matters.
            mediaDrm = new MediaDrm(DRM_SCHEME_UUID);
            mediaDrm.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaDrm != null;
    }

    public Set<Integer> getDecoderProfileLevels(String mimeType) {
        // Unlike getCodecProfileLevels, this returns null rather than an empty value for empty
        // input or when no profile is found.
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        Set<Integer> profileLevels = null;
        try {
            int numCodecs = MediaCodecList.getCodecCount();
            for (int i = 0; i < numCodecs; i++) {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                if (codecInfo == null || codecInfo.isEncoder()) {
                    continue;
                }

                String codecName = codecInfo.getName().toLowerCase(Locale.US);
                // Only decoders whose names start with "omx." and do not match any of the excluded
                // prefixes contribute, and profiles are merged across every such decoder that
                // supports the type.
                if (codecName.startsWith("omx.") && !codecName.startsWith("omx.pv")
                        && !codecName.startsWith("omx.google.")
                        && !codecName.startsWith("omx.ffmpeg.")
                        && !codecName.startsWith("omx.k3.ffmpeg.")
                        && !codecName.startsWith("omx.avcodec.")
                        && !codecName.startsWith("omx.ittiam.")) {

                    String[] mimes = codecInfo.getSupportedTypes();
                    if (mimes != null) {
                        for (String mime : mimes) {
                            if (TextUtils.isEmpty(mime)) {
                                continue;
                            }

                            if (mime.equalsIgnoreCase(mimeType)) {
                                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                                if (capabilities == null) {
                                    continue;
                                }

                                MediaCodecInfo.CodecProfileLevel[] profileLevelArray = capabilities.profileLevels;
                                if (profileLevelArray != null && profileLevelArray.length > 0) {
                                    for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevelArray) {
                                        if (profileLevel != null && profileLevel.profile > 0) {
                                            // The set is created lazily, so a null result means no
                                            // qualifying decoder reported a positive profile.
                                            if (profileLevels == null) {
                                                profileLevels = new HashSet<>();
                                            }
                                            profileLevels.add(profileLevel.profile);
                                        }
                                    }

                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return profileLevels;
    }

    /**
     * 获取系统硬解码能力(264 hevc)
     */
    public String getAvcHevcCodecNames() {
        StringBuilder builder = new StringBuilder();

        // Result is the avc decoder name, then the hevc name, separated by a comma when both
        // exist; with only one found there is no comma, and with neither the result is "".
        MediaCodecInfo avcInfo = findDecoderForType("video/avc");
        if (avcInfo != null && !StringUtils.isEmpty(avcInfo.getName())) {
            builder.append(avcInfo.getName());
        }

        MediaCodecInfo hevcInfo = findDecoderForType("video/hevc");
        if (hevcInfo != null && !StringUtils.isEmpty(hevcInfo.getName())) {
            if (builder.length() > 0) {
                builder.append(COMMA);
            }
            builder.append(hevcInfo.getName());
        }

        return builder.toString();
    }

    // 设备唯一标识
    public String getDeviceId() {
        // Each valid part is followed by an underscore; for product "p" and model "m" alone the
        // string is "p_m_", trimmed to "p_m" before hashing.
        StringBuilder sb = new StringBuilder();
        appendIfValid(sb, getProduct());
        appendIfValid(sb, Build.DEVICE);
        appendIfValid(sb, Build.BOARD);
        appendIfValid(sb, Build.CPU_ABI);
        appendIfValid(sb, getModel());
        appendIfValid(sb, Build.SERIAL);
        appendIfValid(sb, getTotalMemoryText());
        appendIfValid(sb, getDataStorageSize());
        appendIfValid(sb, getMacAddress());
        // Assumes at least one part was appended, since the last character is removed
        // unconditionally.
        sb.deleteCharAt(sb.length() - 1);

        Log.i(TAG, "originDeviceId:" + sb.toString());
        // The joined string is hashed with Md5Utils.md5Hex, so the same hardware values always
        // give the same identifier.
        final String encodeDeviceId = Md5Utils.md5Hex(sb.toString());
        Log.i(TAG, "encodeDeviceId:" + encodeDeviceId);
        return encodeDeviceId;
    }

    /**
     * 获取dataSize
     *
     * @return 返回信息格式化后的大小(eg. 362.49 GB)
     */
    public String getDataStorageSize() {
        // Total size of the data partition is block size times block count, formatted with the
        // application context from AppContextHolder into text like "362.49 GB".
        File path = Environment.getDataDirectory();
        if (path == null || !path.exists()) {
            return "";
        }
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return Formatter.formatFileSize(AppContextHolder.getAppContext(), blockSize * totalBlocks);
    }

    /**
     * 获取total memory in text
     *
     * @return 返回格式化信息(eg. 2.79 GB)
     */
    public String getTotalMemoryText() {
        BufferedReader localBufferedReader = null;
        FileReader localFileReader = null;
        long sum = 0L;
        try {
            localFileReader = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(localFileReader, 8192);
        //MemTotal:        2876128 kB
            String firstLine = localBufferedReader.readLine();
            // Splitting "MemTotal:        2876128 kB" on whitespace gives the number as the second
            // token.
            String[] arrayOfString = firstLine.split("\\s+");
            for (String token : arrayOfString) {
                Log.d(TAG, token + "\t");
            }
            int temp = Integer.valueOf(arrayOfString[1]);
            // Converts kB to bytes: 2876128 kB becomes 2945155072 bytes; on any failure sum stays
            // 0 and a zero size is formatted.
            sum = temp * 1024L;

        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            IoUtils.closeQuietly(localBufferedReader);
            IoUtils.closeQuietly(localFileReader);

        }
        return Formatter.formatFileSize(AppContextHolder.getAppContext(), sum);
    }

    /**
     * 获取total memory
     *
     * @return 返回 Byte 为单位的大小
     */
    public long getTotalMemoryBytes() {
        BufferedReader localBufferedReader = null;
        FileReader localFileReader = null;
        long sum = 0L;
        try {
            localFileReader = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(localFileReader, 8192);
            //MemTotal:        2876128 kB
            String firstLine = localBufferedReader.readLine();
            // Same parsing as getTotalMemoryText, but the raw byte count is returned and the value
            // is parsed as a long.
            String[] arrayOfString = firstLine.split("\\s+");
            for (String token : arrayOfString) {
                Log.d(TAG, token + "\t");
            }
            String result = arrayOfString[1];
            sum = Long.valueOf(result) * 1024;

        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            IoUtils.closeQuietly(localBufferedReader);
            IoUtils.closeQuietly(localFileReader);
        }
        return sum;
    }

    /**
     * 获取mac address
     *
     * @return XX-XX-XX-XX-XX-XX
     */
    public String getMacAddress() {
        // Colons become dashes and letters are uppercased, so "aa:bb:cc:dd:ee:ff" becomes
        // "AA-BB-CC-DD-EE-FF"; an empty or null raw value is returned unchanged.
        String macAddress = getRawMacAddress();
        if (!StringUtils.isEmpty(macAddress)) {
            if (macAddress.contains(COLON)) {
                macAddress = macAddress.replaceAll(COLON, DASH);
            }
            macAddress = macAddress.toUpperCase();
        }
        return macAddress;
    }

    /**
     * 获取mac address compact string，not sperated by (:)
     *
     * @return XXXXXXXXXXXX
     */
    public String getMacAddressCompact() {
        // Same as getMacAddress but the colons are removed, so "aa:bb:cc:dd:ee:ff" becomes
        // "AABBCCDDEEFF".
        String macAddress = getRawMacAddress();
        if (!StringUtils.isEmpty(macAddress)) {
            if (macAddress.contains(COLON)) {
                macAddress = macAddress.replaceAll(COLON, "");
            }
            macAddress = macAddress.toUpperCase();
        }
        return macAddress;
    }

    //获取Mac 地址
    public String getRawMacAddress() {
        String mac;
        // Sources are tried in a fixed order (eth0 sysfs file, wlan0 sysfs file, then the three
        // MacAddressProvider lookups), and the first value that is non-empty and not equal to
        // ZERO_MAC wins.
        mac = readLastLine(ETH0_ADDRESS_PATH);
        // The ZERO_MAC comparison is made on the raw text before normalizeMac trims and uppercases
        // it.
        if (!StringUtils.isEmpty(mac) && !mac.equals(ZERO_MAC)) {
            return normalizeMac(mac);
        }

        mac = readLastLine(WLAN0_ADDRESS_PATH);
        if (!StringUtils.isEmpty(mac) && !mac.equals(ZERO_MAC)) {
            return normalizeMac(mac);
        }

        mac = MacAddressProvider.getPrimaryMac();
        if (!StringUtils.isEmpty(mac) && !mac.equals(ZERO_MAC)) {
            return normalizeMac(mac);
        }

        mac = MacAddressProvider.getSecondaryMac();
        if (!StringUtils.isEmpty(mac) && !mac.equals(ZERO_MAC)) {
            return normalizeMac(mac);
        }

        mac = MacAddressProvider.getFallbackMac();
        if (!StringUtils.isEmpty(mac) && !mac.equals(ZERO_MAC)) {
            return normalizeMac(mac);
        }
        // When every source fails, the last provider value is returned without normalizing, so it
        // may be empty, null or equal to ZERO_MAC.
        return mac;
    }

    public String getHostname() {
        // With an empty filter every line matches, so this returns the first output line of the
        // getprop command.
        return execAndFindLine(HOSTNAME_CMD, "");
    }


    public final String getInterfaceAddress(NetworkInterface ni) {
        if (ni == null) {
            return null;
        }

        // Returns the first non-loopback address whose text has no colon, which in practice
        // selects an IPv4 address over IPv6 ones.
        Enumeration<InetAddress> addresses = ni.getInetAddresses();
        if (addresses == null) {
            return null;
        }

        while (addresses.hasMoreElements()) {
            InetAddress address = addresses.nextElement();
            if (address == null || address.isLoopbackAddress()) {
                continue;
            }
            String host = address.getHostAddress();
            if (host.contains("::") || host.contains(":")) {
                continue;
            }

            return host;
        }
        return null;
    }


    public String getLocalIp() {
        String eth0, wlan0, ppp0, localIp;
        // Addresses are gathered for ppp0, eth0 and wlan0, then chosen in that priority order, so
        // a ppp0 address wins over wired and wired wins over wireless.
        eth0 = wlan0 = ppp0 = localIp = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }

            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                if (ni == null) {
                    continue;
                }

                if (PPP0_IFACE.equalsIgnoreCase(ni.getName())) {
                    ppp0 = getInterfaceAddress(ni);
                } else if (ETH0_IFACE.equalsIgnoreCase(ni.getName())) {
                    eth0 = getInterfaceAddress(ni);
                } else if (WLAN0_IFACE.equals(ni.getName().toLowerCase())) {
                    wlan0 = getInterfaceAddress(ni);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!StringUtils.isEmpty(ppp0)) {
            localIp = ppp0;
        } else if (!StringUtils.isEmpty(eth0)) {
            localIp = eth0;
        } else {
            localIp = wlan0;
        }
        return localIp;
    }


    // 执行命令并返回第一行包含 filter 的输出，没有则返回 null
    public final String execAndFindLine(String cmd, String filter) {
        Process process = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            // Reads lines until one contains the filter or output ends, in which case line is
            // null; exceptions give "" instead.
            do {
                line = bufferedReader.readLine();
            } while (line != null && !line.contains(filter));
            return line;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The readers are closed and the child process destroyed whether or not a match was
            // found.
            IoUtils.closeQuietly(inputStreamReader);
            IoUtils.closeQuietly(bufferedReader);
            if (process != null) {
                process.destroy();
            }
        }
        return "";
    }

    public final String readLastLine(String path) {
        BufferedReader localBufferedReader = null;
        FileReader localFileReader = null;
        String dataLine = "";
        try {
            localFileReader = new FileReader(path);
            localBufferedReader = new BufferedReader(localFileReader, 8192);
            String lineData;
            // Keeps overwriting dataLine so the last line of the file is returned, "" for an empty
            // file or when the file cannot be opened.
            do {
                lineData = localBufferedReader.readLine();
                if (lineData == null) {
                    return dataLine;
                }
                dataLine = lineData;
            } while (true);
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } finally {
            IoUtils.closeQuietly(localBufferedReader);
            IoUtils.closeQuietly(localFileReader);
        }
        return dataLine;
    }

    public final String normalizeMac(String mac) {
        if (StringUtils.isEmpty(mac)) {
            return mac;
        }
        // Uppercases and trims surrounding whitespace so values read from files with trailing
        // newlines or spaces compare consistently.
        return mac.toUpperCase().trim();
    }

    // 获取支持指定类型的解码器
    public MediaCodecInfo findDecoderForType(String mime) {
        // Returns the first decoder, in MediaCodecList order, whose supported types match the MIME
        // type ignoring case; encoders are skipped and null means none was found.
        if (StringUtils.isEmpty(mime)) {
            return null;
        } else {
            int codecCount = MediaCodecList.getCodecCount();
            for (int i = 0; i < codecCount; i++) {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
                if (info != null && !info.isEncoder()) {
                    String[] supportedTypes = info.getSupportedTypes();
                    if (supportedTypes != null && supportedTypes.length > 0) {
                        for (String type : supportedTypes) {
                            if (StringUtils.isEmpty(type)) {
                                continue;
                            }
                            if (type.equalsIgnoreCase(mime)) {
                                return info;
                            }
                        }
                    }
                }
            }
            return null;
        }
    }
}
