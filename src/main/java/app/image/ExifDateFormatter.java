/*
 * Reformats a date string to yyyy.MM.dd HH:mm. It tries the colon-separated EXIF pattern first and
 * then four fallback patterns. Null or blank input gives an empty string, and a string that no
 * pattern parses comes back unchanged.
 */
package app.image;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExifDateFormatter {

    public static String formatExifDate(String exifDate) {
        if (exifDate == null || exifDate.trim().isEmpty()) {
            return "";
        }

        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault());
            // parse needs a match only at the start of the string, so trailing characters after a
            // valid date are ignored.
            Date date = inputFormat.parse(exifDate);

            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
            return outputFormat.format(date);
        } catch (ParseException e) {
            return formatDateFallback(exifDate);
        } catch (Exception e) {
            return "";
        }
    }

    public static String formatDateFallback(String dateString) {
        String[] formats = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy/MM/dd HH:mm:ss",
                "yyyy:MM:dd HH:mm",
                "yyyyMMdd HH:mm:ss"
        };

        // Patterns are tried in order, and the first one that parses decides the output.
        for (String format : formats) {
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat(format, Locale.getDefault());
                Date date = inputFormat.parse(dateString);

                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
                return outputFormat.format(date);
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        // Reached only when every pattern fails, so the caller gets its input back as it was.
        return dateString;
    }

}
