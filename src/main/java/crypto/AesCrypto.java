/*
 * Wraps javax.crypto AES. The string helpers turn UTF-8 text and key into bytes and run AES in ECB
 * mode with PKCS7 padding through crypt, with ByteCodec converting between ciphertext and string.
 * The CBC helpers decrypt with a caller-given IV and return null instead of throwing on any error;
 * one takes the key as a UTF-8 string and the other as raw bytes. splitBytes cuts one array into
 * two at an index.
 */
package crypto;

import app.util.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密/解密工具类
 *
 */
public class AesCrypto {

    /**
     * Charset for both text and key bytes, so a key string of 16 ASCII characters yields a 16-byte
     * AES-128 key.
     */
    public static final String charsetName = "UTF-8";

    /**
     * 解密
     *
     * @param strData 加密数据
     * @param strKey  密钥
     * @throws InvalidKeyException
     * @throws UnsupportedEncodingException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws InvalidAlgorithmParameterException
     */
    public static String decrypt(String strData, String strKey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        // The input is decoded by ByteCodec first, and the decrypted bytes are read back as UTF-8.
        byte[] dataArray = ByteCodec.decode(strData);
        // The key is used as raw UTF-8 bytes with no derivation, so its byte length must be 16, 24
        // or 32, or cipher initialization throws InvalidKeyException.
        byte[] keyArray = strKey.getBytes(charsetName);
        String strResult = new String(decrypt(dataArray, keyArray), charsetName);
        return strResult;
    }

    /**
     * 加密
     *
     * @param strData 源数据
     * @param strKey  密钥
     * @throws InvalidKeyException
     * @throws UnsupportedEncodingException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws IllegalBlockSizeException
     * @throws BadPaddingException
     * @throws InvalidAlgorithmParameterException
     */
    public static String encrypt(String strData, String strKey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        byte[] dataArray = strData.getBytes(charsetName);
        byte[] keyArray = strKey.getBytes(charsetName);
        // Ciphertext is binary, so ByteCodec.encode turns it into a string.
        String strResult = ByteCodec.encode(encrypt(dataArray, keyArray));
        return strResult;
    }

    /**
     * 加密解密模型
     *
     * @param dataArray 加密解密数据
     * @param keyArray  密钥
     * @param opmode    加密模式：Cipher.ENCRYPT_MODE，解密模式：Cipher. DECRYPT_MODE
     * @throws UnsupportedEncodingException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidKeyException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     */
    public static byte[] crypt(byte[] dataArray, byte[] keyArray, int opmode) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyArray, "AES");
        // ECB takes no IV, which is why init gets only the key. PKCS7 padding makes the output a
        // multiple of 16 bytes, e.g. 5 input bytes give 16 and exactly 16 give 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        //初始化
        cipher.init(opmode, secretKeySpec);
        byte[] result = cipher.doFinal(dataArray);
        return result;
    }

    public static byte[] decrypt(byte[] encrypted, byte[] keyBytes)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return crypt(encrypted, keyBytes, Cipher.DECRYPT_MODE);
    }

    public static byte[] encrypt(byte[] clear, byte[] keyBytes)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return crypt(clear, keyBytes, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decryptCbc(byte[] encryptedData, String key, byte[] iv) {
        // Null or empty input returns null without touching the cipher.
        if (encryptedData == null || encryptedData.length == 0) {
            return null;
        }
        Logger.debug("testdev","dataLength:"+encryptedData.length);
        try {
            byte[] keyArray = key.getBytes("UTF-8");
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyArray, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV must be 16 bytes and match the one used to encrypt; a wrong length throws
            // InvalidAlgorithmParameterException, which the catch below turns into null.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("testdev","e:"+e.getMessage());
            return null;
        }
    }

    public static byte[] decryptCbcBytes(byte[] encryptedData, byte[] keyByteArray, byte[] iv) {
        if (encryptedData == null || encryptedData.length == 0) {
            return null;
        }
        try {
            // Same steps as decryptCbc, but the key bytes are used as given, with no UTF-8 step.
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyByteArray, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            Logger.error("Kenta","e:"+e.getMessage());
            return null;
        }
    }

    /**
     * Returns a two-element array holding the first splitIndex bytes and the rest, e.g. 10 bytes
     * split at 4 give lengths 4 and 6.
     */
    public static byte[][] splitBytes(byte[] originBytes, int splitIndex){
        byte[][] branches = new byte[2][];
        // splitIndex must lie in 0..originBytes.length; a negative value or one past the end makes
        // an array size negative and throws NegativeArraySizeException.
        byte[] branch1 = new byte[splitIndex];
        Logger.debug("testdev","originLength:"+originBytes.length);
        byte[] branch2 = new byte[originBytes.length - splitIndex];
        System.arraycopy(originBytes, 0, branch1, 0, branch1.length);
        System.arraycopy(originBytes, splitIndex, branch2, 0, originBytes.length - splitIndex);
        branches[0] = branch1;
        branches[1] = branch2;
        return branches;
    }
}
