package com.rallerel.media.player.utils;

public class ArrayUtil {
    /** True when value equals one of the items, ignoring case. A null value or array never matches. */
    public static boolean inArrayIgnoreCase(String[] items, String value) {
        if (items == null || value == null) {
            return false;
        }
        for (String item : items) {
            if (value.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }
}
