/*
 * Room database holding BottomNavBean rows. getInstance opens it once per process, navDao gives
 * its queries, and main-thread queries are allowed.
 */
package com.elvitia.mylibrary.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elvitia.basecore.model.BottomNavBean;

import appcontext.AppContext;
import app.dao.BottomNavDao;

/**
 * Cache of the bottom navigation tabs, so that the main screen can build its tabs before the
 * server answers.
 */
@Database(entities = {BottomNavBean.class}, version = 1, exportSchema = false)
public abstract class BottomNavDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "bottom_nav_db";

    // Volatile so that a thread reading a non-null value also sees the fully built database, which
    // the double-checked lock in getInstance relies on.
    private static volatile BottomNavDatabase INSTANCE;

    public abstract BottomNavDao navDao();

    public static BottomNavDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (BottomNavDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(AppContext.getContext(), BottomNavDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
