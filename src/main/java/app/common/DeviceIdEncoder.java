package app.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns the joined device facts into the device id: their MD5, as 32 lower-case hex digits.
 */
public final class DeviceIdEncoder {

    private DeviceIdEncoder() {
    }

    public static String encode(String raw) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((raw == null ? "" : raw).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
