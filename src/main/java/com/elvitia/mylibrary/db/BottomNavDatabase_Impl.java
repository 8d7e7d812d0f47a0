/*
 * Implements the database declared by BottomNavDatabase for Room. createOpenHelper hands Room a
 * delegate that creates the bottom_nav table keyed by navCode, checks an existing table against
 * the expected columns, and runs the registered callbacks on create, open and destructive
 * migration. Room records an identity hash in room_master_table and compares it when the file is
 * opened again. The invalidation tracker watches bottom_nav, clearAllTables empties it, and navDao
 * lazily builds one BottomNavDao_Impl shared by all callers.
 */
package com.elvitia.mylibrary.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.dao.BottomNavDao;
import app.dao.BottomNavDao_Impl;

/**
 * Concrete database that Room's builder loads by name: creates, validates and opens bottom_nav, and
 * hands out one shared BottomNavDao.
 */
public final class BottomNavDatabase_Impl extends BottomNavDatabase {
  /**
   * Volatile so the unsynchronized read in navDao sees a fully built DAO.
   */
  public volatile BottomNavDao _navDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's 1 is the schema version, the same as the @Database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // navCode is a TEXT NOT NULL primary key, navType and isDownloadImg are NOT NULL integers,
        // and every other column allows null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bottom_nav` (`icon` TEXT, `blackIcon` TEXT, `iconSelected` TEXT, `blackIconSelected` TEXT, `navTitle` TEXT, `navType` INTEGER NOT NULL, `navUrl` TEXT, `pageCode` TEXT, `navCode` TEXT NOT NULL, `isDownloadImg` INTEGER NOT NULL, PRIMARY KEY(`navCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This row stores the identity hash that RoomOpenHelper checks on later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84dd0d3542f28cb49d5e3c556abd24c9')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used by Room for a destructive migration; after the drop, each registered callback is
        // told.
        db.execSQL("DROP TABLE IF EXISTS `bottom_nav`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker set up before the callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Full-text search sync triggers are dropped before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The int after the not-null flag is the primary-key position; 0 means not in the key.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(10);
        _columns.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("blackIcon", new TableInfo.Column("blackIcon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("iconSelected", new TableInfo.Column("iconSelected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("blackIconSelected", new TableInfo.Column("blackIconSelected", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("navTitle", new TableInfo.Column("navTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("navType", new TableInfo.Column("navType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("navUrl", new TableInfo.Column("navUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("pageCode", new TableInfo.Column("pageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // navCode is the only column with a primary-key position, 1.
        _columns.put("navCode", new TableInfo.Column("navCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("isDownloadImg", new TableInfo.Column("isDownloadImg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("bottom_nav", _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(db, "bottom_nav");
        // TableInfo.equals compares columns, foreign keys and indices; a mismatch returns a failed
        // result whose message lists what was expected and what was found, which RoomOpenHelper
        // reports as an error.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "bottom_nav(com.elvitia.basecore.model.BottomNavBean).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "84dd0d3542f28cb49d5e3c556abd24c9", "f4ae74f8c8ca7ff4439f732a1805cf0d");
    // The SQLite configuration takes its name and context from Room's configuration, so the file
    // is the one named to the builder, bottom_nav_db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only bottom_nav is tracked, with no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bottom_nav");
  }

  @Override
  public void clearAllTables() {
    // Room's main-thread check runs before any work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs in a transaction; the finally block then checkpoints the WAL and runs
      // VACUUM only when no transaction is open, as SQLite refuses VACUUM inside one.
      _db.execSQL("DELETE FROM `bottom_nav`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // BottomNavDao needs no type converters.
    _typeConvertersMap.put(BottomNavDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are declared.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public BottomNavDao navDao() {
    // Double-checked: the first read skips the lock once the DAO exists, and the second check
    // under the lock keeps two threads from each building one.
    if (_navDao != null) {
      return _navDao;
    } else {
      synchronized(this) {
        if (_navDao == null) {
          _navDao = new BottomNavDao_Impl(this);
        }
        return _navDao;
      }
    }
  }
}
