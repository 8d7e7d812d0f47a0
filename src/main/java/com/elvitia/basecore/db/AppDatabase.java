package com.elvitia.basecore.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elvitia.basecore.login.UserData;

import appcontext.AppContext;
import app.storage.UserDataDao;

/**
 * The app's own database: the signed-in user (user_data). Opened once through getInstance, which
 * the application calls early in onCreate.
 */
@Database(entities = {UserData.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "dm_app_db";

    public static volatile AppDatabase INSTANCE;

    public abstract UserDataDao userDao();

    public static AppDatabase buildDatabase() {
        // Main-thread queries are allowed: the login screen and the session write from the UI
        // thread.
        return Room.databaseBuilder(AppContext.getContext(), AppDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static AppDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase();
                }
            }
        }
        return INSTANCE;
    }
}
