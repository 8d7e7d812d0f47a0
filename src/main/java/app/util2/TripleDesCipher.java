/*
 * Encrypts and decrypts byte arrays with Triple DES in CBC mode without padding, through the
 * standard javax.crypto provider. The two methods are identical apart from the cipher mode.
 */
package app.util2;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {

    /**
     * With NoPadding, src must be a multiple of 8 bytes long, or doFinal throws and the method
     * returns null.
     */
    public static final String transformation = "DESede/CBC/NoPadding";

    public static final String algorithm = "DESede";

    public static byte[] decrypt(byte[] src, byte[] key, byte[] iv) {
        byte[] result = null;
        try {
            // DESedeKeySpec needs at least 24 key bytes, and the IV must be 8 bytes; any failure
            // is printed and null is returned, so callers must check for null.
            SecretKey secretKey = SecretKeyFactory.getInstance(algorithm).generateSecret(new DESedeKeySpec(key));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv));
            result = cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    public static byte[] encrypt(byte[] src, byte[] key, byte[] iv) {
        byte[] result = null;
        try {
            SecretKey secretKey = SecretKeyFactory.getInstance(algorithm).generateSecret(new DESedeKeySpec(key));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv));
            result = cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }
}
