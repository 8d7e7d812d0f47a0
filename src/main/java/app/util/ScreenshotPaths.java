package app.util;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Where screenshots are saved, and the date helpers that name and group them.
 */
public final class ScreenshotPaths {
    /** Folder under the public pictures folder that screenshots go to. */
    public static final String SCREENSHOT_DIR = "Screenshots";
    /** Time stamp used in file names, e.g. 20240131235959. */
    public static final String TIME_PATTERN = "yyyyMMddHHmmss";

    private ScreenshotPaths() {
    }

    /** Absolute path of the named folder under the public pictures folder. */
    public static String resolveDir(String dirName) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(pictures, dirName).getAbsolutePath();
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** The time in {@link #TIME_PATTERN}. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat(TIME_PATTERN, Locale.getDefault()).format(new Date(millis));
    }

    /** Whether both dates fall on the same calendar day in the local time zone. */
    public static boolean isSameDay(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
