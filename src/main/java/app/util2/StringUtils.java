package app.util2;

/**
 * 内容工具类
 */

public class StringUtils {

    public StringUtils() {
        throw new UnsupportedOperationException("u can't fuck me...");
    }

    /**
     * Return whether the string is empty or not.
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Return whether the string is null or white space.
     *
     * @param s The string.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isSpace(String s) {
        return (s == null || s.trim().length() == 0);
    }

    /**
     * Return the length of CharSequence.
     *
     * @param s The CharSequence.
     * @return the length of CharSequence
     */
    public static int length(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    /**
     * Return the string decapitalized.
     *
     * @param s The string.
     * @return the string decapitalized
     */
    public static String decapitalize(String s) {
        if (isEmpty(s)) {
            return s;
        }
        if (Character.isUpperCase(s.charAt(0))) {
            char[] chars = s.toCharArray();
            chars[0] += ('a' - 'A');
            return new String(chars);
        }
        return s;
    }


    /**
     * null转为长度为0的字符串
     *
     * @param s 待转字符串
     * @return s为null转为长度为0字符串，否则不改变
     */
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 转化为半角字符
     *
     * @param s 指定字符串
     * @return 半角字符串
     */
    public static String toHalfWidth(String s) {
        if (StringUtils.isEmpty(s)) {
            return s;
        }

        char[] source = s.toCharArray();
        int len = source.length;
        for (int i = 0; i < len; i++) {
            char value = source[i];
            if (value == '\u3000') {
                source[i] = ' ';
            } else if (value >= '\uFF01' && value <= '\uFF5E') {
                source[i] = (char) (value - 65248);
            } else {
                source[i] = value;
            }
        }
        return new String(source);
    }

    /**
     * 转化为全角字符
     *
     * @param s 指定字符串
     * @return 全角字符串
     */
    public static String toFullWidth(String s) {
        if (isEmpty(s)) {
            return s;
        }
        char[] source = s.toCharArray();
        int len = source.length;
        for (int i = 0; i < len; i++) {
            char value = source[i];
            if (value == ' ') {
                source[i] = (char) 12288;
            } else if (value >= '!' && value <= '~') {
                source[i] = (char) (value + 65248);
            } else {
                source[i] = value;
            }
        }
        return new String(source);
    }

    /**
     * Return the string capitalized.
     *
     * @param s The string.
     * @return the string capitalized
     */
    public static String capitalize(String s) {
        if (isEmpty(s)) {
            return s;
        }
        if (Character.isLowerCase(s.charAt(0))) {
            char[] chars = s.toCharArray();
            chars[0] -= ('a' - 'A');
            return new String(chars);
        }
        return s;
    }

    /**
     * URL-encode a string as UTF-8; null or empty gives "".
     */
    public static String urlEncode(String s) {
        if (isEmpty(s)) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Same as {@link #urlEncode(String)}.
     */
    public static String encode(String s) {
        return urlEncode(s);
    }

    /**
     * Return the application's label, or "" when it cannot be read.
     */
    public static String getAppName(android.content.Context context) {
        if (context == null) {
            return "";
        }
        try {
            android.content.pm.PackageManager pm = context.getPackageManager();
            CharSequence label = pm.getApplicationLabel(context.getApplicationInfo());
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
