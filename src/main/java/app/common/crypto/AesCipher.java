/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, keyed by the raw bytes of
 * the key string. The ciphertext is Base64 with +, / and = swapped for _, ~ and -, and decrypt
 * undoes that swap before decoding, so each method only round-trips with the other.
 */
package app.common.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static final String ALGORITHM = "AES";

    public static String encrypt(String rawData, String privateKey) throws Exception {
        // The key string's default-charset bytes are the AES key itself, so their length must be
        // 16, 24 or 32 or init throws.
        SecretKeySpec key = new SecretKeySpec(privateKey.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] result = cipher.doFinal(rawData.getBytes());

        return Base64.encodeToString(result, Base64.NO_WRAP)
                .replace("+", "_")
                .replace("/", "~")
                .replace("=", "-");
    }

    public static String decrypt(String encryptedData, String privateKey) throws Exception {
        SecretKeySpec key = new SecretKeySpec(privateKey.getBytes(), ALGORITHM);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);

        String base64Str = encryptedData.replace("_", "+")
                .replace("~", "/")
                .replace("-", "=");
        byte[] raw = Base64.decode(base64Str, Base64.NO_WRAP);
        byte[] original = cipher.doFinal(raw);
        return new String(original);
    }
}
