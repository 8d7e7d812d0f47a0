package bg;

import android.content.Context;

import java.io.File;

/**
 * The folder where crash reports wait to be uploaded: "crash" in the app's files folder.
 */
public final class CrashCache {
    private static volatile CrashCache instance;

    private final File dir;

    private CrashCache(File dir) {
        this.dir = dir;
    }

    public static CrashCache getInstance(Context context) {
        if (instance == null) {
            synchronized (CrashCache.class) {
                if (instance == null) {
                    instance = new CrashCache(new File(context.getApplicationContext().getFilesDir(), "crash"));
                }
            }
        }
        return instance;
    }

    /** The waiting crash files; null when the folder does not exist. */
    public File[] listFiles() {
        return dir.listFiles(File::isFile);
    }

    /** Removes one crash file (after it was uploaded); false when it was not there. */
    public boolean deleteFile(String path) {
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
