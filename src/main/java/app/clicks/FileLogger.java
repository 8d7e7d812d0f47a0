/*
 * Writes log lines to logcat and to rotating text files under the app's external files directory.
 * init must run first: it sets logDir and the limits, and until then file writes return silently.
 * Each level method echoes to logcat when that is enabled, then calls writeToFile. writeToFile
 * asks getCurrentLogFile for the newest file, or for a new one from createLogFile once the newest
 * reaches maxFileSize. createLogFile also deletes the oldest files above maxFileCount. All state
 * lives in static fields shared by the whole process.
 */
package app.clicks;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 工具类：记录日志到本地文件
 */
public class FileLogger {
    // 文件单个大小（默认 1 MB）
    public static int maxFileSize = 1024 * 1024;
    // 最多保留文件数
    public static int maxFileCount = 5;
    // 是否输出到 logcat
    public static boolean logcatEnabled = true;
    // 是否输出到本地文件
    public static boolean fileLogEnabled = true;

    public static final String LOG_FILE_PREFIX = "log_";
    public static final String LOG_FILE_SUFFIX = ".txt";
    public static final String LOG_DIR_NAME = "logs";

    // 定义日志目录
    public static File logDir;

    /**
     * 初始化
     */
    public static void init(Context context, int fileSize, int fileCount, boolean logcat, boolean fileLog) {
        logDir = new File(context.getExternalFilesDir(null), LOG_DIR_NAME);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        maxFileSize = fileSize;
        maxFileCount = fileCount;
        logcatEnabled = logcat;
        fileLogEnabled = fileLog;
    }

    // 写 debug 日志
    public static void debug(String tag, String message) {
        if (FileLogger.logcatEnabled) Log.d(tag, message);
        writeToFile("D", tag, message);
    }

    // 写 info 日志
    public static void info(String tag, String message) {
        if (FileLogger.logcatEnabled) Log.i(tag, message);
        writeToFile("I", tag, message);
    }

    // 写 warn 日志
    public static void warn(String tag, String message) {
        if (FileLogger.logcatEnabled) Log.w(tag, message);
        writeToFile("W", tag, message);
    }

    // 写 error 日志
    public static void error(String tag, String message) {
        if (FileLogger.logcatEnabled) Log.e(tag, message);
        writeToFile("E", tag, message);
    }

    // 写 verbose 日志
    public static void verbose(String tag, String message) {
        if (FileLogger.logcatEnabled) Log.v(tag, message);
        writeToFile("V", tag, message);
    }

    /**
     * 写日志到本地文件
     */
    public static void writeToFile(String level, String tag, String message) {
        if (!fileLogEnabled) return;

        try {
            File currentFile = getCurrentLogFile();
            if (currentFile == null) return;

            // Opens in append mode. The size check ran before this write, so a file can end above
            // maxFileSize by the last line: a 1,048,000-byte file under a 1,048,576-byte limit
            // still takes the next line.
            try (FileWriter fileWriter = new FileWriter(currentFile, true)) { // true = append
                // Formats with the default locale and time zone; each line reads "[time] D/Tag:
                // message".
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date());
                fileWriter.append("[")
                        .append(time)
                        .append("] ")
                        .append(level)
                        .append("/")
                        .append(tag)
                        .append(": ")
                        .append(message)
                        .append("\n");
                fileWriter.flush();
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前应该写入的日志文件
     * 如果当前文件超过 maxFileSize，则创建新文件
     */
    public static File getCurrentLogFile() throws IOException {
        if (logDir == null) return null;

        File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            // 没有日志文件，创建第一个
            return createLogFile();
        }

        // 找到最新的一个文件
        Arrays.sort(files);
        // Natural File order compares path strings, and names of the form log_yyyyMMdd_HHmmss.txt
        // sort chronologically, so the last element is the newest. Any other file in the folder
        // takes part in this sort too.
        File latestFile = files[files.length - 1];
        if (latestFile.length() >= maxFileSize) {
            // 超过限制，创建新的文件
            return createLogFile();
        } else {
            return latestFile;
        }
    }

    /**
     * 创建一个新的日志文件
     */
    public static File createLogFile() throws IOException {
        if (logDir == null) return null;

        // Names have one-second resolution. Two rotations in the same second get the same name,
        // and createNewFile() then leaves the existing file, which is returned.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = LOG_FILE_PREFIX + time + LOG_FILE_SUFFIX;
        File newFile = new File(logDir, fileName);
        newFile.createNewFile();

        // 控制文件数量（最多保留 maxFileCount 个）
        File[] files = logDir.listFiles();
        // The new file is already in this listing, so with maxFileCount 5 and six files one file
        // is removed.
        if (files != null && files.length > maxFileCount) {
            // 按照最后修改时间排序
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The oldest-first sort by modification time runs only on API 24 and above; below
                // that the listFiles() order is used as it is.
                java.util.Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            }

            // 删除最旧的文件，直到文件数量符合要求
            int filesToRemove = files.length - maxFileCount;
            for (int i = 0; i < filesToRemove; i++) {
                files[i].delete(); // 删除最旧的文件
            }
        }

        return newFile;
    }

    /**
     * 获取所有日志文件
     */
    public static List<File> listLogFiles() {
        // init must have run, since logDir is dereferenced here without a null check.
        File[] files = logDir.listFiles();
        if (files == null) return Arrays.asList(new File[0]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            java.util.Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        }
        // Arrays.asList returns a fixed-size list backed by the array: elements can be replaced
        // but not added or removed.
        return Arrays.asList(files);
    }
}
