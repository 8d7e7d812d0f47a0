/*
 * String helpers for URL query parsing, substring extraction, digit and number tests, thousands
 * grouping and space removal. parseQuery builds on getQueryString, and removeSpacesFromValues
 * builds on removeSpaces. Most methods handle null or empty input as its own case and return "",
 * "0", false, null or an empty map instead of throwing. isDigits and formatThousands require
 * non-null input.
 */
package com.belnono.base.lib.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Operations on {@link String}.
 */
public class StringUtils {

    /**
     * IPv4 地址
     */
    public static final Pattern IP_PATTERN = Pattern.compile("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");


    /**
     * Capital
     */
    public static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    public static String getQueryString(String url) {
        try {
            url = url.trim();
            // Splitting on '?' returns only the text between the first and second '?', so
            // "a?b=1?c" gives "b=1". A URL with no '?', or one ending in it, returns null. Null
            // input throws in trim, which is caught and also returns null.
            String[] queryStrings = url.split("[?]");
            if (url.length() > 1 && queryStrings.length > 1) {
                String queryString = queryStrings[1];

                if (queryString != null)
                    return queryString;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static String substringAfterLast(String str, String separator) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        if (TextUtils.isEmpty(separator)) {
            return "";
        }

        int loc = str.lastIndexOf(separator);

        // A missing separator returns the whole string, so ("a/b/c", "/") gives "c" and ("abc",
        // "/") gives "abc".
        return loc < 0 ? str : str.substring(loc + separator.length());
    }

    public static String substringBetween(String str, String open, String close) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        if (TextUtils.isEmpty(open)) {
            return "";
        }

        // Both positions are last occurrences. For example, ("[a][b]", "[", "]") gives begin 4 and
        // end 5, so the result is "b". A missing open starts at 0. A missing close, or a close
        // before open, returns "". close must not be null.
        int start = str.lastIndexOf(open);
        int end = str.lastIndexOf(close);

        int begin = start < 0 ? 0 : start + open.length();
        if (begin <= end) {
            return str.substring(begin, end);
        }

        return "";
    }

    public static Map<String, String> removeSpacesFromValues(Map<String, String> collection) {
        Map<String, String> returnMap = null;
        if (collection != null) {
            // For a HashMap, putting a key that already exists is not a structural change, so
            // iteration continues safely. The input map is modified and returned; null values
            // become "", and an empty or null map returns null.
            for (Map.Entry<String, String> entry : collection.entrySet()) {
                collection.put(entry.getKey(), removeSpaces(entry.getValue()));
                returnMap = collection;
            }
        }

        return returnMap;
    }

    public static Map<String, String> parseQuery(String url) {
        Map<String, String> map = new HashMap<>();
        try {
            String queryString = getQueryString(url);

            if (queryString == null) {
                return map;
            }

            String[] paraStrings = queryString.split("[&]");

            for (String paraItem : paraStrings) {

                // A limit of 2 keeps any later '=' inside the value, so "t=a=b" maps t to "a=b".
                // Values are URL-decoded as UTF-8, and a pair that fails to decode is skipped. A
                // bare name maps to "", and a repeated name keeps its last value.
                String[] paraItems = paraItem.split("[=]", 2);

                if (paraItems.length > 1) {
                    try {
                        map.put(paraItems[0], URLDecoder.decode(paraItems[1], "UTF-8"));
                    } catch (UnsupportedEncodingException e1) {
                        e1.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    if (!paraItems[0].equals(""))
                        map.put(paraItems[0], "");
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return map;
    }


    /**
     * 格式化数字，金额，千分位，判断时字符串长度超过3位 添加,号
     *
     * @param str
     * @return
     */
    public static String formatThousands(String str) {
        // Works on the reversed text so that groups of three are counted from the right. For
        // example, "1234567" reverses to "7654321", is grouped as "765,432,1", and reverses back
        // to "1,234,567".
        StringBuilder strb = new StringBuilder(str);
        strb = strb.reverse();// 先将字符串颠倒顺序
        String newStrd = strb.toString();
        if (newStrd.equals("0")) {
            return newStrd;
        }
        String str2 = "";

        for (int i = 0; i < newStrd.length(); i++) {
            // Stops once fewer than three characters remain. A length that is an exact multiple of
            // three leaves a trailing comma, which is stripped below. An empty string stays empty.
            if (i * 3 + 3 > newStrd.length()) {
                str2 += newStrd.substring(i * 3, newStrd.length());
                break;
            }
            str2 += newStrd.substring(i * 3, i * 3 + 3) + ",";
        }
        if (str2.endsWith(",")) {
            str2 = str2.substring(0, str2.length() - 1);
        }
        // 最后再将顺序反转过来
        StringBuilder random = new StringBuilder(str2);
        random = random.reverse();
        str2 = random.toString();
        return str2;
    }


    // 去除空格

    public static String removeSpaces(String name) {
        if (!TextUtils.isEmpty(name)) {
            // Removes only the space character; tabs and newlines stay, unlike
            // removeWhitespaceOrZero.
            return name.replaceAll(" ", "");
        } else {
            return "";
        }
    }

    public static boolean isNullOrEmpty(String inputStr) {
        return inputStr == null || "".equals(inputStr);

    }

    /**
     * 是否全部为数字字符
     */
    public static boolean isDigits(String param) {
        int i = param.length();
        // Compares each char with '0' (48) and '9' (57), so only ASCII digits pass. An empty
        // string returns true, and null throws.
        while (--i >= 0) {
            int chr = param.charAt(i);
            if (chr < 48 || chr > 57) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumeric(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        } else {
            // Allows an optional leading minus and a fraction with digits on both sides of the
            // point: "-12.5" matches, while "12." and "+3" do not. The pattern is compiled on
            // every call.
            Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
            Matcher matcher = pattern.matcher(param);
            return matcher.matches();
        }
    }

    public static boolean isSixDigitNumeric(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        } else {
            // Length is checked before the pattern, so "-12.50" passes as six characters just as
            // "123456" does.
            if (param.length() == 6) {
                Pattern pattern = Pattern.compile("^-?\\d+(\\.\\d+)?$");
                Matcher matcher = pattern.matcher(param);
                return matcher.matches();
            } else {
                return false;
            }
        }
    }

    public static boolean isNullOrEmptyString(String param) {
        return "".equals(param) || null == param;
    }

    /**
     * 把空格替换为 -
     */
    public static String replaceSpacesWithDash(String param) {
        if (TextUtils.isEmpty(param)) {
            return "";
        } else {
            return param.replaceAll(" ", "-");
        }
    }

    /**
     * 去除字符串中的所有空白符，包含空格，制表符，换行等 \\s+ 包含 \t \f \n \r 如果为空或者null，就等于0
     */
    public static String removeWhitespaceOrZero(String str) {
        if (TextUtils.isEmpty(str)) {
            // Null or empty input gives "0", but a string of only whitespace is not empty here and
            // becomes "".
            return "0";
        } else {
            return str.replaceAll("\\s+", "");
        }
    }

}
