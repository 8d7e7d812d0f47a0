/*
 * Measures storage. It totals the bytes of a file or directory tree and converts them to
 * megabytes, either as a fraction or as a whole number rounded down. It also reads the free space
 * on the device data partition. The checks compare these figures with fixed limits: the trace
 * folder under the app files directory must stay at or under 50 MB, and free internal space must
 * be at or over 200 MB. Both checks answer true when no Context is given. One directory walker
 * reads each file's size through a FileInputStream and lets exceptions escape; the other uses
 * File.length() and never opens files.
 */
package app.bigdata;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;

/**
 * 文件容量
 */
public class FileSizeUtils {

    /**
     * Returns 0 for a missing path or on any failure. Otherwise the bytes are converted with
     * bytesToMb, so 3,145,728 bytes gives 3.0.
     */
    public static double getPathSizeMb(String filePath) {
        File file = new File(filePath);
        long size = 0;
        try {
            if (!file.exists()) {
                return 0;
            }
            if (file.isDirectory()) {
                size = getDirectorySizeBytes(file);
            } else {
                size = getFileSizeBytes(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }
        BigDataLog.errorWithTag("bid_data_sdk", "@@@@@@@@@@@============  getAutoFileOrFilesSize() bdtrace size: " + bytesToMb(size) + "   filePath: " + filePath);

        return bytesToMb(size);
    }

    /**
     * 获取内部存储的空闲存储空间
     *
     * @param context 上下文
     * @return 可用空间（MB）
     */
    public static long getAvailableInternalSizeMb(Context context) {
        if (context == null) return 0L;
        File path = Environment.getDataDirectory();
        BigDataLog.errorWithTag("bid_data_sdk", "@@@@@@@@@@@========deleteDayFile====  getAvailableInternalSize() path: " + path.getPath());

        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Multiplies available blocks by block size, then divides by 1,048,576 in integers, which
        // rounds down. 100,000 blocks of 4096 bytes is 409,600,000 bytes, which gives 390.
        long availableBytes = availableBlocks * blockSize;
        long size = availableBytes / (1024 * 1024); // 转换为MB
        BigDataLog.errorWithTag("bid_data_sdk", "@@@@@@@@@@@============  getAvailableInternalSize() size: " + size);

        return size;
    }

    /**
     * Takes available() on a freshly opened stream as the size. A missing file counts as 0, and
     * other I/O errors are thrown to the caller.
     */
    public static long getFileSizeBytes(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        }
        return size;
    }

    /**
     * Recurses into subdirectories and adds up file sizes. A directory whose listFiles() returns
     * null counts as 0, while an exception from any file aborts the whole walk.
     */
    public static long getDirectorySizeBytes(File file) throws Exception {
        long size = 0;
        File flist[] = file.listFiles();
        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectorySizeBytes(flist[i]);
                } else {
                    size = size + getFileSizeBytes(flist[i]);
                }
            }
        }
        return size;
    }

    /**
     * Sums with File.length() and returns whole megabytes rounded down, so 1.9 MB reports 1. An
     * exception stops the loop, and the partial sum is still converted.
     */
    public static long getDirectorySizeMb(File file) {
        long size = 0;
        try {
            File flist[] = file.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectoryLengthBytes(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size / (1024 * 1024);
    }

    public static long getLocalFilesSizeMb(final String filePath) {
        File file = new File(filePath);
        long size = 0;
        try {
            // A path that is a file or does not exist lists as null and so measures 0.
            size = getDirectorySizeBytes(file);
            if (size > 0) {
                size = size / (1024 * 1024);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        BigDataLog.errorWithTag("bid_data_sdk", "@@@@@@@@@@@============  getLocalFilesSize()  size/1048576: " + size + "   filePath: " + filePath);

        return size;
    }

    /**
     * 判断bdtrace目录是否不超过50M
     */
    public static boolean isLocalFilesSizeWithinLimit(Context context) {
        if (context == null) return true;
        String filePath = context.getFilesDir().getAbsolutePath() + File.separator + BigDataFileUtils.TRACE_DIR_NAME;
        long size = getLocalFilesSizeMb(filePath);
        // Because the size was rounded down, a folder just under 51 MB (50.9 MB reads as 50) still
        // passes.
        return size <= 50L;
    }

    private static long getDirectoryLengthBytes(File dir) {
        long size = 0;
        File flist[] = dir.listFiles();
        if (flist != null) {
            for (int i = 0; i < flist.length; i++) {
                size = size + (flist[i].isDirectory() ? getDirectoryLengthBytes(flist[i]) : flist[i].length());
            }
        }
        return size;
    }

    public static double bytesToMb(long bytes) {
        // The 1024.0 forces floating-point division, so 524,288 bytes gives 0.5 rather than 0.
        if (bytes == 0) return bytes;
        return bytes / (1024 * 1024.0);
    }

    /**
     * 手机空间不小于200M
     * @param context 上下文
     * @return context为空或可用空间不小于200M时为true
     */
    public static boolean hasEnoughInternalSpace(Context context) {
        if (context == null) return true;
        long size = getAvailableInternalSizeMb(context);
        return size >= 200L;
    }


}
