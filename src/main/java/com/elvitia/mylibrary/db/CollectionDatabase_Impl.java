/*
 * Room builds this database by handing it a configuration, from which it makes an open helper
 * whose delegate creates the five tables, checks an existing file against the expected schema, and
 * passes create, open and destructive-migration events on to registered callbacks. Opening stores
 * the live connection and starts the invalidation tracker, which watches the same five tables so
 * observers learn of writes to them. clearAllTables empties every table in one transaction and
 * then compacts the file. Each DAO accessor builds its implementation on first use and returns
 * that same instance afterwards, all sharing this database object.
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

import app.dao.ChannelDao;
import app.dao.ChannelDao_Impl;
import app.dao.HomeDao;
import app.dao.HomeDao_Impl;

/**
 * Concrete database that Room's builder loads by name: creates, validates and opens the five
 * collection tables, and hands out one shared instance of each DAO.
 */
public final class CollectionDatabase_Impl extends CollectionDatabase {
  /**
   * Cached DAO instances, null until the matching accessor first runs; volatile so a thread that
   * reads a non-null value outside the lock also sees the fully built object.
   */
  public volatile HomeDao _homeDataDao;

  public volatile SearchHistoryDao _searchHistoryDao;

  public volatile FeedDao _feedDao;

  public volatile ChannelDao _channelDao;

  public volatile TabLabelDao _tabLabelDao;

