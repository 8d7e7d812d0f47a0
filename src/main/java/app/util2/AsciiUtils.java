package app.util2;

/**
 * Text carried as hex by the lock protocol.
 */
public final class AsciiUtils {

    private AsciiUtils() {
    }

    /** The characters whose codes the hex pairs give, e.g. "4142" gives "AB"; an odd last digit is dropped. */
    public static String hexToString(String hex) {
        byte[] bytes = HexUtils.hexToBytes(hex);
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            sb.append((char) (b & 0xff));
        }
        return sb.toString();
    }
}
