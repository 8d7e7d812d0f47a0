/*
 * Helpers for the trace storage folders. They create files, delete single files or whole directory
 * trees, and test whether a path exists. They list the entries of a directory, or of its immediate
 * subdirectories, in a fixed order. They also turn minute or index strings into the range labels
 * used in names. Each listing method is a collector that appends to a caller-supplied list, paired
 * with a wrapper that sorts that list with directories ahead of files. The methods are static and
 * keep no state beyond the public name constants; FileSizeUtils reads TRACE_DIR_NAME as the folder
 * under the app files directory.
 */
package app.bigdata;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 操作bdtrace目录下文件文件
 */
public class BigDataFileUtils {

    public static String LOG_TAG = "BigDataFileUtils";

    /**
     * 本地存储文件夹名称
     */
    public static String TRACE_DIR_NAME = "bdtrace";

    /**
     * 本地存储分隔符
     */
    public static String SEPARATOR = "_";

    /**
     * 本地存储zip目录名称
     */
    public static String ZIP_DIR_NAME = "bdtrace_zip";


    /**
     * Returns true when the file was just created or already exists as a regular file. Returns
     * false for null, for a directory at that path, or when creation throws IOException (for
     * example when the parent directory is missing), and logs each false result.
     */
    public static boolean createFileSafely(File file) {
        if (file == null) {
            return false;
        }
        // createNewFile() returns false when the file already exists, so also check isFile().
        boolean isFileCreated = false;
        try {
            if (file.createNewFile() || file.isFile()) {
                isFileCreated = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!isFileCreated) {
            Log.e(LOG_TAG, "FileUtil cannot create file: " + file);
        }
        return isFileCreated;
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete() fails on a
     * non-empty directory. It stops at the first entry that cannot be deleted and returns false,
     * leaving that entry, the entries after it and every parent in place.
     */
    public static boolean deleteRecursively(final File file) {
        if (file == null) {
            return false;
        }
        if (file.isDirectory()) {
            final String[] files = file.list();
            if (files != null) {
                for (final String child : files) {
                    if (!deleteRecursively(new File(file, child))) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Deletes only a single file or an empty directory, since delete() returns false for a
     * non-empty directory. A null or empty path returns false without touching the disk.
     */
    public static boolean deleteFileByPath(String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            return file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the same traversal as deleteRecursively but ignores every result, so it keeps going
     * past entries that fail and still tries the directory itself. The argument must be non-null;
     * a path that does not exist is a no-op.
     */
    public static void deleteRecursivelyQuietly(final File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] temp = file.listFiles();
                if (temp != null) {
                    for (int i = 0; i < temp.length; i++) {
                        deleteRecursivelyQuietly(temp[i]);
                    }
                }
                file.delete(); // Delete empty dir.
            }
        }
    }

    /**
     * Returns the direct children of filePath, directories first and then files. Each group is
     * ordered by name with String.compareTo, which is case-sensitive code-point order, so "B.log"
     * comes before "a.log". A missing or non-directory path yields an empty list.
     */
    public static List<File> listFilesSorted(String filePath) {
        List<File> fileList = collectFiles(filePath, new ArrayList<>());
        if (fileList != null && fileList.size() > 0) {
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.isDirectory() && o2.isFile()) {
                        return -1;
                    }
                    if (o1.isFile() && o2.isDirectory()) {
                        return 1;
                    }
                    return o1.getName().compareTo(o2.getName());
                }
            });
        }

        return fileList;
    }

