/*
 * Static helpers for hashing, hex and Base64 encoding, RSA encryption and parameter signing.
 * digest and toHex produce hex digests; UriUtils.validateToken uses them with SHA-1. signParams
 * joins the sorted parameters, appends the secret, lowercases the text and returns its MD5 hex.
 */
package sdkutil;

import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.Cipher;

public class CryptoUtils {

    public static final String RSA_ALGORITHM = "RSA";
    public static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    public static final String SHA1_ALGORITHM = "SHA-1";
    public static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAl7CuoFFgrxkQGi/LWV2yIUlLyOT7BaDjT8cJks/tfEUkpSNibvPZ2t0iflBl/i76LmdPwG8Zq23ySmODmgzx8g/Z51Onv6CSQ88jCXdL60UXvFqgcEO34POlyoCyrb1tNXV3ikjFbJVYdpnZ+yNzwCobp8217b6/xAULZgcWu2xlQ6jF1yNV/8YmZvCNfNz6SwOgEaengJzSk1rdfwXrmqzsceZrazSdgdvr69iRPQc69vvlge3tlNOnKo8cmESOnZ4jle5+Xy5/+n7IjEvJlKhOEgpWIF1FfjNDDgHXjl4jng1UoNkgwtxBvarG9YVKMZLdODdfMcwutbB9ayZ+fwIDAQAB";

    /**
     * Each byte is masked to 0–255 and padded to two digits. The separator follows every byte, the
     * last included, so {0x0A, 0xFF} with ":" gives "0a:ff:". digest passes "" and gets 2n plain
     * characters.
     */
    public static String toHex(byte[] digest, String separator, boolean uppercase) {
        StringBuilder hexString = new StringBuilder();
        for (byte d : digest) {
            String hex = Integer.toHexString(0xff & d);
            if (uppercase) {
                hex = hex.toUpperCase();
            }
            if (hex.length() == 1) {
                hexString.append("0");
            }
            hexString.append(hex);
            hexString.append(separator);
        }
        return hexString.toString();
    }

    /**
     * An unknown algorithm name is rethrown as an unchecked RuntimeException; SHA-1 yields 40 hex
     * characters.
     */
    public static String digest(String algorithm, byte[] input, boolean uppercase) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.reset();
            digest.update(input);
            byte[] bytes = digest.digest();
            return toHex(bytes, "", uppercase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String rsaEncrypt(String source) throws Exception {
        byte[] encodedKey = Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbb4wSEg1zG6SzoWrhcBwDRYJxtPum5g38kp8VxikOjS04/67dMrEIcA/qeil9n9L9VGKieWRcyXJgU/ZE9U35yE5LlZYYsNK+Fj7SMpwDXD06xdWQ8Y0qS6Bc1vTKJPT6tfRW/ZPJLLKz6GDWm3HXcnhd6gIlzjWzRu/e+NwHjQIDAQAB", Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(new X509EncodedKeySpec(encodedKey));
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        Base64.encodeToString(cipher.doFinal(source.getBytes()), Base64.DEFAULT);
        return Base64.encodeToString(cipher.doFinal(source.getBytes()), Base64.DEFAULT);
    }

    private static final String secretKey = "YOUR_SECRET_KEY";

    /**
     * Sorting the keys makes the result independent of map order: {b=2, a=1} becomes
     * "a=1&b=2&secret_key=…". Values are lowercased along with keys before hashing. A null value
     * is added as "null", and an exception returns "".
     */
    public static String signParams(HashMap<String, String> params) {
        try {
            String[] keys = params.keySet().toArray(new String[0]);
            Arrays.sort(keys);
            String signData = "";
            for (int index = 0; index < keys.length; index++) {
                signData += keys[index] + "=" + params.get(keys[index]);
                if (index < (keys.length - 1))
                    signData += paramSeparator;
            }
            signData += paramSeparator + "secret_key=" + secretKey;
            String signString = md5Hex(signData.toLowerCase().getBytes()).toLowerCase();
            return signString;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Returns 32 lowercase hex characters, or null if hashing fails.
     */
    public static String md5Hex(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            StringBuilder sb = new StringBuilder();
            for (byte x : md5.digest()) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes the hex text rather than the raw digest bytes, so 32 ASCII characters become 44
     * Base64 characters.
     */
    public static String md5Base64(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            StringBuilder sb = new StringBuilder();
            for (byte x : md5.digest()) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return base64Encode(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final String paramSeparator = "&";


    /**
     * Decodes without line wrapping and reads the bytes as UTF-8; base64Encode instead uses the
     * default charset of getBytes.
     */
    public static String base64Decode(String base64) {
        return new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    public static String base64Encode(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }
}
