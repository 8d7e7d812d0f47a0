/*
 * Formats the current time with the given SimpleDateFormat pattern; an invalid or null pattern
 * throws inside the try block and produces the empty string.
 */
package app.report3;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    /**
     * 日期格式
     *
     * @param pattern SimpleDateFormat 格式
     * @return 日期字符串，失败时返回空字符串
     */
    public static String formatDate(String pattern) {
        String current = "";
        try {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            current = simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
        return current;
    }
}
