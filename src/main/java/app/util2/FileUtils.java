/*
 * File and directory helpers for an Android app: copying, creating, deleting and renaming files,
 * writing text, locating cache and files directories, testing extensions and turning URLs into
 * file names. The copy and write helpers mostly return false after printing a stack trace;
 * writeStreamToFile and copyFileWithStream are the ones that pass IOException to the caller.
 * Deletion and renaming hold the shared lock monitor. The cache and files paths are kept in static
 * fields after the first lookup. Overloads delegate to one body: copyFile and deleteRecursively by
 * path, writeFile through writeTextFile, and toCacheFileName through getExtensionIfShort.
 */
package app.util2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.noke.locksdk.Utils.TimeUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 文件工具类
 */

public class FileUtils {

    /** sd卡根目录 */
    public static final String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Gives writeLogEntry its per-day log file name. It is one instance shared by every caller.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /** 日志文件目录 */
    public static String logDir = sdCardPath + "/Download/refresh_logs";
    /** 下载文件目录 */
    public static String downloadDir = sdCardPath + "/Download/";

    /**
     * A zero-length array used only as a monitor. Because Java monitors are reentrant, the
     * recursive calls inside deleteRecursively re-acquire it on the same thread without blocking.
     */
    public static final byte[] lock = new byte[0];

    /**
     * 关闭各种IO流
     *
     * @param closeable 实现{@link Closeable}接口的实现类对象
     */
    public static void closeQuietly(Closeable closeable) {
        // A null argument is ignored, and a failing close is printed instead of thrown.
        if (closeable == null) {
            return;
        }

        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将字节流复制到文件
     *
     * @param in  输入流
     * @param out 输出文件对象
     * @throws IOException 抛出IO异常
     */
    public static void writeStreamToFile(InputStream in, File out) throws IOException {
        // A null stream returns without touching out.
        if (in == null) {
            return;
        }
        // Any existing target is removed first. The parent directory must already exist, or
        // FileOutputStream throws FileNotFoundException to the caller.
        if (out.exists()) {
            out.delete();
        }
        // Closing the buffered wrapper also closes the caller's stream, so in must not be used
        // afterward.
        try (
            BufferedInputStream inputStream = new BufferedInputStream(in);
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(out));
        ) {
            byte[] buffer = new byte[10240];
            int length = 0;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        }
    }

    /**
     * 复制文件
     *
     * @param fromFile 数据源文件
     * @param toFile   目的文件
     * @return 布尔值表示
     */
    public static boolean copyFile(File fromFile, File toFile) {
        try {
            // Parent folders come from the canonical path cut at its last separator; for example,
            // "/a/b/c.txt" yields "/a/b", which is created with mkdirs.
            if (!toFile.exists()) {
				String dirTemp = toFile.getCanonicalPath();
			    if (dirTemp.lastIndexOf(File.separator)>=0) {
			    	dirTemp = dirTemp.substring(0,dirTemp.lastIndexOf(File.separator));
			    	File dirTempFile = new File(dirTemp);
			    	if (!dirTempFile.exists()) {
			    		dirTempFile.mkdirs();
			    	}
			    }
                toFile.createNewFile();
            }

            try (FileInputStream fi = new FileInputStream(fromFile);
                 FileOutputStream fo = new FileOutputStream(toFile)) {

            int count;
            byte[] buffer = new byte[1024*8];
            // The loop stops when read returns 0 or -1. An existing toFile is overwritten from its
            // start.
            while ((count = fi.read(buffer)) > 0) {
                fo.write(buffer, 0, count);
            }
            fo.close();
            fi.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 复制文件
     *
     * @param from 数据源文件路径
     * @param to   目的文件路径
     * @return 布尔值表示
     */
    public static boolean copyFileByPath(String from, String to) {
        return copyFile(new File(from), new File(to));
    }


    public static void copyFileWithStream(File fromFile,File toFile) throws IOException {
        // The new input stream is closed by writeStreamToFile. An existing toFile is deleted
        // first.
        writeStreamToFile(new FileInputStream(fromFile),toFile);
    }
    
    /**
     * 创建文件
     *
     * @param file 文件
     * @return 布尔值表示
     */
    public static boolean createFile(File file) {
        try {
            // Returns true only when the file did not exist beforehand. An existing file, or any
            // swallowed exception, gives false.
            if (!file.exists()) {
				String dirTemp = file.getCanonicalPath();
			    if (dirTemp.lastIndexOf(File.separator)>=0) {
			    	dirTemp = dirTemp.substring(0,dirTemp.lastIndexOf(File.separator));
			    	File dirTempFile = new File(dirTemp);
			    	if (!dirTempFile.exists()) {
			    		dirTempFile.mkdirs();
			    	}
			    }
                file.createNewFile();
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }


    /**
     * 删除文件或目录
     *
     * @return 删除成功或路径不存在时为 true
     */
    public static boolean deleteRecursively(String root) {
        synchronized (lock) {
            // An empty path or a path that does not exist counts as already deleted.
            if (TextUtils.isEmpty(root)) {
                return true;
            }

            File file = new File(root);
            if (!file.exists()) {
                return true;
            }

            if (file.isFile()) {
                return file.delete();
            } else if (file.isDirectory()) {
                // listFiles can return null, for example when the directory is unreadable. The
                // children are then skipped and the final delete reports the outcome.
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f.isFile()) {
                            // Child results are ignored. The method's result is the directory's
                            // own delete, which fails while anything remains inside it.
                            f.delete();
                        } else if (f.isDirectory()) {
                            deleteRecursively(f.getAbsolutePath());
                        }
                    }
                }
                return file.delete();
            } else {
                return false;
            }
        }
    }

    /**
     * 删除旧日志文件
     */
    public static void deleteOldLogs() {
        File logsDir = new File(logDir);
        if (logsDir.exists() && logsDir.isDirectory()) {
            File[] files = logsDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // 259200000 ms is 3 × 24 × 60 × 60 × 1000, so only regular files last modified
                    // more than three days ago are removed. Subdirectories are left alone.
                    if (file.isFile() && System.currentTimeMillis() - file.lastModified() > 259200000L) {
                        // 三天前的日志
                        file.delete();
                        System.out.println("已删除旧日志文件：" + file.getAbsolutePath());
                    }
                }
            }
        }
    }

