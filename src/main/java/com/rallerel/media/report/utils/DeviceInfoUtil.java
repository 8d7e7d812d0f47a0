package com.rallerel.media.report.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.utils.AndroidOSUtils;

/** Device, app and display facts for the player's reports and feature checks. */
public class DeviceInfoUtil {
    public static final String PLAYER_SDK_VERSION = "5.11.2";

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /** Manufacturer and brand, as "manufacturer_brand". */
    public static String getDeviceMf() {
        return Build.MANUFACTURER + "_" + Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPlayerSdkVersion() {
        return PLAYER_SDK_VERSION;
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's group: the first two parts of the package name ("com.velrelor"). */
    public static String getAppGroupName(Context context) {
        String pkg = getPackageName(context);
        String[] parts = pkg.split("\\.");
        return parts.length >= 2 ? parts[0] + "." + parts[1] : pkg;
    }

    private static boolean hasHdrType(Context context, int type) {
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        Display.HdrCapabilities caps = wm.getDefaultDisplay().getHdrCapabilities();
        if (caps == null) {
            return false;
        }
        for (int t : caps.getSupportedHdrTypes()) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDolbyVision10BitSupported(Context context) {
        return hasHdrType(context, Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION);
    }

    /** Dolby Vision 8-bit needs both the display type and an AVC/HEVC Dolby Vision decoder. */
    public static boolean isDolbyVision8BitSupported(Context context) {
        return isDolbyVision10BitSupported(context) && MediaCodecHelp.getDecoderName("video/dolby-vision") != null;
    }

    public static boolean isHdr10Supported(Context context) {
        return hasHdrType(context, Display.HdrCapabilities.HDR_TYPE_HDR10);
    }

    public static boolean isHlgSupported(Context context) {
        return hasHdrType(context, Display.HdrCapabilities.HDR_TYPE_HLG);
    }

    /** True when an HEVC decoder has an HDR profile. */
    public static boolean isHdrSupported() {
        for (MediaCodecHelp.CodecPerformance p : MediaCodecHelp.getDecoderPerformanceList()) {
            if ("1".equals(p.shdrt)) {
                return true;
            }
        }
        return false;
    }

    private static boolean vendorFlag(String key) {
        return "1".equals(AndroidOSUtils.getRoHwProp(key)) || "true".equalsIgnoreCase(AndroidOSUtils.getRoHwProp(key));
    }

    public static boolean isFirstPrivateHdrSupported(Context context) {
        return vendorFlag("ro.vendor.hdr.private1");
    }

    public static boolean isSecondPrivateHdrSupported(Context context) {
        return vendorFlag("ro.vendor.hdr.private2");
    }

    public static boolean isThirdPrivateHdrSupported(Context context) {
        return vendorFlag("ro.vendor.hdr.private3");
    }

    public static boolean isFourthPrivateHdrSupported(Context context) {
        return vendorFlag("ro.vendor.hdr.private4");
    }

    /** Oppo's video enhancement features, present only where the vendor says so. */
    public static boolean isFirstOppoFuncSupported(Context context) {
        return AndroidOSUtils.isOppo() && vendorFlag("ro.oplus.video.sr");
    }

    public static boolean isSecondOppoFuncSupported(Context context) {
        return AndroidOSUtils.isOppo() && vendorFlag("ro.oplus.video.mems");
    }

    /** Devices whose own super resolution clashes with the player's. */
    public static boolean isSrConflictDevice(Context context) {
        return AndroidOSUtils.isOppo() && vendorFlag("ro.oplus.display.sr");
    }

    public static boolean isSrConflictModel(Context context) {
        return AndroidOSUtils.isOppo() && Build.MODEL != null && Build.MODEL.toUpperCase().startsWith("PE");
    }

    /** MediaCodec software-render needs API 21 and a hardware AVC decoder. */
    public static boolean isMediaCodecSWSupported() {
        return Build.VERSION.SDK_INT >= 21 && !MediaCodecHelp.getCodecName().isEmpty();
    }

    /** A neural processing unit is reported through the NNAPI accelerator property. */
    public static boolean isNpuSupported() {
        return !AndroidOSUtils.getRoHwProp("ro.hardware.npu").isEmpty();
    }

    /** Devices whose codec software render must copy output buffers: MediaTek chips. */
    public static boolean isCodecSWOutBufferDevice() {
        return MediaCodecHelp.isMTKMediaCodec();
    }
}
