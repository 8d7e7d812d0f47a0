/*
 * Small static helpers. digest turns text into an MD5 hex string, and hash and hashName both
 * return that same value. readText, writeText and close handle whole-file UTF-8 I/O and turn I/O
 * errors into null, false or nothing.
 */
package com.cyvenor.task.http;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File and digest helpers of the HTTP layer.
 */
public class FileUtils {

    /**
     * MD5 of the text as 32 lowercase hex digits.
     */
    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Each byte yields two hex digits, high nibble first; masking with 0xf drops the
                // sign bits, so the byte -1 (0xff) gives "ff".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable, the result is the decimal hashCode, which may be negative
            // and is not 32 digits long.
            return String.valueOf(text.hashCode());
        }
    }

    /**
     * Cache key of a request key text.
     */
    public static String hash(String key) {
        return digest(key);
    }

    /**
     * File name of a cache entry.
     */
    public static String hashName(String key) {
        return digest(key);
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The whole file as UTF-8 text, or null when it can't be read.
     */
    public static String readText(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the length taken before reading; if the file shrinks, off
            // stops short and only off bytes are decoded, and any bytes past the original length
            // are not read.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean writeText(String text, File file) {
        if (text == null) {
            return false;
        }
        OutputStream out = null;
        try {
            // Opening the stream truncates existing content, so a failed write can leave the file
            // empty or partly written.
            out = new FileOutputStream(file);
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }
}
