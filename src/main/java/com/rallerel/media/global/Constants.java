package com.rallerel.media.global;

/** Build-time switches of the player SDK; this app is the phone build. */
public class Constants {
    public static final boolean FOR_OTT = false;
    public static final boolean FOR_CHEJI = false;
    public static final boolean FOR_VIDEO_UNION_SDK = false;

    /** How play reports leave the player: a local broadcast in the app, or a system one. */
    public enum ReportWay {
        LOCAL_BROADCAST,
        BROADCAST
    }

    public static final ReportWay REPORT_WAY = ReportWay.LOCAL_BROADCAST;
}
