/*
 * Tells whether a string is null or has no characters; a string of spaces counts as not empty.
 */
package com.cyvenor.drm.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
