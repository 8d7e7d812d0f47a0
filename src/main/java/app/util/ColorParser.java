package app.util;

import android.graphics.Color;
import android.text.TextUtils;

/**
 * Reads colours that the server sends as text: "#RRGGBB" or "#AARRGGBB", with or without the
 * "#", or a colour name that Color knows.
 */
public final class ColorParser {

    private ColorParser() {
    }

    /** The colour the text names, or defaultColor when it is empty or not a colour. */
    public static int parseColor(String text, int defaultColor) {
        if (TextUtils.isEmpty(text)) {
            return defaultColor;
        }
        String value = text.trim();
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            if (!value.startsWith("#")) {
                try {
                    return Color.parseColor("#" + value);
                } catch (IllegalArgumentException ignored) {
                    // fall through to the default
                }
            }
            return defaultColor;
        }
    }

    public static int parseColorOrDefault(String text, int defaultColor) {
        return parseColor(text, defaultColor);
    }
}
