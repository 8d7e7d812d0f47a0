package app.session;

/**
 * When the current NFC session started, for the duration it reports.
 */
public final class TimeUtil2 {
    private static long startTime = System.currentTimeMillis();

    private TimeUtil2() {
    }

    /** Marks now as the session's start. */
    public static void start() {
        startTime = System.currentTimeMillis();
    }

    public static long getStartTime() {
        return startTime;
    }
}
