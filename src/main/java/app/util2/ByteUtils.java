package app.util2;

/**
 * Byte conversions of the lock protocol.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** The byte read as 0..255. */
    public static int byteToUnsignedInt(byte b) {
        return b & 0xff;
    }
}
