/*
 * Opens the download database through the generated greenDAO DaoMaster helper. Creation and
 * upgrades go to that helper first and are then logged at error level under TAG. It adds no table
 * or migration logic of its own.
 */
package download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import dao.DaoMaster;

/**
 * 数据库管理类
 */

public final class DbOpenHelper extends DaoMaster.DatabaseOpenHelper {

    public static final String TAG = "DbOpenHelpler";


    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * DownloadManager passes a null factory here, so the helper's default cursor handling is used.
     */
    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        super.onCreate(db);
        // The version in this message is fixed text and is not read from the schema.
        Logger.errorTag(TAG, ">>>>>>>>>> onCreate() - version : 2");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Logger.errorTag(TAG, ">>>>>>>>>> onUpgrade() from version " + oldVersion + " to " + newVersion);
    }

}
