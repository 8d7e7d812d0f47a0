/*
 * Queries the platform codec list and the default display to describe what this device can decode
 * and show, as strings for reports and requests. A private helper collects the decoders on each
 * call, leaving out encoders, and the public queries filter that list by mime type and by hardware
 * acceleration. Nothing is cached, so each query scans the whole codec list again. Two shared
 * lists hold decoder names that failed to create or flush.
 */
package com.rallerel.media.player.helper;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Range;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the device's decoders and screen can do, read from MediaCodecList and the display. */
public class MediaCodecHelp {
    /**
     * These mime types are matched case-insensitively against each decoder's supported types.
     */
    public static final String AMIME_VIDEO_AVC = "video/avc";
    public static final String AMIME_VIDEO_HEVC = "video/hevc";
    public static final String AMIME_VIDEO_AV1 = "video/av01";
    public static final String AMIME_AUDIO_VIVID = "audio/av3a";
    /** Performance marks: UHD decodes 4K, SHD 1080p, HD 720p, SD below. */
    public static final String UHD = "UHD";
    public static final String SHD = "SHD";
    public static final String HD = "HD";
    public static final String SD = "SD";

    /** Decoders that failed to create or flush; the native player adds to them as it finds out. */
    public static final List<String> sCreateCodecBlackList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Synchronized lists make single add or contains calls thread-safe, but iterating over them
     * still needs a lock on the list itself.
     */
    public static final List<String> sFlushCodecBlackList = Collections.synchronizedList(new ArrayList<>());

    public static class CodecPerformance {
        public String codecName;
        public String mimeType;
        /** UHD, SHD, HD or SD. */
        public String performance;
        /** "_hdr" when the decoder has an HDR profile, else "". */
        public String hdr;
        /** "1" when an HDR profile is supported, else "0". */
        public String shdrt;
        public String max_fps_1080p;
        public String max_fps_4k;
    }

    public static class ScreenPerformance {
        /** "1" when the display reports an HDR type. */
        public String sshdr = "0";
        public String srpf = "";
        public String srpll = "";
        public String srplh = "";
    }