    /**
     * Appends the direct children of filePath to the given list and returns that same list. It
     * never goes below one level, and a path that is not a directory leaves the list unchanged.
     */
    public static List<File> collectFiles(String filePath, List<File> files) {
        File dir = new File(filePath);
        if (dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /**
     * Comparing full paths rather than names keeps the entries of one subdirectory together and
     * orders them by subdirectory name first, so sub1/b sorts before sub2/a.
     */
    public static List<File> listSortedSubdirFiles(String filePath) {
        List<File> fileList = collectSubdirFiles(filePath, new ArrayList<>());
        if (fileList != null && fileList.size() > 0) {
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.isDirectory() && o2.isFile()) {
                        return -1;
                    }
                    if (o1.isFile() && o2.isDirectory()) {
                        return 1;
                    }
                    return o1.getPath().compareTo(o2.getPath());
                }
            });
        }
        return fileList;
    }

    /**
     * Collects grandchildren only. Files lying directly in filePath are skipped, and each
     * subdirectory contributes its own children, files and directories alike, without recursing
     * further.
     */
    public static List<File> collectSubdirFiles(String filePath, List<File> fileList) {
        File dir = new File(filePath);
        if (dir.isDirectory()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.isDirectory()) {
                        File[] subfileLists = file.listFiles();
                        if (subfileLists != null) {
                            for (File file1 : subfileLists) {
                                fileList.add(file1);
                            }
                        }
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * Returns the paths of regular files directly inside the directory and leaves subdirectories
     * out. When the directory is empty it creates "0.log" there and returns that one path, so an
     * empty existing directory still yields one entry. A missing or non-directory path gives an
     * empty list.
     */
    public static List<String> listFilePaths(File file) {
        List<String> filePaths = new ArrayList<>();
        BigDataLog.debugWithTag("big_data_sdk","#################### getFileName()  isDirectory: " + file.isDirectory());
        if (file.exists() && file.isDirectory()) {
            File[] fileList = file.listFiles();
            BigDataLog.debugWithTag("big_data_sdk","#################### getFileName()  fileList.length: " + fileList.length);
            if (fileList.length == 0){
                File temp = new File( file.getPath() + File.separator + "0.log");
                createFileSafely(temp);
                filePaths.add(temp.getPath());
            } else {
                for (File temp : fileList) {
                    if (temp.isFile()) {
                        filePaths.add(temp.getPath());
                        BigDataLog.debugWithTag("big_data_sdk","#################### getFilePath() temp.getPath() ======  : " + temp.getPath());
                    }
                }
            }

        }
        return filePaths;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String filePath) {
        // Null or empty paths count as not existing; any exception from the check is printed and
        // also reported as false.
        try {
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }
            File file = new File(filePath);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    //获取5分钟时间范围区间 如：15_20
    public static String getMinuteRange(String min) {
        // Null or empty input is read as minute 0; a non-numeric string throws
        // NumberFormatException out of this method.
        int minute = !TextUtils.isEmpty(min) ? Integer.parseInt(min) : 0;
        BigDataLog.errorWithTag("big_data_sdk","@@@@@@@@@@@@@============ minute: " + minute);
        // Each branch covers a half-open 5-minute bucket [start, end). Minute 17 fails the tests
        // against 5, 10 and 15 and returns "15_20". Negative minutes land in "0_5", and 60 or more
        // falls through to "0_0".
        if (minute < 5) {
            return "0_5";
        } else if (minute < 10) {
            return "5_10";
        } else if (minute < 15) {
            return "10_15";
        }  else if (minute < 20) {
            return "15_20";
        } else if (minute < 25) {
            return "20_25";
        } else if (minute < 30) {
            return "25_30";
        } else if (minute < 35) {
            return "30_35";
        } else if (minute < 40) {
            return "35_40";
        } else if (minute < 45) {
            return "40_45";
        } else if (minute < 50) {
            return "45_50";
        } else if (minute < 55) {
            return "50_55";
        } else if (minute < 60) {
            return "55_60";
        }
        return "0_0";
    }

    //获取5分钟时间范围左边值 如15
    public static String getMinuteBucketLabel(String min) {
        // Uses the same buckets as getMinuteRange but returns only the start, as two digits: 7
        // gives "05" and 17 gives "15". Null, empty or negative input gives "00", and 60 or more
        // gives "60".
        int minute = !TextUtils.isEmpty(min) ? Integer.parseInt(min) : 0;
        if (minute < 5) {
            return "00";
        } else if (minute < 10) {
            return "05";
        } else if (minute < 15) {
            return "10";
        }  else if (minute < 20) {
            return "15";
        } else if (minute < 25) {
            return "20";
        } else if (minute < 30) {
            return "25";
        } else if (minute < 35) {
            return "30";
        } else if (minute < 40) {
            return "35";
        } else if (minute < 45) {
            return "40";
        } else if (minute < 50) {
            return "45";
        } else if (minute < 55) {
            return "50";
        } else if (minute < 60) {
            return "55";
        }
        return "60";
    }


    //获取前一个值到当前值的区间 如：14_15
    public static String getIndexRange(String first) {
        // Builds "previous_current": "15" gives "14_15", "1" gives "0_1", and null or empty is
        // read as 0 and gives "-1_0".
        int index = !TextUtils.isEmpty(first) ? Integer.parseInt(first) : 0;
        if (index == 1) {
            return "0_1";
        }
        return (index - 1) + "_" + index;
    }

}
