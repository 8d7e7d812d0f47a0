package app.util;

/**
 * Small string tests and conversions.
 */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Null, empty or only white space. */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The number in s, or 0 when s is not a whole number. */
    public static int toInt(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether url opens in another app: it has a scheme, and not one that a web view loads itself
     * (http, https, file, javascript, about, data, blob).
     */
    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^([a-zA-Z][a-zA-Z0-9+.-]*):").matcher(url.trim());
        if (!m.find()) {
            return false;
        }
        switch (m.group(1).toLowerCase(java.util.Locale.ROOT)) {
            case "http":
            case "https":
            case "file":
            case "javascript":
            case "about":
            case "data":
            case "blob":
                return false;
            default:
                return true;
        }
    }

    /** A player log line, tagged with the thread that writes it. */
    public static String playerLog(String msg) {
        return "[" + Thread.currentThread().getName() + "] " + msg;
    }

    /**
     * A player callback log line: the tag, then the callback name and its details joined by
     * spaces, e.g. "[Callback] onPause IN".
     */
    public static String callbackLog(String tag, String... parts) {
        StringBuilder sb = new StringBuilder("[").append(tag).append("]");
        for (String part : parts) {
            sb.append(' ').append(part);
        }
        return sb.toString();
    }
}
