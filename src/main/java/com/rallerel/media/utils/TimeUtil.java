package com.rallerel.media.utils;

public class TimeUtil {
    /** Microseconds to whole milliseconds. */
    public static long us2ms(long us) {
        return us / 1000L;
    }
}
