/*
 * Builds the open helper for the me_data table. createOpenHelper wires a RoomOpenHelper delegate
 * that creates the table on first use and drops it on destructive migration. On every open, the
 * delegate checks that the live table still matches the expected columns, and it forwards create
 * and open events to the registered callbacks. The same instance answers the invalidation tracker,
 * table clearing and DAO requests. meDao lazily builds one MeDao_Impl that all callers share.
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


/**
 * Concrete database that Room's builder loads by name: creates, validates and opens me_data, and
 * hands out one shared MeDao.
 */
public final class MeDatabase_Impl extends MeDatabase {
  /**
   * Written once under the lock in meDao; volatile lets the unlocked read there see a fully built
   * DAO.
   */
  public volatile MeDao _meDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate version 1 is the schema version; RoomOpenHelper compares the hashes passed after
    // the delegate with the identity_hash stored in room_master_table when the file opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types and nullability here must agree with the TableInfo built in
        // onValidateSchema, or the next open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `me_data` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `badge` INTEGER, `banners` TEXT, `channel` TEXT, `code` INTEGER NOT NULL, `msg` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d9ea71e1bf2ca2dbc32376c422bbf64')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration; each registered callback then gets onDestructiveMigration
        // with the emptied database.
        db.execSQL("DROP TABLE IF EXISTS `me_data`");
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
        // The handle is kept so the rest of the database class works through it; callbacks see the
        // database only after tracking is set up.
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
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The int after the not-null flag is the primary-key position; 0 means not in the key.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
        // id is the only key column (position 1) and, like code, is declared not null; the other
        // four columns accept null.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("badge", new TableInfo.Column("badge", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("banners", new TableInfo.Column("banners", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("channel", new TableInfo.Column("channel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("me_data", _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(db, "me_data");
        // Any difference in columns, keys or indices between the expected table and the on-disk
        // table fails the open, with both descriptions in the message.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "me_data(com.elvitia.basecore.model.MeDataBean).\n"
                  + " Expected:\n" + _info + "\n"
                  + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0d9ea71e1bf2ca2dbc32376c422bbf64", "55ba644f41f2675cc13aee5566e72f16");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only me_data is watched; there are no FTS shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "me_data");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `me_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and the VACUUM that follows shrink the file after the delete; VACUUM is
      // skipped inside an outer transaction because SQLite cannot vacuum there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // MeDao needs no type converter instances given to the builder.
    _typeConvertersMap.put(MeDao.class, Collections.<Class<?>>emptyList());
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
    // Version 1 has no auto-migrations, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public MeDao meDao() {
    // Fast path without locking once the DAO exists; the second null check under the lock stops
    // two threads from building two DAOs.
    if (_meDao != null) {
      return _meDao;
    } else {
      synchronized(this) {
        if (_meDao == null) {
          _meDao = new MeDao_Impl(this);
        }
        return _meDao;
      }
    }
  }
}
