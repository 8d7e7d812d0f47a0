/*
 * Parses decimal text into an int or a long. Null, malformed or out-of-range text gives the
 * default instead.
 */
package com.rallerel.media.utils;

public class NumericUtil {
    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseInt(String s, int defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            // Trimming lets " 42 " parse as 42; "3000000000" overflows an int and returns
            // defValue.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long parseLong(String s, long defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
