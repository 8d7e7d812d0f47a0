/*
 * Encrypts text with AES and returns it as Base64, turning an arbitrary byte password into a
 * 16-byte key first. encrypt builds the key through buildAesKey, which pads or cuts the password
 * with padBytes, then Base64-encodes the cipher output with encodeBase64. Failures are logged by
 * logException and end in a null result.
 */
package dolphin.util;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * @Description 安全工具类
 */
public class AesUtil {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final String TAG = AesUtil.class.getSimpleName() + " --> ";

    /**
     * 加密函数
     *
     * @return base64_encode(String)
     */
    public static String encrypt(String data, byte[] passwd) {
        try {
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, buildAesKey(passwd));
            // The text is encoded as UTF-8 before encryption. Base64 output comes back as one
            // line.
            return encodeBase64(cipher.doFinal(data.getBytes(UTF_8)));
        } catch (Exception e) {
            logException(e);
            // Any failure, such as a null data string or a rejected key, ends up here, so callers
            // must handle null.
            return null;
        }
    }

    /**
     * 构建AES密钥
     *
     * @return AESkey
     */
    public static SecretKeySpec buildAesKey(byte[] passwd) {
        // Fills the password out with the character "0" to 16 bytes, or keeps only its first 16
        // bytes.
        passwd = padBytes(passwd, 16, "0");
        return new SecretKeySpec(passwd, "AES");
    }

    /**
     * 异常处理
     */
    public static void logException(Exception e) {
        e.printStackTrace();
        Log.e(TAG, TAG + e);
    }

    /**
     * 当byte小于固定大小时填充
     *
     * @param bytes   byte数组
     * @param size    需要填充的大小
     * @param padding 填充内容
     * @return 满足条件的字节
     */
    public static byte[] padBytes(byte[] bytes, int size, String padding) {
        // A short input is turned into a String and re-encoded with the platform charset. Each
        // missing byte gets one copy of padding: 10 ASCII bytes with size 16 and "0" gain six '0'
        // characters, giving 16 bytes.
        byte[] result = new byte[16];
        if (bytes.length < size) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(new String(bytes));
            for (int i = 0; i < size - bytes.length; i++) {
                buffer.append(padding);
            }
            bytes = buffer.toString().getBytes();
            result = bytes;
        } else {
            // The else branch copies exactly the first 16 bytes, whatever size is.
            System.arraycopy(bytes, 0, result, 0, 16);
        }
        return result;
    }

    /**
     * 加密字节数组转字符串
     */
    public static String encodeBase64(byte[] encryptByte) {
        return Base64.encodeToString(encryptByte, Base64.NO_WRAP);
    }

}
