/*
 * Gives the process one shared greenDAO session for download records. The first getInstance call
 * builds the manager, and its constructor opens the writable database through DbOpenHelper and
 * wraps it in a DaoMaster session. Later calls share the same database handle, session and DAO
 * through the getters.
 */
package download;

import android.content.Context;

import com.cyvenor.mgdownloader.dao3.FileDownloadInfoDao;

import org.greenrobot.greendao.database.Database;

import dao.DaoMaster;
import dao.DaoSession;

public class DownloadManager {
    public static final String TAG = "MgtvFileDownload";
    public static DownloadManager instance;

    public DaoSession daoSession;
    public Database database;
    public DbOpenHelper dbHelper;

    /**
     * The method itself is synchronized, so callers reach the null check one at a time. Only the
     * first caller's context is used, and later contexts are ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if(instance == null) {
            synchronized (DownloadManager.class) {
                if(instance == null) {
                    instance = new DownloadManager(context);
                }
            }
        }
        return instance;
    }

    public DownloadManager(Context baseContext) {
        initDatabase(baseContext);
    }

    public final void initDatabase(Context context) {
        // TAG is also the database name, so changing it opens a different database file and leaves
        // the old records behind.
        dbHelper = new DbOpenHelper(context, TAG, null);
        // This opens, creating or upgrading as needed, the database on the calling thread before
        // any DAO is handed out.
        database = dbHelper.getWritableDb();

        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getSession() {
        return daoSession;
    }

    public Database getDatabase() {
        return database;
    }

    public FileDownloadInfoDao getFileDownloadInfoDao() {
        return daoSession.getFileDownloadInfoDao();
    }
}
