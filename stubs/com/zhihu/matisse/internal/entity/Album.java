package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;

/**
 * Stand-in for the image picker's album row: id, cover, name and item count read from a media
 * store cursor.
 */
public class Album {

    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "All";
    public static final String COLUMN_COUNT = "count";
    public static final String COLUMN_URI = "uri";

    public final String id;
    public final String coverPath;
    public final String displayName;
    public long count;

    public Album(String id, String coverPath, String displayName, long count) {
        this.id = id;
        this.coverPath = coverPath;
        this.displayName = displayName;
        this.count = count;
    }

    public static Album valueOf(Cursor cursor) {
        return new Album(
                getString(cursor, "bucket_id"),
                getString(cursor, COLUMN_URI),
                getString(cursor, "bucket_display_name"),
                getLong(cursor, COLUMN_COUNT));
    }

    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }

    public static long getLong(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? 0 : cursor.getLong(index);
    }

    public String getId() {
        return id;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getCount() {
        return count;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * The "all" album shows its localised name, every other album its bucket name.
     */
    public String getDisplayName(Context context) {
        if (isAll()) {
            // Returns the fixed English "All" and ignores the context here; Matisse reads the name
            // from its localised string resource.
            return ALBUM_NAME_ALL;
        }
        return displayName;
    }
}
