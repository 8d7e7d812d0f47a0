/*
 * Stores and fetches the cached feed page for each API URL in feed_data. insert binds a
 * HomeFeedsBean into a prepared INSERT OR REPLACE, and getByUrl reads the row back, both running
 * against the RoomDatabase passed in by the database class.
 */
package com.elvitia.mylibrary.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvitia.basecore.model.HomeFeedsBean;
import com.elvitia.mylibrary.model.FeedDataListConverter;

/**
 * Room's implementation of FeedDao over the feed_data table; the feed list is stored as JSON text
 * through FeedDataListConverter.
 */
public final class FeedDao_Impl implements FeedDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HomeFeedsBean> __insertionAdapterOfHomeFeedsBean;

  /**
   * One converter serves both bind and getByUrl, so writes and reads use the same text format.
   */
  public final FeedDataListConverter __feedDataListConverter = new FeedDataListConverter();

  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeFeedsBean = new EntityInsertionAdapter<HomeFeedsBean>(__db) {
      @Override
      public String createQuery() {
        // Parameters follow this column list, not the table's: apiUrl 1, feeds 2, code 3, msg 4.
        // OR REPLACE removes any row with the same apiUrl before inserting.
        return "INSERT OR REPLACE INTO `feed_data` (`apiUrl`,`feeds`,`code`,`msg`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeFeedsBean value) {
        // apiUrl is the NOT NULL primary key, so a bean without one cannot be stored and the
        // insert fails with a constraint error.
        if (value.getApiUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApiUrl());
        }
        final String _feeds = __feedDataListConverter.listToJson(value.getFeeds());
        // A null from the converter is stored as SQL NULL, since feeds is a nullable column.
        if (_feeds == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _feeds);
        }
        stmt.bindLong(3, value.code);
        if (value.msg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.msg);
        }
      }
    };
  }

  /**
   * The insert runs in its own transaction, committed only if the adapter returns without
   * throwing.
   */
  @Override
  public void insert(final HomeFeedsBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeFeedsBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HomeFeedsBean getByUrl(final String apiUrl) {
    // The statement comes from Room's shared pool and must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM feed_data WHERE apiUrl = ?", 1);
    // A null url binds NULL, and apiUrl = NULL is never true in SQL, so the lookup then returns
    // null.
    if (apiUrl == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, apiUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApiUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "apiUrl");
      final int _cursorIndexOfFeeds = CursorUtil.getColumnIndexOrThrow(_cursor, "feeds");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final HomeFeedsBean _result;
      // apiUrl is the primary key, so there is at most one row; no row yields null rather than an
      // empty bean.
      if (_cursor.moveToFirst()) {
        _result = new HomeFeedsBean();
        _result.setApiUrl(_cursor.isNull(_cursorIndexOfApiUrl) ? null : _cursor.getString(_cursorIndexOfApiUrl));
        _result.setFeeds(__feedDataListConverter.jsonToList(_cursor.isNull(_cursorIndexOfFeeds) ? null : _cursor.getString(_cursorIndexOfFeeds)));
        _result.code = _cursor.getInt(_cursorIndexOfCode);
        _result.msg = _cursor.isNull(_cursorIndexOfMsg) ? null : _cursor.getString(_cursorIndexOfMsg);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
