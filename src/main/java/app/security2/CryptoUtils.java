/*
 * Static helpers for the request and response cipher scheme: random hex key material, MD5 and
 * SHA-1 hex digests, AES in CBC or ECB mode, chunked RSA, SHA1withRSA signing, and a payload
 * framing led by a base64 length header. Key strings come from ApiSecurityManager.secretKeys,
 * picked by the model's encrypt or decrypt index parsed as an integer. Many helpers print an error
 * and return null, an empty string or array, or 0. aesDecrypt rethrows, and rsaDecrypt wraps its
 * failure in a RuntimeException.
 */
package app.security2;

import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.belnono.base.network.security.model.ApiSecurityModel;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    /**
     * The IV and key are plain hex strings whose characters are each one UTF-8 byte. Through
     * aesEncrypt, the 16 init characters therefore give a 16-byte IV and the 32 pass characters a
     * 32-byte, AES-256 key. If put fails, the error is printed and the partly filled object is
     * returned.
     */
    public static JSONObject generateKeyParams() {
        JSONObject object = new JSONObject();
        try {
            object.put("mode", 1); //     设置模式，1=CBC  2=ECB
            object.put("bits", 256); //     设置密钥长度
            object.put("init", randomHex(16)); // CBC 初始向量  16个byte的随机hex
            object.put("pass", randomHex(32)); // 密钥     32个byte的随机hex
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * Each character is drawn independently from the 16-symbol alphabet with SecureRandom, so a
     * count of n gives n characters, and a count of 0 gives "".
     */
    public static String randomHex(int count) {
        String string = "abcdef0123456789";//length ==16
        Random random = new SecureRandom();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            int tmp = random.nextInt(16);//随机生成的数字，并未包括这个最大值16
            stringBuffer.append(string.charAt(tmp));
        }
        return stringBuffer.toString();
    }

    public static String md5Hex(final String s) {
        // The digest starts empty, so any failure caught by the generic handler, such as a null s,
        // yields "" instead of a hash.
        byte[] digest = new byte[0];
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            digest = messageDigest.digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // should not happen
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);

        } catch (Exception e) {
            e.printStackTrace();
        }

        StringBuilder hexString = new StringBuilder(2 * digest.length);
        for (byte b : digest) {
            int value = b & 0x000000ff;
            // Bytes below 0x10 get a leading zero; for example, 0x0a becomes "0a", which keeps the
            // result at 32 lowercase characters.
            if (value < 0x10) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(value));
        }
        return hexString.toString().replace("\n", "").trim();
    }

    /**
     * Joins request mode, "1", encrypt index, response mode, "1" and decrypt index with no
     * separators. For example, modes 1 and 2 with indexes "3" and "4" give "113214"; indexes with
     * more than one digit lengthen the string.
     */
    public static String modeCode(ApiSecurityModel model) {
        int paddingForRequest = model.getRequestUseMode();
        int paddingForResponse = model.getResponseUseMode();
        String codec = paddingForRequest +
                "1" +
                model.getEncryptIndex() +
                paddingForResponse +
                "1" +
                model.getDecryptIndex();
        return codec.replace("\n", "").trim();
    }

    /**
     * Decodes NO_WRAP base64 as UTF-8 text. Malformed input is caught and returns "", so callers
     * cannot tell a failure from empty text.
     */
    public static String base64Decode(String str) {
        try {
            byte[] s = Base64.decode(str, Base64.NO_WRAP);
            return new String(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Encodes the base64 length of the data, not its byte count, padded with zeros to five digits
     * and then base64-encoded. For example, 3 bytes become 4 base64 characters, then "00004", then
     * 8 header characters. Any five-digit value gives 8 characters, but a length above 99999 grows
     * the header.
     */
    public static String encodeLengthHeader(byte[] inputData) {
        String ret = "";
        String encodeInputData = Base64.encodeToString(inputData, Base64.NO_WRAP);
        ret = encodeInputData.replace("\n", "").trim();

        String str = "" + ret.length();
        for (int i = str.length(); i < 5; i++) str = "0" + str;
        str = Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
        return str;
    }

    /**
     * Mode "1" selects CBC with the IV; any other mode selects ECB, and the IV is then ignored.
     * The key's byte length, 16, 24 or 32, sets the AES variant. Errors are printed and rethrown
     * to the caller.
     */
    public static String aesDecrypt(byte[] value, String key, String iv, String mode) throws Exception {
        String cbc = "AES/CBC/PKCS7Padding";
        String ecb = "AES/ECB/PKCS7Padding";
        String eType = mode.equals("1") ? cbc : ecb;

        try {
            Cipher cipher = Cipher.getInstance(eType);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());

            if (mode.equals("1"))
                cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
            else
                cipher.init(Cipher.DECRYPT_MODE, keyspec);

            byte[] decrypted = cipher.doFinal(value);
            return new String(decrypted);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Decrypts in 128-byte blocks and concatenates the plaintexts; for example, 256 input bytes
     * are handled as two blocks. The offset is recomputed as i * 128 so that each pass starts at
     * the next block. Any failure is rethrown wrapped in a RuntimeException.
     */
    public static String rsaDecrypt(byte[] text, PrivateKey prikey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, prikey);

            int inputLen = text.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > 128) {
                    cache = cipher.doFinal(text, offSet, 128);
                } else {
                    cache = cipher.doFinal(text, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * 128;
            }
            byte[] cipherText = out.toByteArray();
            out.close();
            return new String(cipherText);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Big-endian encoding of the low 16 bits; for example, 0x1234 gives {0x12, 0x34}, and higher
     * bits are dropped, so 0x12345 gives {0x23, 0x45}.
     */
    public static byte[] shortToBytes(int x) {
        byte[] buffer = new byte[2];
        buffer[0] = (byte) (x >>> 8);
        buffer[1] = (byte) x;
        return buffer;
    }

    /**
     * Frame layout: the 8-character length header, then the base64 of cdata, then the base64 of
     * pad2. A reader takes the data length from parseLength and finds the data starting at index
     * 8.
     */
    public static String assemblePayload(byte[] pad1, byte[] cdata, byte[] pad2) {
        StringBuffer ret = new StringBuffer();

        String data = Base64.encodeToString(cdata, Base64.NO_WRAP);
        data = data.replace("\n", "").trim();

        String lengthHeader = encodeLengthHeader(cdata);
        String suffix = Base64.encodeToString(pad2, Base64.NO_WRAP).replace("\n", "").trim();

        ret.append(lengthHeader);
        ret.append(data);
        ret.append(suffix);

        return ret.toString();
    }

    /**
     * Reads the first 8 characters as encodeLengthHeader's output and strips leading zeros before
     * parsing. "00000" strips to "", which fails to parse and returns 0, as does input shorter
     * than 8 characters.
     */
    public static int parseLength(String data) {
        int ln = 0;
        try {
            StringBuffer sb = new StringBuffer(data);
            String len = CryptoUtils.base64Decode(sb.substring(0, 8));

            String zero = "^(0+)";
            String lns = len.replaceAll(zero, "");
            ln = Integer.parseInt(lns);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ln;
    }

    /**
     * Returns 40 lowercase hex characters, with single-digit bytes padded by a leading "0". Any
     * failure returns "".
     */
    public static String sha1Hex(String text) {
        String ret = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            messageDigest.update(text.getBytes());

            byte[] tmp = messageDigest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < tmp.length; i++) {
                String shaHex = Integer.toHexString(tmp[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            ret = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String signKey(ApiSecurityModel model) {
        if (model == null) return null;
        // A non-numeric encrypt index throws NumberFormatException here, since nothing catches it.
        return ApiSecurityManager.secretKeys.get(Integer.parseInt(model.getEncryptIndex())).getSignKey();
    }

    /**
     * Builds an RSA public key from the base64 X.509 response key of the entry at the encrypt
     * index. Any failure, including a bad index or a malformed key, returns null.
     */
    public static PublicKey publicKeyOf(ApiSecurityModel model) {
        if (model == null) return null;

        PublicKey key = null;
        try {
            byte[] buffer = Base64.decode(ApiSecurityManager.secretKeys.get(Integer.parseInt(model.getEncryptIndex())).getResponseEncryptKey(), Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            key = keyFactory.generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;
    }

    /**
     * Builds an RSA private key from the base64 PKCS#8 request key of the entry at the decrypt
     * index, not the encrypt index. Any failure returns null.
     */
    public static PrivateKey privateKeyOf(ApiSecurityModel model) {
        if (model == null) return null;

        PrivateKey key;
        try {
            // 得到私钥字符串
            String privateKey = ApiSecurityManager.secretKeys.get(Integer.parseInt(model.getDecryptIndex())).getRequestEncryptKey();
            byte[] buffer = Base64.decode(privateKey, Base64.DEFAULT);

            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory;
            // From Android P on, the default RSA provider is requested; on older releases, the
            // "BC" provider is named explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                keyFactory = KeyFactory.getInstance("RSA");
            } else {
                keyFactory = KeyFactory.getInstance("RSA", "BC");
            }
            key = keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return key;
    }

    /**
     * Uses the same mode rule as aesDecrypt, but encodes the IV as UTF-8. Failures are not thrown
     * despite the throws clause; the caller instead receives an empty array, which it must check.
     */
    public static byte[] aesEncrypt(String content, String key, String iv, String mode) throws Exception {
        String cbc = "AES/CBC/PKCS7Padding";
        String ecb = "AES/ECB/PKCS7Padding";
        String eType = mode.equals("1") ? cbc : ecb;

        try {
            // 在实例化Cipher时候，传入的 Padding  和 还原的  Padding 要保持一致
            Cipher cipher = Cipher.getInstance(eType);
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes("utf-8"));

            if (mode.equals("1"))
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keyspec, ivspec);
            else
                cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, keyspec);
            return cipher.doFinal(content.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new byte[0];
    }

    /**
     * Signs the text's default-charset bytes with SHA1withRSA and returns null on any failure,
     * such as a null key.
     */
    public static byte[] sign(String content, PrivateKey key) {
        Signature sgn = null;
        try {
            sgn = Signature.getInstance("SHA1withRSA");
            sgn.initSign(key);
            sgn.update(content.getBytes());
            return sgn.sign();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (SignatureException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts UTF-8 bytes in chunks of at most 117 bytes, which leaves room for PKCS#1 v1.5
     * padding's minimum of 11 bytes in a 128-byte block, the size rsaDecrypt splits on. For
     * example, 250 bytes form chunks of 117, 117 and 16. Any failure returns null.
     */
    public static byte[] rsaEncrypt(String content, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] data = content.getBytes("UTF-8");
            int inputLen = data.length;
            int MAX_ENCRYPT_BLOCK = 117;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] cipherText = out.toByteArray();
            out.close();

            return cipherText;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
