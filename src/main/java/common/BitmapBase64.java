package common;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Hands pictures to web pages as text.
 */
public final class BitmapBase64 {

    private BitmapBase64() {
    }

    /** The bitmap as JPEG (quality 90) in Base64 without line breaks; "" for no bitmap. */
    public static String encode(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
