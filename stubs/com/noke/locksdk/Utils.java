package com.noke.locksdk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the lock SDK's helpers.
 */
public class Utils {

    public static class TimeUtils {

        public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

        public static long getCurrentTime() {
            return System.currentTimeMillis();
        }

        /**
         * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time; 0 for an empty or unreadable one.
         */
        public static long parseTime(String time) {
            if (time == null || time.isEmpty()) {
                return 0;
            }
            try {
                Date date = new SimpleDateFormat(PATTERN, Locale.US).parse(time);
                return date == null ? 0 : date.getTime();
            } catch (ParseException e) {
                return 0;
            }
        }

        /**
         * The current time in the given format.
         */
        public static String k(SimpleDateFormat format) {
            return format.format(new Date(getCurrentTime()));
        }
    }
}
