/*
 * Implements ForumDatabase for Room. It builds the SQLite open helper, whose callback creates,
 * drops, opens and validates the dm_forum_drafts table at schema version 2. It also registers that
 * table with the invalidation tracker and hands out a lazily created DraftsDao_Impl. Room calls
 * createOpenHelper and createInvalidationTracker while initialising the database, and the
 * callbacks then pass lifecycle events on to any registered RoomDatabase callbacks. No
 * auto-migrations or auto-migration specs are declared, so upgrades rely on the migrations added
 * in ForumDatabase.
 */
package com.elvitia.main_forum.image.db;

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

import drafts.DraftsDao;
import drafts.DraftsDao_Impl;

public final class ForumDatabase_Impl extends ForumDatabase {
  /**
   * Holds the cached DAO; it is volatile so that the double-checked creation in draftsDao
   * publishes a fully built object.
   */
  public volatile DraftsDao _draftsDao;

  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 is given to the delegate, and RoomOpenHelper checks the identity hashes passed at
    // the end against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The columns and the composite primary key (id, ownerId) must match onValidateSchema
        // below; the key lets the same draft id exist for different owners.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dm_forum_drafts` (`id` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `title` TEXT, `content` TEXT, `imgList` TEXT, `ownerInfo` TEXT, `antiqueId` TEXT, `timbreType` TEXT, `antiqueName` TEXT, `timbreName` TEXT, `isIxtaVia` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash so that later opens can tell whether the schema
        // changed.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '280daaaa22701bbc9ff662ca09245768')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs when Room falls back to a destructive migration; each registered callback is
        // notified after the table is dropped.
        db.execSQL("DROP TABLE IF EXISTS `dm_forum_drafts`");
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
        // Stores the opened database and sets up table observation on it before the registered
        // callbacks see it.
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
        // Removes FTS sync triggers before a migration runs; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Describes the expected table: the primary-key columns get positions 1 and 2, every other
        // column gets 0, and the NOT NULL flags match the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDmForumDrafts = new HashMap<String, TableInfo.Column>(12);
        _columnsDmForumDrafts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("ownerId", new TableInfo.Column("ownerId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("imgList", new TableInfo.Column("imgList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("ownerInfo", new TableInfo.Column("ownerInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("antiqueId", new TableInfo.Column("antiqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("timbreType", new TableInfo.Column("timbreType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("antiqueName", new TableInfo.Column("antiqueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("timbreName", new TableInfo.Column("timbreName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDmForumDrafts.put("isIxtaVia", new TableInfo.Column("isIxtaVia", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDmForumDrafts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDmForumDrafts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDmForumDrafts = new TableInfo("dm_forum_drafts", _columnsDmForumDrafts, _foreignKeysDmForumDrafts, _indicesDmForumDrafts);
        final TableInfo _existingDmForumDrafts = TableInfo.read(db, "dm_forum_drafts");
        // Any difference in columns, types, nullability or key positions fails validation and
        // returns both the expected and found descriptions, which stops the database from opening.
        if (!_infoDmForumDrafts.equals(_existingDmForumDrafts)) {
          return new RoomOpenHelper.ValidationResult(false, "dm_forum_drafts(com.elvitia.main_forum.image.model.DraftsItemBean).\n"
                  + " Expected:\n" + _infoDmForumDrafts + "\n"
                  + " Found:\n" + _existingDmForumDrafts);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "280daaaa22701bbc9ff662ca09245768", "23114083acd15f440a02ffd5ec96123e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only dm_forum_drafts is observed; there are no views or shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dm_forum_drafts");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The rows are deleted inside a transaction. The checkpoint and VACUUM run in finally, so they
    // run even if the delete fails, and VACUUM is skipped while an outer transaction is still
    // open, because SQLite cannot vacuum inside one.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `dm_forum_drafts`");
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
    // Tells Room which type converters DraftsDao_Impl needs, so they can be matched against those
    // declared on ForumDatabase.
    _typeConvertersMap.put(DraftsDao.class, DraftsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public DraftsDao draftsDao() {
    // Once the DAO exists this path skips locking; otherwise creation happens under the database
    // lock, with a second null check so only one instance is built.
    if (_draftsDao != null) {
      return _draftsDao;
    } else {
      synchronized(this) {
        if(_draftsDao == null) {
          _draftsDao = new DraftsDao_Impl(this);
        }
        return _draftsDao;
      }
    }
  }
}
