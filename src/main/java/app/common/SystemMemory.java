package app.common;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import app.util.CacheUtil;
import app.util2.FileUtils;

/**
 * Storage and memory facts: the cache folder, file sizes and types, image sizes, total RAM.
 */
public final class SystemMemory {

    private SystemMemory() {
    }

    /** The app's cache folder, on external storage when there is one. */
    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /** Size in bytes; a folder counts everything inside it; a missing file is 0. */
    public static long getFileSize(File file) {
        return CacheUtil.getFileSize(file);
    }

    public static String getFileExtension(String path) {
        return FileUtils.getFileExtension(path);
    }

    /**
     * @return width and height of the image at path, or null when it cannot be read as an image
     */
    public static int[] readImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Total RAM in bytes from /proc/meminfo, or 0 when it cannot be read. */
    public static long getTotalMemory() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    String kb = line.substring("MemTotal:".length()).replace("kB", "").trim();
                    return Long.parseLong(kb) * 1024L;
                }
            }
        } catch (Exception ignored) {
        }
        return 0L;
    }
}
