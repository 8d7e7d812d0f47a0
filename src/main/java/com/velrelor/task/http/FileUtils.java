/*
 * Small file helpers for the HTTP cache. A cache key becomes a file name through HashUtils, and
 * whole files are read and written as UTF-8 text. Streams are closed in finally, and I/O failures
 * come back as null or false instead of being thrown.
 */
package com.velrelor.task.http;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the HTTP cache.
 */
public class FileUtils {

    public static String toFileName(String key) {
        return HashUtils.hash(key);
    }

    public static void closeQuietly(Closeable closeable) {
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
    public static String readFile(File file) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the file's length when it is opened. The loop stops when
            // the buffer is full or the stream ends early, and only the off bytes actually read
            // are decoded.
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
            closeQuietly(in);
        }
    }

    /**
     * Replaces the file's content. Returns false for null content or a failed write, and true once
     * the bytes are written; a failure on close is ignored.
     */
    public static boolean writeFile(String content, File file) {
        if (content == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }
}