    public static void writeLogEntry(String tag, String message, Context context) {
        // The entry has the form "<time>:<tag> -- > <message>", with the time pattern including
        // milliseconds and the zone offset.
        String currentTime = TimeUtils.k(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ"));
        StringBuilder sb = new StringBuilder();
        sb.append(currentTime).append(":").append(tag).append(" -- > ").append(message);
        // Entries from one day share a file name such as yyyy-MM-dd.txt from the shared
        // dateFormat.
        saveLog(dateFormat.format(new Date()) + ".txt", sb.toString(), context);
    }


    public static void saveLog(String filename, String logContent, Context context) {
        // 空实现
    }

    public static boolean renameFile(String oldPath, String newPath) {
        synchronized (lock) {
            File from = new File(oldPath);
            File to = new File(newPath);
            // A missing source gives false without attempting the rename.
            if (!from.exists()) {
                return false;
            }
            // Runs under the same lock as deleteRecursively, so in this process a rename never
            // interleaves with a delete.
            return from.renameTo(to);
        }
    }


    public static final int ONE_MB = 1048576;
    public static File getCacheDirectory(Context context) {
        File appCacheDir = null;
        String externalStorageState = Environment.getExternalStorageState();

        Log.i("getCacheDir","cache sdcard state: "+ externalStorageState);
        // The external cache is used only when storage is mounted. If the directory is missing and
        // mkdirs fails, it is discarded in favour of the internal cache.
        if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
            appCacheDir = context.getExternalCacheDir();
            if (appCacheDir != null && !appCacheDir.exists() && !appCacheDir.mkdirs()) {
                appCacheDir = null;
            }
            if (appCacheDir != null) {
                Log.i("getCacheDir", "cache dir: " + appCacheDir.getAbsolutePath());
            }
        }
        // context.getCacheDir is the fallback whenever no usable external directory was found.
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
            Log.i("getCacheDir", "cache dir: " + appCacheDir.getAbsolutePath());
        }

