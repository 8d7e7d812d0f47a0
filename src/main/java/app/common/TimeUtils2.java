/*
 * Time helpers. now() reads an optional static TimeProvider and otherwise the system clock, and
 * getWeekdayName builds on now(). The other methods format second counts as colon-separated,
 * zero-padded fields, or convert between millisecond timestamps and strings in a fixed GMT+8 zone.
 * The provider is one static field shared by all callers, so setting it changes now() everywhere
 * until it is set back to null. currentTimeMillis bypasses the provider.
 */
package app.common;

import app.util2.StringUtils;
import android.os.SystemClock;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeUtils2 {
    public static final String SEPARATOR = ":";
    public static final String ZERO = "0";
    /**
     * When this is null, now() falls back to the system wall clock.
     */
    public static TimeProvider timeProvider;

    public interface TimeProvider {
        long currentTime();
    }

    // Chinese weekday name of the current time, Sunday first
    public static String getWeekdayName() {
        String weekDay;
        // Goes through now(), so an installed TimeProvider changes the weekday. The calendar uses
        // the device's default zone, unlike the GMT+8 formatters below.
        long now = now();
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(now);
        switch (instance.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekDay = "\u661f\u671f\u65e5";
                break;
            case Calendar.MONDAY:
                weekDay = "\u661f\u671f\u4e00";
                break;
            case Calendar.TUESDAY:
                weekDay = "\u661f\u671f\u4e8c";
                break;
            case Calendar.WEDNESDAY:
                weekDay = "\u661f\u671f\u4e09";
                break;
            case Calendar.THURSDAY:
                weekDay = "\u661f\u671f\u56db";
                break;
            case Calendar.FRIDAY:
                weekDay = "\u661f\u671f\u4e94";
                break;
            case Calendar.SATURDAY:
                weekDay = "\u661f\u671f\u516d";
                break;
            // Only reached for a value outside Calendar's seven weekdays; it keeps weekDay
            // assigned on every path.
            default:
                weekDay = "";
                break;
        }
        return weekDay;
    }

    /**
     * Hours are never split off, so minutes are not capped at 59. For example, 3725 s gives
     * minutePart 62 and secondPart 5, so the result is "62:05". With both flags false the result
     * is an empty string.
     */
    public static String formatMinuteSecond(long seconds, boolean minutes, boolean second) {
        long minutePart = seconds / 60;
        long secondPart = (seconds % 3600L) % 60;
        List<String> all = new ArrayList<>();
        if (minutes) {
            all.add(padTwoDigits(minutePart));
        }
        if (second) {
            all.add(padTwoDigits(secondPart));
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < all.size(); i++) {
            builder.append(all.get(i));
            if (i != all.size() - 1) {
                builder.append(SEPARATOR);
            }
        }
        return builder.toString();
    }

    public static String formatHourMinuteSecond(long seconds) {
        return formatDuration(seconds, true, true, true);
    }

    /**
     * The hour field appears only when requested and non-zero, so the output length varies. For
     * example, 3725 s gives "01:02:05", but 125 s gives "02:05". Minutes are taken within the
     * hour, unlike formatMinuteSecond.
     */
    public static String formatDuration(long seconds, boolean hour, boolean minutes, boolean second) {
        long hourPart = seconds / 3600L;
        long minutePart = (seconds % 3600L) / 60;
        long secondPart = seconds % 60;
        List<String> all = new ArrayList<>();
        if (hour && hourPart > 0) {
            all.add(padTwoDigits(hourPart));
        }
        if (minutes) {
            all.add(padTwoDigits(minutePart));
        }
        if (second) {
            all.add(padTwoDigits(secondPart));
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < all.size(); i++) {
            builder.append(all.get(i));
            if (i != all.size() - 1) {
                builder.append(SEPARATOR);
            }
        }
        return builder.toString();
    }

    /**
     * Only values below 10 get a leading zero, so 7 becomes "07" and 123 stays "123".
     */
    public static String padTwoDigits(long digit) {
        if (digit < 10) {
            return ZERO + digit;
        }
        return String.valueOf(digit);
    }

    public static void setTimeProvider(TimeProvider timeHandler) {
        timeProvider = timeHandler;
    }

    /**
     * Reads the field into a local first, so a reset to null between the check and the call cannot
     * cause a NullPointerException.
     */
    public static long now() {
        TimeProvider provider = timeProvider;
        if (provider != null) {
            return provider.currentTime();
        }
        return currentTimeMillis();
    }

    /**
     * Time since boot, which wall-clock changes and the TimeProvider do not affect, so it suits
     * measuring intervals.
     */
    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns 0 for an empty string or pattern and for text that fails to parse, so a failure
     * looks the same as the epoch. The text is read as GMT+8 whatever the device zone. An invalid
     * pattern throws, because only ParseException is caught.
     */
    public static long parseDate(String dataStr, String format) {
        Date date;
        if (StringUtils.isEmpty(dataStr) || StringUtils.isEmpty(format)) {
            return 0;
        }
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            date = df.parse(dataStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }

    /**
     * Formats in GMT+8 with the device locale. A null or empty pattern returns null instead of a
     * string.
     */
    public static String formatDate(long date, String format) {
        if (StringUtils.isEmpty(format)) {
            return null;
        }
        Date data = new Date(date);
        SimpleDateFormat df = new SimpleDateFormat(format, Locale.getDefault());
        df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return df.format(data);
    }

    /**
     * Null maps to 0, the same value parseDate returns on failure.
     */
    public static long toMillis(Date date) {
        return date == null ? 0 : date.getTime();
    }
}
