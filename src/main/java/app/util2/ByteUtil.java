package app.util2;

/**
 * Hex and number conversions of the lock and screen-tag protocols. Hex text is upper case, two
 * digits a byte, with no separators; numbers are big-endian.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static String bytes2HexString(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    public static String bytesToHex(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    /** Two hex digits of one byte. */
    public static String byteToHexPair(byte b) {
        return HexUtils.bytesToHex(new byte[]{b});
    }

    public static byte[] hexString2Bytes(String hex) {
        return HexUtils.hexToBytes(hex);
    }

    /** The characters whose codes the hex pairs give. */
    public static String hexString2String(String hex) {
        return AsciiUtils.hexToString(hex);
    }

    /** The low two bytes of value, high byte first. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    /** Two bytes, high byte first, read as 0..65535. */
    public static int bytesToShortBE(byte[] bytes) {
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }

    public static int parseHex(String hex) {
        return Integer.parseInt(hex.trim(), 16);
    }
}
