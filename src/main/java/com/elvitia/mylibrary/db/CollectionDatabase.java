/*
 * Defines a Room database of five entity tables, reached through one lazily built instance per
 * process. Callers get the instance from getInstance, then a DAO from one of the abstract
 * accessors, which Room implements. The two type converter classes let Room store entity fields
 * whose types SQLite cannot hold directly. Opening a version 1 file runs MIGRATION_1_2, which
 * rebuilds two tables empty and leaves the other three as they were.
 */
package com.elvitia.mylibrary.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.basecore.model.MyTabLabelBean;
import com.elvitia.mylibrary.model.ChannelDataBean;
import com.elvitia.mylibrary.model.FeedDataListConverter;
import com.elvitia.mylibrary.model.HomeListConverter;
import com.elvitia.mylibrary.model.SearchHistoryBean;

import appcontext.AppContext;
import app.dao.ChannelDao;
import app.dao.HomeDao;

@Database(
        entities = {
                HomeDataBean.class, //首页频道Feeds信息
                SearchHistoryBean.class, //本地搜索历史
                HomeFeedsBean.class, //首页频道详情Feeds信息
                ChannelDataBean.class, //频道信息
                MyTabLabelBean.class //用户频道信息
        },
        version = 2,
        exportSchema = false
)
@TypeConverters({HomeListConverter.class, FeedDataListConverter.class})
public abstract class CollectionDatabase extends RoomDatabase {
    // The file name on the device; changing it makes Room open a separate, empty database.
    private static final String DATABASE_NAME = "mgtv_collection_db";

    public abstract HomeDao homeDataDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract FeedDao feedDao();

    public abstract ChannelDao channelDao();

    public abstract TabLabelDao tabLabelDao();

    // volatile makes the double-checked lock in getInstance publish a fully built database to
    // other threads.
    private static volatile CollectionDatabase INSTANCE;

    private static CollectionDatabase buildDatabase() {
        // AppContext must return a context before the first getInstance call.
        // allowMainThreadQueries stops Room from throwing when DAOs run on the main thread.
        return Room.databaseBuilder(AppContext.getContext(), CollectionDatabase.class, DATABASE_NAME)
                .addMigrations(MIGRATION_1_2) // 提供 Migration 对象
                .allowMainThreadQueries()
                .build();
    }

    // The outer check skips locking once the database is built. The inner check stops two threads
    // that both saw null from each building one.
    public static CollectionDatabase getInstance() {
        if (INSTANCE == null) {
            synchronized (CollectionDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = buildDatabase();
                }
            }
        }
        return INSTANCE;
    }

    // Room checks the tables against its entities after migrate returns, so these CREATE
    // statements must match the schema it expects for the entities mapped to them, or opening
    // fails.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //直接删除旧表
            database.execSQL("DROP TABLE IF EXISTS `home_data`");
            // Dropping discards every row in these two tables; the other three entity tables are
            // not touched.
            database.execSQL("DROP TABLE IF EXISTS `my_tab_label`");
            // 重新创建表
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `home_data` (`channelId` TEXT PRIMARY KEY NOT NULL,`channelName` TEXT,`datas` TEXT,`clearNavbar` INTEGER NOT NULL,`feedModuleType` INTEGER NOT NULL,`code` INTEGER NOT NULL,`msg` TEXT)");

            // The composite key lets one id repeat under different moduleId values, but not twice
            // under the same one.
            database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `my_tab_label` (`id` INTEGER NOT NULL,`isFix` INTEGER NOT NULL,`label` TEXT,`moduleId` INTEGER NOT NULL,`timestamp` INTEGER NOT NULL,PRIMARY KEY(`id`,`moduleId`))");
        }
    };

}
