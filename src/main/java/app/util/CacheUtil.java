/*
 * Helpers for picking, measuring and clearing app cache storage on Android. getDiskCacheDir and
 * getCacheDirs choose directories from the external storage state; getCacheDirs also requires
 * hasStoragePermission. Both go through getExternalCacheDirSafe, then fall back to the context's
 * internal cache dir and then to a hand-built path under /data/data. deleteFile and getFileSize
 * walk a directory tree recursively, and formatSize turns a byte count into short text. The
 * free-space queries read StatFs over the app's external files directory, and no state is kept
 * between calls.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import appcontext.AppContext;

public class CacheUtil {
    /**
     * Recurses through directories and deletes only plain files; directory entries themselves are
     * not deleted, so the folder tree stays in place. Delete results are ignored, and an empty or
     * unreadable listing ends that branch early.
     */
    public static void deleteFile(final File file) {
        if ((file == null) || (!file.exists())) {
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (CollectionUtils.isEmpty(files)) {
                return;
            }
            for (File f : files) {
                if ((f != null) && (f.exists())) {
                    deleteFile(f);
                }
            }
        } else {
            file.delete();
        }
    }

    /**
     * Any throwable from the state query counts as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return false;
    }

    public static String formatSize(long size) {
        // The pattern #.00 always prints two decimals, so 1536 bytes gives 1536 / 1024 = 1.5 and
        // the text 1.50K, and 2147483648 bytes gives 2.00G. Sizes of zero or below print as 0B.
        NumberFormat formatter = new DecimalFormat("#.00");
        String retStr;
        if (size < 1024L) {
            retStr = (size > 0L) ? formatter.format(size) + "B" : "0B";
        } else if (size < 1048576L) {
            retStr = formatter.format(size / 1024.0D) + "K";
        } else if (size < 1073741824L) {
            retStr = formatter.format(size / 1048576.0D) + "M";
        } else {
            retStr = formatter.format(size / 1073741824.0D) + "G";
        }

        // #.00 writes no integer digit for values under one, so a leading dot gets a zero put in
        // front of it.
        if (retStr.charAt(0) == '.') {
            return "0" + retStr;
        }

        return retStr;
    }

    @NonNull
    public static List<File> getCacheDirs(Context mContext) {
        // External cache comes first, and only when storage is mounted and the permission check
        // passes. The internal cache, or the /data/data path when getCacheDir returns null, is
        // always added, so the list holds one or two entries.
        List<File> cacheDirList = new ArrayList<>();
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if ((Environment.MEDIA_MOUNTED.equals(state)) && (hasStoragePermission(mContext))) {
            File cacheDir = getExternalCacheDirSafe(mContext);
            if (cacheDir != null) {
                cacheDirList.add(cacheDir);
            }
        }

        File internalCacheDir = mContext.getCacheDir();
        if (internalCacheDir == null) {
            String cacheDir = "/data/data/" + mContext.getPackageName() + "/cache/";
            cacheDirList.add(new File(cacheDir));
        } else {
            cacheDirList.add(internalCacheDir);
        }

        return cacheDirList;
    }

    /**
     * Free bytes are block size times available blocks, e.g. 4096-byte blocks with 250000 free
     * give 1024000000. A null external files dir fails on getPath and, like any StatFs error, is
     * logged and returns 0.
     */
    public static long getExternalAvailableSize() {
        try {
            File parent = AppContext.getAppContext().getExternalFilesDir(null);
            StatFs stat = new StatFs(parent.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();

            return blockSize * availableBlocks;
        } catch (Exception e) {
            Logger.error(CacheUtil.class, e.getMessage(), e);
        }
        return 0L;
    }

    /**
     * Same StatFs computation over the external files dir as getExternalAvailableSize, with 0 on
     * any exception.
     */
    public static long getAvailableStorageSize() {
        try {
            File parent = AppContext.getAppContext().getExternalFilesDir(null);
            StatFs stat = new StatFs(parent.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();

            return blockSize * availableBlocks;
        } catch (Exception e) {
            Logger.error(CacheUtil.class, e.getMessage(), e);
        }
        return 0L;
    }

    /**
     * Tries the external cache only when asked and storage is mounted, then the internal cache
     * dir, then the fixed /data/data/<package>/cache/ path, so it never returns null. Unlike
     * getCacheDirs, it does not check storage permission.
     */
    public static File getDiskCacheDir(Context context, boolean externalCacheIsFirst) {
        String status = "";
        try {
            status = Environment.getExternalStorageState();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        File cacheDir = null;
        if ((externalCacheIsFirst) && (Environment.MEDIA_MOUNTED.equals(status))) {
            cacheDir = getExternalCacheDirSafe(context);
        }

        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        if (cacheDir == null) {
            String cacheDirPath = "/data/data/" + context.getPackageName() + "/cache/";
            cacheDir = new File(cacheDirPath);
        }

        return cacheDir;
    }

    /**
     * Returns null if the dir is unavailable or cannot be created. A .nomedia file, which keeps
     * media scanners from indexing cached files, is written only when this call creates the dir;
     * failing to write it is logged and ignored.
     */
    public static File getExternalCacheDirSafe(Context mContext) {
        File cacheDir = null;
        try {
            cacheDir = mContext.getExternalCacheDir();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (cacheDir == null) {
            return null;
        }

        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                return null;
            }
            try {
                new File(cacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return cacheDir;
    }

    @NonNull
    public static File getDefaultCacheDir(@NonNull Context context) {
        return getDiskCacheDir(context, true);
    }

    /**
     * Sums file lengths over the whole tree; null, missing paths and empty directories count as 0.
     */
    public static long getFileSize(final File file) {
        long size = 0L;
        if ((file == null) || (!file.exists())) {
            return size;
        }

        if (file.isDirectory()) {
            File[] files = file.listFiles();

            if (CollectionUtils.isEmpty(files)) {
                return 0L;
            }

            for (File f : files) {
                if ((f != null) && (f.exists()))
                    size += f.isDirectory() ? getFileSize(f) : f.length();
            }
        } else {
            size = file.length();
        }

        return size;
    }

    public static boolean hasStoragePermission(Context mContext) {
        int writeExternalStoragePermission;
        // On API 33 and up the check is READ_MEDIA_IMAGES, and below it WRITE_EXTERNAL_STORAGE;
        // only a granted result returns true.
        if (Build.VERSION.SDK_INT >= 33) {
            writeExternalStoragePermission = mContext.checkCallingOrSelfPermission("android.permission.READ_MEDIA_IMAGES");
        } else
            writeExternalStoragePermission = mContext.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");

        return writeExternalStoragePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same check and false-on-throwable rule as isExternalStorageMounted.
     */
    public static boolean isStorageReady() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch(Throwable t) {
            t.printStackTrace();
        }

        return false;
    }
}
