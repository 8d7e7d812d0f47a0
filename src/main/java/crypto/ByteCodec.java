package crypto;

import android.util.Base64;

/**
 * Text form of the bytes that AesCrypto encrypts: Base64 without line breaks.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
