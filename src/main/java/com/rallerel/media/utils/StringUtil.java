package com.rallerel.media.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** True for null, empty or whitespace only. */
    public static boolean isNullOrSpace(String s) {
        return s == null || s.trim().length() == 0;
    }
}
