/*
 * Probes MediaDrm for two crypto schemes and turns the result into short strings for reports. Both
 * public methods go through supportMsg, which returns "0" when the scheme is unsupported or when
 * probing fails, and otherwise "1_" followed by the securityLevel property.
 */
package com.rallerel.media.drm;

import android.media.MediaDrm;

import java.util.UUID;

/** Which DRM systems the device has, for reports. */
public class MgtvDrmHelper {
    /**
     * Each UUID is built from two 64-bit halves and passed to MediaDrm as the scheme id.
     */
    public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    public static final UUID WISEPLAY_UUID = new UUID(0x3D5E6D359B9A41E8L, 0xB843DD3C6E72C42CL);

    /** "1_<security level>" when the device has Widevine, "0" when not. */
    public static String getWidevineSupportMsg() {
        return supportMsg(WIDEVINE_UUID);
    }

    public static String getWisePlaySupportMsg() {
        return supportMsg(WISEPLAY_UUID);
    }

    private static String supportMsg(UUID uuid) {
        try {
            if (!MediaDrm.isCryptoSchemeSupported(uuid)) {
                return "0";
            }
            // Opening a MediaDrm can throw even after the support check; that is caught below.
            MediaDrm drm = new MediaDrm(uuid);
            try {
                return "1_" + drm.getPropertyString("securityLevel");
            } finally {
                // The finally block closes the MediaDrm even when reading the property throws.
                drm.close();
            }
        } catch (Throwable e) {
            return "0";
        }
    }
}
