/*
 * Packs a file or directory tree into a zip archive and unpacks an archive into a folder, using
 * java.util.zip. zipFile writes a single entry for a plain file, or hands a directory to
 * addDirToZip. addDirToZip walks the tree recursively and names each entry by cutting a
 * fixed-length prefix from its path. unzip streams each entry to disk and returns false at the
 * first entry whose resolved path leaves the target folder.
 */
package app.util2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.common.IoUtils;

public class ZipUtils {
    /**
     * String.split drops trailing empty pieces, so "a/b/" gives "b" and "/" gives "".
     */
    public static String getFileName(String path) {
        String[] split = path.split("/");
        if (split.length == 0) {
            return "";
        }
        return split[split.length - 1];
    }

    public static boolean zipFile(String sourcePath, String zipPath) {
        File file = new File(sourcePath);
        ZipOutputStream zipOutputStream = null;
        BufferedInputStream bufc = null;
        try {
            // zipPath is created or overwritten.
            FileOutputStream fileOutputStream = new FileOutputStream(zipPath);
            zipOutputStream = new ZipOutputStream(new BufferedOutputStream(fileOutputStream));
            if (!file.isDirectory()) {
                byte[] data = new byte[1024]; //1k
                FileInputStream inputStream = new FileInputStream(sourcePath);
                bufc = new BufferedInputStream(inputStream, 1024);
                String fileName = getFileName(sourcePath);
                ZipEntry zipEntry = new ZipEntry(fileName);
                zipEntry.setTime(file.lastModified());
                zipOutputStream.putNextEntry(zipEntry);
                int count = 0;
                while ((count = bufc.read(data, 0, 1024)) != -1) {
                    zipOutputStream.write(data, 0, count);
                }
            } else {
                // The prefix is the length of the parent path, so entry names keep the zipped
                // directory's own name and the folders beneath it. A root with no parent uses 0
                // and keeps full paths.
                addDirToZip(zipOutputStream, file, file.getParent() == null ? 0 : file.getParent().length());
            }
            zipOutputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(bufc);
            IoUtils.closeQuietly(zipOutputStream);
        }
    }

    public static void addDirToZip(ZipOutputStream zipOutputStream, File file, int prefix) throws IOException {
        // Only files become entries, so empty folders are not stored. A null listFiles result
        // throws NullPointerException, which zipFile catches and turns into false.
        for (File file1 : file.listFiles()) {
            if (!file1.isDirectory()) {
                BufferedInputStream bufc = null;
                byte[] data = new byte[1024]; //1k
                String fileName = file1.getPath();
                String childFileName = fileName.substring(prefix);

                FileInputStream inputStream = new FileInputStream(fileName);
                bufc = new BufferedInputStream(inputStream, 1024);
                try {
                    ZipEntry zipEntry = new ZipEntry(childFileName);
                    zipEntry.setTime(file1.lastModified());
                    // putNextEntry also closes the previous entry, so no explicit closeEntry is
                    // needed between files.
                    zipOutputStream.putNextEntry(zipEntry);
                    int count = 0;
                    while ((count = bufc.read(data, 0, 1024)) != -1) {
                        zipOutputStream.write(data, 0, count);
                    }
                } finally {
                    bufc.close();
                }
            } else {
                // The same prefix is passed down so that every entry name is relative to the same
                // top folder.
                addDirToZip(zipOutputStream, file1, prefix);
            }
        }
    }

    /**
     * Unpacks the zip file into destDir (created when missing), keeping the entries' folders.
     *
     * @return false when the zip can't be read, a file can't be written or an entry leads out of destDir
     */
    public static boolean unzip(File zipFile, File destDir) {
        if (zipFile == null || !zipFile.isFile() || destDir == null) {
            return false;
        }
        if (!destDir.exists() && !destDir.mkdirs()) {
            return false;
        }
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                // The separator is appended to both sides so that a sibling such as "out2" does
                // not pass as inside "out". For example, the entry "../x" resolves outside destDir
                // and stops the unpacking, leaving earlier files in place.
                if (!(out.getCanonicalPath() + File.separator).startsWith(destDir.getCanonicalPath() + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    if (!out.exists() && !out.mkdirs()) {
                        return false;
                    }
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    return false;
                }
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    int n;
                    // Reading a ZipInputStream returns -1 at the end of the current entry, not the
                    // end of the archive.
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
                // Moves past the finished entry before getNextEntry is called again.
                in.closeEntry();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
