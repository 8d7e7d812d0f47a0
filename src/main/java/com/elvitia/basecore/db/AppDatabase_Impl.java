/*
 * Builds the concrete database. createOpenHelper wires a RoomOpenHelper whose delegate creates
 * user_data and Room's bookkeeping table, checks on each open that user_data's columns match what
 * UserData expects, and forwards create, open and destructive-migration events to the registered
 * callbacks. createInvalidationTracker watches user_data so observers learn of writes to it.
 * userDao lazily builds one UserDataDaoImpl and reuses it, and clearAllTables empties the table
 * inside a transaction.
 */
package com.elvitia.basecore.db;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.storage.UserDataDao;
import app.storage.UserDataDaoImpl;

/**
 * Concrete database: creates, validates and opens user_data, and hands out one shared
 * UserDataDao. The columns are UserData's own, its embedded UserDynamic and UserMuseum fields
 * and JsonEntity's code and msg, as UserDataDaoImpl binds and reads them.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked null check in userDao sees a DAO that another thread has fully
   * published.
   */
  public volatile UserDataDao _userDataDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 matches the @Database version; the two identical strings passed after the delegate
    // are the identity hashes that RoomOpenHelper checks against the row stored in
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // uid is the primary key, and only uid, followState and code are NOT NULL; every other
        // column accepts null. Any change here must match onValidateSchema, or a newly created
        // database fails validation when it opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_data` (`uid` TEXT NOT NULL, `token` TEXT, `nickName` TEXT, `avatar` TEXT, `mobile` TEXT, `followState` INTEGER NOT NULL, `awardUrl` TEXT, `creatorLogo` TEXT, `intro` TEXT, `joinDay` TEXT, `viewTime` TEXT, `viewNum` TEXT, `withDay` TEXT, `readRecordJumpUrl` TEXT, `code` INTEGER NOT NULL, `msg` TEXT, `coinNum` INTEGER, `fansNum` INTEGER, `followNum` INTEGER, `auditStatus` INTEGER, `museumName` TEXT, `voiceDesc` TEXT, `voiceDuration` INTEGER, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, which holds the schema hash
        // written at creation.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50ff4640168f55e2a6d7a6bdbba14ff9')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when a migration falls back to dropping data; each callback is notified after the
        // table is gone.
        db.execSQL("DROP TABLE IF EXISTS `user_data`");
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
        // The handle is stored first, then invalidation tracking is set up on it, and only then do
        // callbacks run, so they see a tracked, open database.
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
        // FTS sync triggers are dropped before migrating; onPostMigrate has nothing to rebuild
        // here.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The expected table: 23 columns, each with a type, a not-null flag and a primary-key
        // position (1 for uid, 0 for all others), plus no foreign keys and no indices.
        final HashMap<String, TableInfo.Column> _columnsUserData = new HashMap<String, TableInfo.Column>(23);
        _columnsUserData.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("followState", new TableInfo.Column("followState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("awardUrl", new TableInfo.Column("awardUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("creatorLogo", new TableInfo.Column("creatorLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("intro", new TableInfo.Column("intro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("joinDay", new TableInfo.Column("joinDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("viewTime", new TableInfo.Column("viewTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("viewNum", new TableInfo.Column("viewNum", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("withDay", new TableInfo.Column("withDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("readRecordJumpUrl", new TableInfo.Column("readRecordJumpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("coinNum", new TableInfo.Column("coinNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("fansNum", new TableInfo.Column("fansNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("followNum", new TableInfo.Column("followNum", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("auditStatus", new TableInfo.Column("auditStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("museumName", new TableInfo.Column("museumName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("voiceDesc", new TableInfo.Column("voiceDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserData.put("voiceDuration", new TableInfo.Column("voiceDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserData = new TableInfo("user_data", _columnsUserData, _foreignKeysUserData, _indicesUserData);
        // Reads the table's real layout from disk and compares it as a whole, so an added, missing
        // or retyped column fails validation; the message prints both layouts.
        final TableInfo _existingUserData = TableInfo.read(db, "user_data");
        if (!_infoUserData.equals(_existingUserData)) {
          return new RoomOpenHelper.ValidationResult(false, "user_data(com.elvitia.basecore.login.UserData).\n"
                  + " Expected:\n" + _infoUserData + "\n"
                  + " Found:\n" + _existingUserData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "50ff4640168f55e2a6d7a6bdbba14ff9", "50ff4640168f55e2a6d7a6bdbba14ff9");
    // The SQLite helper gets the configuration's context and name, with the RoomOpenHelper above
    // as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so user_data is the only table tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_data");
  }

  @Override
  public void clearAllTables() {
    // Applies Room's main-thread check, which the builder's allowMainThreadQueries setting
    // relaxes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in finally commits the delete only if setTransactionSuccessful was reached;
      // otherwise it is rolled back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_data`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint moves pending pages into the main file.
      // VACUUM, which SQLite rejects inside a transaction, runs only when no outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO interface to the converters its implementation declares, so Room can check that
    // they were supplied.
    _typeConvertersMap.put(UserDataDao.class, UserDataDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public UserDataDao userDao() {
    // Double-checked lazy creation: the fast path returns without locking, and the second check
    // under the lock means racing threads still get one shared UserDataDaoImpl.
    if (_userDataDao != null) {
      return _userDataDao;
    } else {
      synchronized(this) {
        if(_userDataDao == null) {
          _userDataDao = new UserDataDaoImpl(this);
        }
        return _userDataDao;
      }
    }
  }
}
