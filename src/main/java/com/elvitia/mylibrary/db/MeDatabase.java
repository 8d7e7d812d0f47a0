/*
 * Room database holding MeDataBean rows, with MeDataConverter registered for converting its
 * fields. getInstance opens it once per process, and meDao gives its queries.
 */
package com.elvitia.mylibrary.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.elvitia.basecore.model.MeDataBean;

import appcontext.AppContext;

/**
 * Cache of the "me" page data, shown while the page loads it anew.
 */
@TypeConverters({MeDataConverter.class})
@Database(entities = {MeDataBean.class}, version = 1, exportSchema = false)
public abstract class MeDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "me_db";

    private static volatile MeDatabase INSTANCE;

    public abstract MeDao meDao();

    public static MeDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (MeDatabase.class) {
                if (INSTANCE == null) {
                    // Checked again inside the lock so that two threads that both saw null build
                    // only one database; allowMainThreadQueries lets callers query on the UI
                    // thread.
                    INSTANCE = Room.databaseBuilder(AppContext.getContext(), MeDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
