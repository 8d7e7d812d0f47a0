package com.rallerel.media.global;

/** The decode mode that the app's own setting asks for: 0 automatic, 1 software, 2 hardware. */
public class MgtvPlayerCapabilitiesV3 {
    private static volatile int sAppSettingMode;

    public static int getAppSettingMode() {
        return sAppSettingMode;
    }
}
