/*
 * Parses RSA keys and performs one-shot encryption and decryption with PKCS#1 padding. Keys arrive
 * as Base64 text: parsePrivateKey expects PKCS#8 bytes and parsePublicKey expects X.509 bytes. The
 * parsed Key goes to encrypt or decrypt, which both run doCipher. Each failure is printed and
 * turned into null, so callers must null-check every result.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA辅助类
 */
public final class RsaUtils {

    public static byte[] doCipher(byte[] data, Key key, int mode) {
        try {
            // The default provider is used; if the transformation is unavailable, getInstance throws
            // and null is returned. PKCS1 padding limits one encryption call to the key size minus 11
            // bytes, so a 2048-bit key takes at most 245 bytes.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            // doFinal processes the whole array as one block, so input longer than the padding
            // limit fails and yields null rather than being split.
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PrivateKey parsePrivateKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            // Malformed Base64 throws IllegalArgumentException, which the final catch turns into
            // null.
            byte[] buffer = Base64.decode(key, Base64.DEFAULT);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PublicKey parsePublicKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            // The decoded bytes must be an X.509-encoded public key, or generatePublic throws
            // InvalidKeySpecException and null is returned.
            byte[] buffer = Base64.decode(key, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decrypt(byte[] data, Key key) {
        return doCipher(data, key, Cipher.DECRYPT_MODE);
    }

    public static byte[] encrypt(byte[] data, Key key) {
        return doCipher(data, key, Cipher.ENCRYPT_MODE);
    }
}