        return appCacheDir;
    }

    //文件命名
    public static String getTimestampName(){
        // Locale.US keeps the digits ASCII whatever the device locale is; the name changes once
        // per second.
        return new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.US).format(new Date());
    }

    public static String cachePath = null;
    public static String getCachePath(final Context context) {

        // The remembered path is reused only while the directory still exists; otherwise the
        // lookup runs again and replaces it.
        if (cachePath != null && new File(cachePath).exists()) {
            return cachePath;
        }

        final String cache;
        // External cache is tried when storage is mounted or not removable. A null external
        // directory falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
               final File externalCacheDir = context.getExternalCacheDir();
               if(externalCacheDir != null) {
                   cache = externalCacheDir.getPath();
               } else {
                   cache = context.getCacheDir().getPath();
               }
        } else {
            cache = context.getCacheDir().getPath();
        }
        cachePath = cache;
        return cachePath;
    }

    public static String filesPath = null;
    public static String getFilesPath(final Context context) {

        // Same caching and fallback rule as getCachePath, applied to the files directory.
        if (filesPath != null && new File(filesPath).exists()) {
            return filesPath;
        }

        final String files;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {
            // Passing null asks for the root of the app's external files directory rather than a
            // typed subfolder.
            final File externalFilesDir = context.getExternalFilesDir(null);
            if(externalFilesDir != null) {
                files = externalFilesDir.getPath();
            } else {
                files = context.getFilesDir().getPath();
            }
        } else {
            files = context.getFilesDir().getPath();
        }
        filesPath = files;
        return filesPath;
    }

    public static String getFileExtension(String path) {
        String extension = "";
        if (path != null && path.length() > 0) {
            // Takes the text after the last dot without looking at slashes. So "a/b.tar.gz" gives
            // "gz", while a dot that is the final character, or no dot at all, gives "".
            int i = path.lastIndexOf('.');
            if (i > -1 && i < path.length() - 1) {
                extension = path.substring(i + 1);
            }
        }
        return extension;
    }

    public static File getCacheDirOrDefault(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (null == cacheDir) {
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }

    public static String getExtensionIfShort(String path) {
        String extension = "";
        if (path != null && path.length() > 0) {
            // Unlike getFileExtension, the folder part is stripped first, so dots in directory
            // names are not taken as an extension.
            int s = path.lastIndexOf("/");
            if (s >= 0) {
                path = path.substring(s + 1);
            }
            int i = path.lastIndexOf('.');
            if (i > -1 && i < path.length() - 1) {
                extension = path.substring(i + 1);
            }
            // Extensions longer than four characters are dropped; for example, "photo.jpeg" keeps
            // "jpeg", while "a.config" gives "".
            if (extension.length() > 4) {
                //仅支持短后缀
                extension = "";
            }
        }
        return extension;
    }

    /**
     * 创建日志文件名
     */
    public static String createLogFileName() {
        Random random = new Random();
        long currentTimeMillis = System.currentTimeMillis();
        // The current millis plus a random 0 to 9999 is written in decimal and its first four
        // characters are removed. A 13-digit value therefore keeps its last nine digits.
        return "Log_" + Long.toString(currentTimeMillis + random.nextInt(10000)).substring(4) + ".txt";
    }

    public static boolean isAudioExtension(String extension) {
        // Compares without a leading dot and ignores case, so "MP3" matches and ".mp3" does not.
        // The image and video checks below follow the same rule.
        return !TextUtils.isEmpty(extension) && ("amr".equalsIgnoreCase(extension) || "aac".equalsIgnoreCase(extension) || "mp3".equalsIgnoreCase(extension) || "wav".equalsIgnoreCase(extension));
    }

    public static boolean isImageExtension(String extension) {
        return !TextUtils.isEmpty(extension) && ("jpg".equalsIgnoreCase(extension) || "jpeg".equalsIgnoreCase(extension) || "png".equalsIgnoreCase(extension) || "webp".equalsIgnoreCase(extension) || "gif".equalsIgnoreCase(extension));
    }

    public static boolean isVideoExtension(String extension) {
        return !TextUtils.isEmpty(extension) && ("mp4".equalsIgnoreCase(extension) || "avi".equalsIgnoreCase(extension));
    }

    public static boolean writeTextFile(File parentFile, String fileName, String str) {
        File file = new File(parentFile, fileName);
        try (OutputStream fileOutputStream = new FileOutputStream(file)) {
            // The text is written as UTF-8, replacing any existing content. The parent directory
            // must exist, otherwise false is returned.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            outputStreamWriter.write(str);
            outputStreamWriter.flush();
            fileOutputStream.close();
            return true;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件或目录
     */
    public static boolean deleteRecursively(File root) {
        // A null File counts as deleted.
        return root == null || deleteRecursively(root.getAbsolutePath());
    }

    public static boolean copyFile(String from, String to) {
        return copyFileByPath(from, to);
    }

    /**
     * Writes the text as UTF-8 to the file at path, creating its folders; false on any failure.
     */
    public static boolean writeFile(String path, String content) {
        if (TextUtils.isEmpty(path) || content == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing folders are created first. A failing mkdirs stops the write with false.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // When the path has no folder part, parent is null and the name resolves against the
        // working directory.
        return writeTextFile(parent, file.getName(), content);
    }

    /**
     * The file name that a URL names: its last path segment without the query, e.g.
     * "https://h/a/b.png?w=1" gives "b.png"; the md5 of the URL when there is none.
     */
    public static String toFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        int h = path.indexOf('#');
        if (h >= 0) {
            path = path.substring(0, h);
        }
        int s = path.lastIndexOf('/');
        String name = s >= 0 ? path.substring(s + 1) : path;
        return TextUtils.isEmpty(name) ? app.common.Md5Utils.md5(url) : name;
    }

    /**
     * A cache file name that is the same for the same URL: the md5 of the URL, with the URL's
     * short extension when it has one.
     */
    public static String toCacheFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // Only the query is stripped here, but the md5 is taken from the full URL. URLs that
        // differ only in their query therefore get different names while keeping the same
        // extension.
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        String extension = getExtensionIfShort(path);
        String name = app.common.Md5Utils.md5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }
}
