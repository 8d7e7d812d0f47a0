/*
 * Stream and file helpers: copy loops over a 4 KB buffer, quiet closing, reading a whole asset
 * into memory, opening files after explicit checks, and reading a byte range of a file.
 * readFileRange chains openFileForRead, skip and copyLimited, and closes both streams in finally
 * through closeQuietly. readAssetBytes reads through the application context held by
 * AppContextHolder and returns null on IOException; the file and copy methods let IOException
 * reach the caller.
 */
package app.common;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core2.AppContextHolder;

/**
 * 在保证操作正确的前提下，不会抛出确定发生的异常，
 * 如果有可能抛出逻辑异常，则不catch
 */
@SuppressWarnings("all")
public class IoUtils {
    /**
     * 4096 bytes, used as the chunk size by every read loop here.
     */
    public static final int BUFFER_SIZE = 1024 * 4;

    /**
     * Exceptions and Errors thrown by close are printed and swallowed, so calling this in a
     * finally block never replaces an exception already in flight. Null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Copies until read returns -1, then leaves both streams open for the caller to close.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static byte[] readAssetBytes(String path) {
        ByteArrayOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            outputStream = new ByteArrayOutputStream();
            AssetManager assetManager = AppContextHolder.getAppContext().getAssets();
            // The path is relative to the assets folder; ACCESS_UNKNOWN asks for no particular
            // access pattern.
            inputStream = assetManager.open(path, AssetManager.ACCESS_UNKNOWN);
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return outputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        // Reached only after an IOException, so a null result means the asset could not be opened
        // or read.
        return null;
    }

    /**
     * The checks run in order (exists, then not a directory, then readable), so the message names
     * the first condition that failed.
     */
    public static FileInputStream openFileForRead(File file) throws IOException, FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException("File '" + file + "' does not exist");
        }
        if (file.isDirectory()) {
            throw new IOException("File '" + file + "' exists but is a directory");
        }
        if (!file.canRead()) {
            throw new IOException("File '" + file + "' cannot be read");
        }
        return new FileInputStream(file);
    }

    public static FileOutputStream openFileForWrite(File file) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException("File '" + file + "' exists but is a directory");
            }
            if (!file.canWrite()) {
                throw new IOException("File '" + file + "' cannot be written to");
            }
        } else {
            // Missing parent directories are created. If mkdirs fails and the parent still does
            // not exist, this throws before any stream is opened.
            File parent = file.getParentFile();
            if (parent != null) {
                if (!parent.exists() && !parent.mkdirs()) {
                    throw new IOException("File '" + file + "' could not be created");
                }
            }
        }
        return new FileOutputStream(file);
    }

    /**
     * Stops at end of input or once maxBytes are written. With maxBytes 5000, the first read
     * writes 4096 and leaves 904; the second writes only 904 and leaves 0. A maxBytes of 0 or less
     * writes nothing.
     */
    public static void copyLimited(InputStream in, OutputStream out, long maxBytes) throws IOException {
        final byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        while ((read = in.read(buffer)) != -1 && maxBytes > 0) {
            // never write more than the remaining limit
            int toWrite = (int) Math.min(read, maxBytes);
            out.write(buffer, 0, toWrite);
            maxBytes -= toWrite;
        }
    }

    /**
     * Returns up to range bytes starting at offset start. With start 100 and range 50, that is
     * bytes 100 to 149, or fewer if the file ends sooner.
     */
    public static byte[] readFileRange(File file, long start, long range) throws IOException {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = openFileForRead(file);
            outputStream = new ByteArrayOutputStream();
            inputStream.skip(start);
            copyLimited(inputStream, outputStream, range);
            return outputStream.toByteArray();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
    }
}
