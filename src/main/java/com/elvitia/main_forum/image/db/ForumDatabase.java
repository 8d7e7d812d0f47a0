/*
 * Defines the forum drafts Room database: a single DraftsItemBean table accessed through
 * DraftsDao, with converters for the list and owner-info columns. getInstance builds one shared
 * instance lazily, using double-checked locking on the volatile INSTANCE field. The builder
 * registers the 1-to-2 migration and permits queries on the main thread.
 */
package com.elvitia.main_forum.image.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elvitia.main_forum.image.model.DraftsItemBean;

import app.storage.StringListConverter;
import app.storage.ImageInfoListConverter;
import app.storage.OwnerInfoConverter;

import drafts.DraftsDao;

import appcontext.AppContext;

@TypeConverters({StringListConverter.class, OwnerInfoConverter.class, ImageInfoListConverter.class})
@Database(entities = {DraftsItemBean.class}, version = 2, exportSchema = false)
public abstract class ForumDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "dm_forum_db";

    public static volatile ForumDatabase INSTANCE;

    public abstract DraftsDao draftsDao();

    // Upgrading from version 1 drops the old drafts table and recreates it empty, so drafts saved
    // under version 1 are lost. The new table must match what Room expects for version 2, or
    // opening fails schema validation.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 删除旧表
            database.execSQL("DROP TABLE IF EXISTS dm_forum_drafts");
            // 创建新表
            String sql = "CREATE TABLE dm_forum_drafts (" +
                    "`timbreName` TEXT, " +
                    "`isIxtaVia` INTEGER NOT NULL, " +
                    "`antiqueId` TEXT, " +
                    "`antiqueName` TEXT, " +
                    "`ownerInfo` TEXT, " +
                    "`id` TEXT NOT NULL, " +
                    "`ownerId` TEXT NOT NULL, " +
                    "`title` TEXT, " +
                    "`timbreType` TEXT, " +
                    "`content` TEXT, " +
                    "`timestamp` INTEGER NOT NULL, " +
                    "`imgList` TEXT, " +
                    "PRIMARY KEY(`id`, `ownerId`)" +
                    ")";
            database.execSQL(sql);
        }
    };

    public static ForumDatabase buildDatabase() {
        return Room.databaseBuilder(AppContext.getContext(), ForumDatabase.class, DATABASE_NAME)
                .allowMainThreadQueries()
                .addMigrations(MIGRATION_1_2)
                .build();
    }

    public static ForumDatabase getInstance() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building it twice.
        if (INSTANCE == null) {
            synchronized (ForumDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase();
                }
            }
        }
        return INSTANCE;
    }
}
