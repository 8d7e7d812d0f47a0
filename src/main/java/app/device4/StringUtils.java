/*
 * Null-tolerant string helpers that the device code uses to normalise names before matching. Also
 * holds padding and repetition helpers, where padRightWith builds on repeatToLength, which builds
 * on multiply2.
 */
package app.device4;

public class StringUtils {

    public static boolean containsNonBlank(String str, String searchStr) {
        if (isBlank(str) || isBlank(searchStr)) return false;
        return str.contains(searchStr);
    }

    public static boolean isBlank(String input) {
        // Whitespace-only strings count as blank.
        return (input == null || "".equals(input.trim()));
    }

    public static boolean isHtml(String input) {
        if (isBlank(input)) return false;
        // The lowered copy makes matching case-insensitive; the doctype or opening html tag may
        // appear anywhere.
        String lower = input.toLowerCase();
        return lower.contains("<!doctype html")||lower.contains("<html");
    }
    public static String multiply2(CharSequence self, Number factor) {
        // intValue truncates a fractional factor, so 2.9 repeats twice. 0 gives an empty string
        // and negatives throw.
        final int size = factor.intValue();
        if (size == 0)
            return "";
        else if (size < 0) {
            throw new IllegalArgumentException("multiply() should be called with a number of 0 or greater not: " + size);
        }
        StringBuilder answer = new StringBuilder(self);
        for (int i = 1; i < size; i++) {
            answer.append(self);
        }
        return answer.toString();
    }

    public static String padRight(CharSequence self, Number numberOfChars) {
        return padRightWith(self, numberOfChars, " ");
    }

    public static String padRightWith(CharSequence self, Number numberOfChars, CharSequence padding) {
        int numChars = numberOfChars.intValue();
        // Never truncates. For example, ab padded to 5 with a space gives ab plus three spaces.
        if (numChars <= self.length()) {
            return self.toString();
        } else {
            return self + repeatToLength(padding.toString(), numChars - self.length());
        }
    }

    public static String repeatToLength(CharSequence self, int size) {
        // Builds one extra copy and cuts back: ab to 5 uses 5/2+1 = 3 copies, ababab, trimmed to
        // ababa.
        if (self.length() < size) {
            String block = multiply2(self, size / self.length() + 1);
            // Make sure we trim to the required size.
            return block.substring(0, size);
        } else {
            return "" + self.subSequence(0, size);
        }
    }

    public static String splitSecondPart(String raw, String key) {

        if (isBlank(raw)) {
            return raw;
        }
        try {
            // key is a regular expression, and only the second piece is returned: a=b=c split on =
            // gives b. split drops trailing empty pieces, so abc= gives one piece and returns
            // empty. An input made only of separators splits to nothing and is returned unchanged.
            String[] ss = raw.split(key);
            if (ss.length == 1) {
                return "";
            } else if (ss.length>=2) {
                return ss[1];
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return raw;
    }

    public static String removeSpaces(String str) {
        // Only the space character is removed; tabs and other whitespace stay.
        if (str == null) {
            return null;
        }
        return str.replace(" ", "");
    }

    public static String toLowerSafe(String str) {
        // Blank input, including null, is returned as is; lowering uses the default locale.
        if (isBlank(str)) {
            return str;
        }
        return str.toLowerCase();
    }

    public static String trimSafe(String str) {
        // Unlike removeSpaces, null becomes an empty string here.
        if (str == null) {
            return "";
        }
        try {
            return str.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
