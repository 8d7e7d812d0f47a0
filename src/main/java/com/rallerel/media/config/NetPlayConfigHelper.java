package com.rallerel.media.config;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;

/** The device facts that the play config is matched against: its model and its chip. */
public class NetPlayConfigHelper {
    private static String sCputy;

    public static String getMod() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    /**
     * The chip name in lower case: the SoC model on API 31 and later, else the "Hardware" line of
     * /proc/cpuinfo, else Build.HARDWARE. Never null.
     */
    public static synchronized String getCputy() {
        if (sCputy == null) {
            String cpu = null;
            if (Build.VERSION.SDK_INT >= 31 && Build.SOC_MODEL != null && !Build.UNKNOWN.equals(Build.SOC_MODEL)) {
                cpu = Build.SOC_MODEL;
            }
            if (cpu == null) {
                try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.startsWith("Hardware")) {
                            int idx = line.indexOf(':');
                            cpu = idx >= 0 ? line.substring(idx + 1).trim() : null;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // no cpuinfo
                }
            }
            if (cpu == null || cpu.isEmpty()) {
                cpu = Build.HARDWARE == null ? "" : Build.HARDWARE;
            }
            sCputy = cpu.toLowerCase(Locale.US);
        }
        return sCputy;
    }
}