  /**
   * Wraps the delegate below in a RoomOpenHelper along with two hash strings, then asks the
   * configured factory for the platform helper; the helper calls back into the delegate when the
   * file is created, opened or upgraded.
   */
  @NonNull
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 2 must equal the @Database version; MIGRATION_1_2 upgrades older files.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Runs for a newly created file; IF NOT EXISTS makes each statement a no-op for a table
      // already present. The SQL here must match onValidateSchema column for column (type, NOT
      // NULL flag, key position and index), or a later open fails validation.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `home_data` (`channelId` TEXT NOT NULL, `channelName` TEXT, `datas` TEXT, `clearNavbar` INTEGER NOT NULL, `feedModuleType` INTEGER NOT NULL, `code` INTEGER NOT NULL, `msg` TEXT, PRIMARY KEY(`channelId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchHistory` TEXT NOT NULL)");
        // The unique index makes a repeated search string a conflict instead of a second row.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_history_searchHistory` ON `search_history` (`searchHistory`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_data` (`feeds` TEXT, `apiUrl` TEXT NOT NULL, `code` INTEGER NOT NULL, `msg` TEXT, PRIMARY KEY(`apiUrl`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `channel_data` (`icon` TEXT, `jumpUrl` TEXT, `channelCode` TEXT, `channelId` TEXT NOT NULL, `channelName` TEXT, `channelType` INTEGER NOT NULL, `code` INTEGER NOT NULL, `msg` TEXT, PRIMARY KEY(`channelId`))");
        // Composite key: two rows may share an id if their moduleId differs, for example (1, 10)
        // and (1, 20).
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_tab_label` (`id` INTEGER NOT NULL, `isFix` INTEGER NOT NULL, `label` TEXT, `moduleId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`, `moduleId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema hash that RoomOpenHelper compares on later opens; it must stay
        // identical to the first hash string passed to the RoomOpenHelper constructor below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c0a7570580a90f8166b610279c84164')");
      }

      // Drops only the five entity tables, leaving room_master_table in place, then lets each
      // registered callback react to the destructive migration.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `home_data`");
        db.execSQL("DROP TABLE IF EXISTS `search_history`");
        db.execSQL("DROP TABLE IF EXISTS `feed_data`");
        db.execSQL("DROP TABLE IF EXISTS `channel_data`");
        db.execSQL("DROP TABLE IF EXISTS `my_tab_label`");
        // The null check skips the loop when no callbacks were registered; the same guard appears
        // in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Callbacks run after createAllTables has built the tables, so they can already write to
      // them.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // mDatabase must be set and the invalidation tracker initialised before user callbacks run,
      // so a callback that queries through this database already has a working connection and
      // change tracking.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations and drops any FTS sync triggers so the migration statements run
      // without them.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file. The checks run in a fixed order, and the first mismatch returns false
      // with a message naming the table, its model class and both descriptions, so later tables
      // are not checked.
      @NonNull
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The int after the not-null flag is the primary-key position; 0 means not in the key.
        final HashMap<String, TableInfo.Column> _columnsHomeDataBean = new HashMap<String, TableInfo.Column>(7);
        // channelId is NOT NULL with key position 1, matching PRIMARY KEY(`channelId`) in
        // createAllTables; datas and msg are nullable TEXT.
        _columnsHomeDataBean.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeDataBean.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeDataBean.put("datas", new TableInfo.Column("datas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeDataBean.put("clearNavbar", new TableInfo.Column("clearNavbar", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeDataBean.put("feedModuleType", new TableInfo.Column("feedModuleType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeDataBean.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeDataBean.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeDataBean = new HashSet<TableInfo.ForeignKey>(0);
        // These empty sets must stay in step with createAllTables, which gives home_data no
        // foreign keys or indices.
        final HashSet<TableInfo.Index> _indicesHomeDataBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeDataBean = new TableInfo("home_data", _columnsHomeDataBean, _foreignKeysHomeDataBean, _indicesHomeDataBean);
        final TableInfo _existingHomeDataBean = TableInfo.read(db, "home_data");
        // TableInfo.equals compares columns, foreign keys and indices, so a changed type,
        // nullability or key position in the file makes this fail.
        if (!_infoHomeDataBean.equals(_existingHomeDataBean)) {
          return new RoomOpenHelper.ValidationResult(false, "home_data(com.elvitia.basecore.model.HomeDataBean).\n"
                  + " Expected:\n" + _infoHomeDataBean + "\n"
                  + " Found:\n" + _existingHomeDataBean);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryBean = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchHistoryBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryBean.put("searchHistory", new TableInfo.Column("searchHistory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryBean = new HashSet<TableInfo.Index>(1);
        // Must describe the unique index from createAllTables exactly: same name, unique set to
        // true, one column in ASC order.
        _indicesSearchHistoryBean.add(new TableInfo.Index("index_search_history_searchHistory", true, Arrays.asList("searchHistory"), Arrays.asList("ASC")));
        final TableInfo _infoSearchHistoryBean = new TableInfo("search_history", _columnsSearchHistoryBean, _foreignKeysSearchHistoryBean, _indicesSearchHistoryBean);
        final TableInfo _existingSearchHistoryBean = TableInfo.read(db, "search_history");
        if (!_infoSearchHistoryBean.equals(_existingSearchHistoryBean)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.elvitia.mylibrary.model.SearchHistoryBean).\n"
                  + " Expected:\n" + _infoSearchHistoryBean + "\n"
                  + " Found:\n" + _existingSearchHistoryBean);
        }
        // apiUrl is the only key column, so each URL holds at most one cached row.
        final HashMap<String, TableInfo.Column> _columnsHomeFeedsBean = new HashMap<String, TableInfo.Column>(4);
        _columnsHomeFeedsBean.put("feeds", new TableInfo.Column("feeds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeFeedsBean.put("apiUrl", new TableInfo.Column("apiUrl", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeFeedsBean.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeFeedsBean.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeFeedsBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeFeedsBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeFeedsBean = new TableInfo("feed_data", _columnsHomeFeedsBean, _foreignKeysHomeFeedsBean, _indicesHomeFeedsBean);
        final TableInfo _existingHomeFeedsBean = TableInfo.read(db, "feed_data");
        if (!_infoHomeFeedsBean.equals(_existingHomeFeedsBean)) {
          return new RoomOpenHelper.ValidationResult(false, "feed_data(com.elvitia.basecore.model.HomeFeedsBean).\n"
                  + " Expected:\n" + _infoHomeFeedsBean + "\n"
                  + " Found:\n" + _existingHomeFeedsBean);
        }
        // channelType and code are NOT NULL INTEGER; every TEXT column except channelId allows
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsChannelDataBean = new HashMap<String, TableInfo.Column>(8);
        _columnsChannelDataBean.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDataBean.put("jumpUrl", new TableInfo.Column("jumpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDataBean.put("channelCode", new TableInfo.Column("channelCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDataBean.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDataBean.put("channelName", new TableInfo.Column("channelName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDataBean.put("channelType", new TableInfo.Column("channelType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDataBean.put("code", new TableInfo.Column("code", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelDataBean.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelDataBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelDataBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelDataBean = new TableInfo("channel_data", _columnsChannelDataBean, _foreignKeysChannelDataBean, _indicesChannelDataBean);
        final TableInfo _existingChannelDataBean = TableInfo.read(db, "channel_data");
        if (!_infoChannelDataBean.equals(_existingChannelDataBean)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_data(com.elvitia.mylibrary.model.ChannelDataBean).\n"
                  + " Expected:\n" + _infoChannelDataBean + "\n"
                  + " Found:\n" + _existingChannelDataBean);
        }
        final HashMap<String, TableInfo.Column> _columnsMyTabLabelBean = new HashMap<String, TableInfo.Column>(5);
        _columnsMyTabLabelBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyTabLabelBean.put("isFix", new TableInfo.Column("isFix", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyTabLabelBean.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // moduleId has key position 2, matching PRIMARY KEY(`id`, `moduleId`); swapping the two
        // positions would not match the file.
        _columnsMyTabLabelBean.put("moduleId", new TableInfo.Column("moduleId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyTabLabelBean.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyTabLabelBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyTabLabelBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyTabLabelBean = new TableInfo("my_tab_label", _columnsMyTabLabelBean, _foreignKeysMyTabLabelBean, _indicesMyTabLabelBean);
        final TableInfo _existingMyTabLabelBean = TableInfo.read(db, "my_tab_label");
        if (!_infoMyTabLabelBean.equals(_existingMyTabLabelBean)) {
          return new RoomOpenHelper.ValidationResult(false, "my_tab_label(com.elvitia.basecore.model.MyTabLabelBean).\n"
                  + " Expected:\n" + _infoMyTabLabelBean + "\n"
                  + " Found:\n" + _existingMyTabLabelBean);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c0a7570580a90f8166b610279c84164", "fc8d8126563bec20addd127abd7efced");
    // The file name comes from config, and the callback built above receives the helper's
    // lifecycle events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no FTS shadow tables or views are linked to the five tracked tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_data", "search_history", "feed_data", "channel_data", "my_tab_label");
  }

  /**
   * Deletes every row from the five tables in one transaction, so either all are emptied or, if a
   * DELETE throws, none are. The call must not be made on the main thread.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `home_data`");
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `feed_data`");
      _db.execSQL("DELETE FROM `channel_data`");
      _db.execSQL("DELETE FROM `my_tab_label`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the changes into the main file,
      // then VACUUM shrinks it. VACUUM cannot run inside a transaction, so it is skipped while the
      // connection is still in one, for example when this is called inside an outer transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO to the type converters it needs from the builder; every list is empty, so none
   * has to be supplied.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HomeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(FeedDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChannelDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TabLabelDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * No auto-migrations are defined, so no specs are required and getAutoMigrations returns an
   * empty list.
   */
  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  /**
   * Double-checked locking: the unlocked read serves the usual case, and the second null check
   * inside the lock stops two threads that both saw null from building two instances. The other
   * four DAO accessors follow the same pattern.
   */
  @Override
  public HomeDao homeDataDao() {
    if (_homeDataDao != null) {
      return _homeDataDao;
    } else {
      synchronized(this) {
        if (_homeDataDao == null) {
          _homeDataDao = new HomeDao_Impl(this);
        }
        return _homeDataDao;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if (_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDao_Impl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if (_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if (_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public TabLabelDao tabLabelDao() {
    if (_tabLabelDao != null) {
      return _tabLabelDao;
    } else {
      synchronized(this) {
        if (_tabLabelDao == null) {
          _tabLabelDao = new TabLabelDao_Impl(this);
        }
        return _tabLabelDao;
      }
    }
  }
}
