package app.util2;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The lock protocol's block ciphers, both in CBC mode with a zero IV and without padding (the
 * lock's frames are whole blocks): AES with the 16-byte key, or, on locks that ask for the other
 * cipher, triple DES with the key stretched to 24 bytes (K1 K2 K1). A failure gives null.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] data, byte[] key, boolean useAltCipher) {
        return useAltCipher ? TripleDesCipher.encrypt(data, desKey(key), new byte[8]) : aes(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key, boolean useAltCipher) {
        return useAltCipher ? TripleDesCipher.decrypt(data, desKey(key), new byte[8]) : aes(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] desKey(byte[] key) {
        if (key.length >= 24) {
            return key;
        }
        byte[] out = new byte[24];
        System.arraycopy(key, 0, out, 0, Math.min(16, key.length));
        System.arraycopy(key, 0, out, 16, 8);
        return out;
    }
}
