/*
 * Hashes bytes with MD5 and returns the digest as lowercase hex, or null if hashing fails.
 */
package dolphin.util;

import java.security.MessageDigest;

/**
 * @Description Md5工具类
 */
public class Md5Util {
    public static String md5Hex(byte[] in) {
        try {

            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(in);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {

                // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32
                // characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
