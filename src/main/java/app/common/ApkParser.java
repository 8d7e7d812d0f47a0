package app.common;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * File facts that an upload sends with its token request: the MD5 of the content and the first
 * bytes of the file (which tell its type), Base64-encoded.
 */
public final class ApkParser {
    /** How many leading bytes go into the file head. */
    public static final int HEAD_SIZE = 32;

    private ApkParser() {
    }

    /** The hex MD5 of the whole file (Md5Utils.md5File). */
    public static String getFileMd5(String path) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return Md5Utils.md5File(file);
    }

    /** The first HEAD_SIZE bytes (fewer for a shorter file) in Base64 without line breaks. */
    public static String getFileHeadBase64(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            byte[] head = new byte[HEAD_SIZE];
            int read = 0;
            int n;
            while (read < HEAD_SIZE && (n = in.read(head, read, HEAD_SIZE - read)) != -1) {
                read += n;
            }
            return Base64.encodeToString(Arrays.copyOf(head, read), Base64.NO_WRAP);
        }
    }
}
