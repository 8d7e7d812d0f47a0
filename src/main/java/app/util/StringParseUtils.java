package app.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串解析工具类
 */
public final class StringParseUtils {

    /**
     * 是否奇数.(1,3,5,7,9 ...)
     *
     * @param num 待判断的数字
     * @return 如果是 true, 否则 false
     */
    public static boolean isOdd(int num) {
        // The low-bit test also works for negatives. -3 & 1 is 1, so -3 counts as odd, whereas -3
        // % 2 would give -1.
        return (num & 1) == 1;
    }

    /**
     * 格式化为两位数字, 0 返回空字符串
     */
    public static String formatTwoDigits(int time) {
        // Only zero is blanked. 5 gives "05", 123 stays "123" and -5 gives "-5".
        String temp = String.format("%02d", time);
        if (time == 0) {
            temp = "";
        }
        return temp;
    }

    /**
     * 判断字符串是否全为数字.
     *
     * @param str str
     * @return 全为数字, 则返回 true, 否则返回 false
     */
    public static boolean isDigitsOnly(@Nullable String str) {
        // null and "" return false here, even though the pattern below would match an empty
        // string.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Only ASCII 0 to 9 count. Signs, spaces and decimal points make the result false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    /**
     * 解析{@code float}.
     *
     * @param str          要解析的字符串
     * @param defaultValue 默认值
     * @return 返回解析结果. 如果不能解析, 则返回默认值
     */
    public static float parseFloatOrDefault(@Nullable String str, float defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Float.parseFloat trims surrounding whitespace and accepts forms such as "1e3" and
            // "NaN"; anything else unparsable returns the default.
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 解析{@code int}.
     *
     * @param str          要解析的字符串
     * @param defaultValue 默认值
     * @return 返回解析结果. 如果不能解析, 则返回默认值
     */
    public static int parseIntOrDefault(@Nullable String str, int defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Out-of-range input such as "2147483648" throws NumberFormatException, so the default
            // is returned instead of a wrapped value.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 解析{@code long}.
     *
     * @param str          要解析的字符串
     * @param defaultValue 默认值
     * @return 返回解析结果. 如果不能解析, 则返回默认值
     */
    public static long parseLongOrDefault(@Nullable String str, long defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 解析{@code float}.
     *
     * @param str 要解析的字符串
     * @return 返回解析结果. 如果不能解析, 则返回 0
     */
    public static float parseFloat(@Nullable String str) {
        return parseFloatOrDefault(str, 0);
    }

    /**
     * 解析{@code int}.
     *
     * @param str 要解析的字符串
     * @return 返回解析结果. 如果不能解析, 则返回 0
     */
    public static int parseInt(@Nullable String str) {
        return parseIntOrDefault(str, 0);
    }

    /**
     * 解析{@code long}.
     *
     * @param str 要解析的字符串
     * @return 返回解析结果. 如果不能解析, 则返回 0
     */
    public static long parseLong(@Nullable String str) {
        return parseLongOrDefault(str, 0L);
    }

}