    /**
     * ALL_CODECS also lists decoders not meant for regular playback; any throwable leaves the list
     * empty, so callers then find no decoder.
     */
    private static List<MediaCodecInfo> decoders() {
        List<MediaCodecInfo> list = new ArrayList<>();
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    list.add(info);
                }
            }
        } catch (Throwable e) {
            // no codec list on this device
        }
        return list;
    }

    private static boolean isHardware(MediaCodecInfo info) {
        // From API 29 the platform flag decides; earlier, any name not starting with the prefixes
        // of Android's own software codecs counts as hardware.
        if (Build.VERSION.SDK_INT >= 29) {
            return info.isHardwareAccelerated();
        }
        String name = info.getName().toLowerCase();
        return !name.startsWith("omx.google.") && !name.startsWith("c2.android.");
    }

    /**
     * One entry per decoder and supported AVC or HEVC type, so a decoder handling both gives two
     * entries; types lacking capabilities or video capabilities are skipped.
     */
    public static ArrayList<CodecPerformance> getDecoderPerformanceList() {
        ArrayList<CodecPerformance> list = new ArrayList<>();
        for (MediaCodecInfo info : decoders()) {
            for (String type : info.getSupportedTypes()) {
                if (!AMIME_VIDEO_AVC.equalsIgnoreCase(type) && !AMIME_VIDEO_HEVC.equalsIgnoreCase(type)) {
                    continue;
                }
                MediaCodecInfo.CodecCapabilities caps;
                try {
                    caps = info.getCapabilitiesForType(type);
                } catch (Throwable e) {
                    continue;
                }
                MediaCodecInfo.VideoCapabilities video = caps.getVideoCapabilities();
                if (video == null) {
                    continue;
                }
                CodecPerformance p = new CodecPerformance();
                p.codecName = info.getName();
                p.mimeType = type.toLowerCase();
                // Tiered by the largest standard size accepted: a decoder that takes 1920x1080 but
                // not 3840x2160 is SHD.
                if (video.isSizeSupported(3840, 2160)) {
                    p.performance = UHD;
                } else if (video.isSizeSupported(1920, 1080)) {
                    p.performance = SHD;
                } else if (video.isSizeSupported(1280, 720)) {
                    p.performance = HD;
                } else {
                    p.performance = SD;
                }
                boolean hdr = false;
                // HDR is set only for HEVC decoders listing a Main10 or Main10 HDR10 profile, so
                // AVC entries always get "" and "0".
                for (MediaCodecInfo.CodecProfileLevel level : caps.profileLevels) {
                    if (AMIME_VIDEO_HEVC.equalsIgnoreCase(type)
                            && (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10
                            || level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10)) {
                        hdr = true;
                    }
                }
                p.hdr = hdr ? "_hdr" : "";
                p.shdrt = hdr ? "1" : "0";
                p.max_fps_1080p = maxFps(video, 1920, 1080);
                p.max_fps_4k = maxFps(video, 3840, 2160);
                list.add(p);
            }
        }
        return list;
    }

    /**
     * The upper frame-rate bound is truncated to an int, 59.94 giving "59"; an unsupported size or
     * any exception gives "0".
     */
    private static String maxFps(MediaCodecInfo.VideoCapabilities video, int width, int height) {
        try {
            if (!video.isSizeSupported(width, height)) {
                return "0";
            }
            Range<Double> range = video.getSupportedFrameRatesFor(width, height);
            return String.valueOf(range.getUpper().intValue());
        } catch (Throwable e) {
            return "0";
        }
    }

    public static ScreenPerformance getScreenPerformance(Context context) {
        ScreenPerformance sp = new ScreenPerformance();
        // Without a context or window manager the defaults come back: sshdr "0" and the other
        // fields empty.
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return sp;
        }
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so they give the full panel size.
        display.getRealMetrics(metrics);
        // HdrCapabilities exist only from API 24; on earlier versions sshdr stays "0".
        Display.HdrCapabilities hdr = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? display.getHdrCapabilities() : null;
        sp.sshdr = hdr != null && hdr.getSupportedHdrTypes().length > 0 ? "1" : "0";
        sp.srpf = String.valueOf((int) display.getRefreshRate());
        // Taking min and max makes the result independent of orientation: 2400x1080 in landscape
        // gives srpll "1080" and srplh "2400".
        sp.srpll = Math.min(metrics.widthPixels, metrics.heightPixels) + "";
        sp.srplh = Math.max(metrics.widthPixels, metrics.heightPixels) + "";
        return sp;
    }

    /** Names of the hardware AV1 decoders joined with "_"; null when there is none. */
    public static String getALLAV1Decoder(boolean includeSoftware) {
        StringBuilder sb = new StringBuilder();
        for (MediaCodecInfo info : decoders()) {
            for (String type : info.getSupportedTypes()) {
                // With includeSoftware true, software AV1 decoders are listed too; names appear in
                // codec list order.
                if (AMIME_VIDEO_AV1.equalsIgnoreCase(type) && (includeSoftware || isHardware(info))) {
                    if (sb.length() > 0) {
                        sb.append('_');
                    }
                    sb.append(info.getName());
                }
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    /** The first hardware AV1 decoder's name, or "" when there is none. */
    public static String getAV1Decoder() {
        String all = getALLAV1Decoder(false);
        if (all == null) {
            return "";
        }
        int idx = all.indexOf('_');
        // Keeps the text before the first "_", so "a_b" gives "a"; a single name comes back whole.
        return idx > 0 ? all.substring(0, idx) : all;
    }

    /** The first hardware decoder's name for a mime type, or null. */
    public static String getDecoderName(String mime) {
        for (MediaCodecInfo info : decoders()) {
            for (String type : info.getSupportedTypes()) {
                // The first match in codec list order wins, and software decoders are passed over.
                if (type.equalsIgnoreCase(mime) && isHardware(info)) {
                    return info.getName();
                }
            }
        }
        return null;
    }

    /** The AVC hardware decoder's name, "" when there is none. */
    public static String getCodecName() {
        String name = getDecoderName(AMIME_VIDEO_AVC);
        return name == null ? "" : name;
    }

    public static boolean getAudioVividSupport() {
        return getDecoderName(AMIME_AUDIO_VIVID) != null;
    }

    /** True when the AVC decoder is MediaTek's. */
    public static boolean isMTKMediaCodec() {
        String name = getCodecName();
        // With no AVC hardware decoder the name is "", so the check gives false.
        return name.toLowerCase().contains(".mtk.");
    }

    /**
     * The HDR kinds that the screen can show, for the source request ("hdts"): the display's HDR
     * types as numbers joined with ","; "" when the screen shows none.
     */
    public static String getJBPSupportHDST(Context context) {
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Below API 24 there are no HDR capabilities to read, so "" is returned.
        if (wm == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return "";
        }
        Display.HdrCapabilities hdr = wm.getDefaultDisplay().getHdrCapabilities();
        if (hdr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The numbers are Display.HdrCapabilities constants, so a screen with HDR10 (2) and HLG
        // (3) gives "2,3".
        for (int type : hdr.getSupportedHdrTypes()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(type);
        }
        return sb.toString();
    }
}
