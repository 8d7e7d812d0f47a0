/*
 * Formats seconds as whole hours and zero-padded minutes, dropping leftover seconds: 3725 gives
 * "1h02min".
 */
package app.gamecenter;

import android.annotation.SuppressLint;

public class DurationFormatter {

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        return String.format("%dh%02dmin", hours, minutes);
    }
}
