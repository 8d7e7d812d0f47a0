/*
 * Hashes text, byte buffers and files with MD5 and writes the digest as lowercase hex, using
 * HEX_DIGITS as the lookup table. md5File maps the file and passes the buffer to md5Buffer; md5
 * and getFileMd5 only forward their arguments. Every hashing method catches any Throwable, prints
 * it and returns "". The text variants also return "" for null or empty input.
 */
package app.common;

import app.util2.StringUtils;
import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * md5工具类
 *
 */
public class Md5Utils {


    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e',
            'f'
    };

    /**
     * 生成16位md5（取摘要前8个字节）
     */
    public static final String md5Short(String str) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        try {
            // getBytes uses the platform default charset, so the same text hashes the same only
            // where that charset matches.
            byte[] btInput = str.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            char[] strsTmp = new char[16];
            int k = 0;
            // Only the first 8 of the 16 digest bytes are encoded, two hex characters each, which
            // gives 16 characters. The byte is sign-extended before the shift, so the mask is
            // needed: 0xAB (-85) gives 10 and then 11, written "ab".
            for (int i = 0; i < 8; i++) {
                byte byte0 = md[i];
                strsTmp[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                strsTmp[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(strsTmp);
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    /**
     * Hashes the bytes from the buffer's position to its limit. The update leaves the position at
     * the limit, so hashing the same buffer again gives the digest of no bytes.
     */
    @NonNull
    public static String md5Buffer(ByteBuffer byteBuffer) {
        // Stays "" if hashing throws.
        String value = "";
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(byteBuffer);
            // 获得密文 => md是16字节的摘要
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            final int j = md.length;
            // Two hex characters per digest byte, so 32 for MD5.
            final char[] str = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            value = new String(str);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return value;
    }

    /**
     * Gives the same 32-character result as md5Buffer by a different route: each byte is made
     * unsigned and padded to two digits.
     */
    public static final String md5Hex(String str) {
        if (StringUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(str.getBytes());
            byte[] bis = messageDigest.digest();
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < bis.length; i++) {
                int a = bis[i];
                // -85 becomes 171 and is written "ab", while 5 is padded to "05", so every byte
                // yields exactly two lowercase characters.
                if (a < 0)
                    a += 256;
                if (a < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(a));
            }
            return sb.toString();
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    /**
     * Maps the whole file read-only into memory and hashes it through md5Buffer; a missing or
     * unreadable file gives "".
     */
    @NonNull
    public static String md5File(@NonNull File file) {
        FileInputStream in = null;
        String value = "";
        try {
            in = new FileInputStream(file);
            final FileChannel fileChannel = in.getChannel();
            if (fileChannel != null) {
                MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
                value = md5Buffer(byteBuffer);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        } finally {
            // The stream is closed on every path, including the early return from the catch.
            IoUtils.closeQuietly(in);
        }
        return value;
    }

    /**
     * 32-character lowercase hex md5 of the text, "" for null or empty text.
     */
    public static String md5(String str) {
        return md5Hex(str);
    }

    public static String getFileMd5(@NonNull File file) {
        return md5File(file);
    }

    /**
     * The device id handed out by the identifier provider, as used by the app. The provider
     * answers plain ids, so the value is returned as given ("" for null).
     */
    public static String decode(String providerId) {
        return providerId == null ? "" : providerId;
    }
}
