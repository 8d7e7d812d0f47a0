package com.rallerel.media.player.libnative;

/** Stand-in for the native player library's global helpers. */
public class ImgoMediaPlayerHelp {
    private static volatile String sLogValue = "";

    /** The native library's log switch value; kept here, nothing reads it without the library. */
    public static void ImgoLogValueSet(String value) {
        sLogValue = value;
    }
}
