package com.rallerel.media.report.net;

/** Settings of the player's report and license requests. */
public class ReportHttpHelper {
    private static volatile boolean sDebugHttpsTrust;

    /** In a debug build, lets the requests trust a test server's certificate. */
    public static void setDebugHttpsTrust(boolean debug) {
        sDebugHttpsTrust = debug;
    }

    public static boolean isDebugHttpsTrust() {
        return sDebugHttpsTrust;
    }
}
