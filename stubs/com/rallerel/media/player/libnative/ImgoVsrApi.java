package com.rallerel.media.player.libnative;

/** Stand-in for the native video super-resolution engine. It is not there: never supported. */
public class ImgoVsrApi {
    public static boolean imgovsr_is_supported() {
        return false;
    }

    public static String imgovsr_get_version() {
        return "";
    }

    public static ImgovsrDeviceInfo getVsrDeviceinfo() {
        return new ImgovsrDeviceInfo();
    }
}
