package app.bigdata;

import android.util.Base64;

/**
 * Encodes binary report fields as text for the statistics servers.
 */
public final class BigDataEncoder {

    private BigDataEncoder() {
    }

    /** Base64 without line breaks. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
