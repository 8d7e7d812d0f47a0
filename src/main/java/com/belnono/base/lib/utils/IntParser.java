/*
 * Parses a string as a decimal int, returning the default on any failure, including null.
 */
package com.belnono.base.lib.utils;

public class IntParser {

    public static int parseInt(String str, int defaultValue) {
        try {
            return Integer.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
