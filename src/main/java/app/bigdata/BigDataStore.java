package app.bigdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONObject;

import java.util.Map;

/**
 * Keeps statistics events that could not be sent (no network) in a local SQLite database, one row
 * an event: its id, bid, url, HTTP method, parameters as JSON and the time it was kept.
 */
public final class BigDataStore {
    public static final String DB_NAME = "bigdata_events.db";

    private static volatile Helper helper;

    private BigDataStore() {
    }

    public static void store(String eventId, String bid, Map<String, String> params, String url,
                             String method, String tableName, Context context) {
        try {
            SQLiteDatabase db = helper(context).getWritableDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " event_id TEXT, bid TEXT, url TEXT, method TEXT, params TEXT, created_at INTEGER)");
            ContentValues values = new ContentValues();
            values.put("event_id", eventId);
            values.put("bid", bid);
            values.put("url", url);
            values.put("method", method);
            values.put("params", params == null ? "{}" : new JSONObject(params).toString());
            values.put("created_at", System.currentTimeMillis());
            db.insert(tableName, null, values);
        } catch (Exception e) {
            BigDataLog.errorWithTag("big_data_sdk", "store failed: " + e);
        }
    }

    private static Helper helper(Context context) {
        if (helper == null) {
            synchronized (BigDataStore.class) {
                if (helper == null) {
                    helper = new Helper(context.getApplicationContext());
                }
            }
        }
        return helper;
    }

    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Tables are made on first store, under the name the caller gives.
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
