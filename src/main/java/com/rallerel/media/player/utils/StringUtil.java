package com.rallerel.media.player.utils;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String trim(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    /**
     * Compares two dotted versions part by part as numbers ("13.1.5.2" against "13.0.8.4") and
     * returns true when ver is at least cmp. Parts that are not numbers count as 0; a null or
     * empty ver is never big enough.
     */
    public static boolean isBigVer4SysVer(String ver, String cmp) {
        if (isEmpty(ver)) {
            return false;
        }
        if (isEmpty(cmp)) {
            return true;
        }
        String[] a = ver.trim().split("\\.");
        String[] b = cmp.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? parsePart(a[i]) : 0;
            long y = i < b.length ? parsePart(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return true;
    }

    private static long parsePart(String part) {
        StringBuilder digits = new StringBuilder();
        for (char c : part.toCharArray()) {
            if (!Character.isDigit(c)) {
                break;
            }
            digits.append(c);
        }
        try {
            return digits.length() == 0 ? 0 : Long.parseLong(digits.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
