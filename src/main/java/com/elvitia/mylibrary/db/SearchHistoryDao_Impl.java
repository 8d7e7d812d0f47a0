/*
 * Runs the four search-history operations against the database it is given. Each write wraps its
 * statement in a transaction that commits only after setTransactionSuccessful, and the read copies
 * cursor rows into beans. Prepared statements are held in fields built once in the constructor and
 * reused on every call.
 */
package com.elvitia.mylibrary.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvitia.mylibrary.model.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of SearchHistoryDao over the search_history table.
 */
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchHistoryBean> __insertionAdapterOfSearchHistoryBean;

  public final EntityDeletionOrUpdateAdapter<SearchHistoryBean> __deletionAdapterOfSearchHistoryBean;

  /**
   * One DELETE statement shared between calls; each use must acquire it and release it back.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistoryBean = new EntityInsertionAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL by nullif, so the autoincrement assigns a new key.
        return "INSERT OR REPLACE INTO `search_history` (`id`,`searchHistory`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        // A bean with id 5 replaces the row keyed 5 under OR REPLACE; a null word is stored as
        // NULL rather than failing the bind.
        stmt.bindLong(1, value.getId());
        if (value.getSearchHistory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchHistory());
        }
      }
    };
    this.__deletionAdapterOfSearchHistoryBean = new EntityDeletionOrUpdateAdapter<SearchHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `search_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
        // Only the id is bound, so deletion matches by key alone; a bean whose id is 0 matches no
        // row unless one has key 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_history";
      }
    };
  }

  @Override
  public void insert(final SearchHistoryBean bean) {
    // Throws if called inside a suspending transaction; beginTransaction then nests inside any
    // outer transaction, and endTransaction rolls back unless setTransactionSuccessful ran first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistoryBean.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchHistoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchHistoryBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement returns to
    // the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<SearchHistoryBean> getAll() {
    // Zero arguments are bound; the statement comes from Room's pool and goes back with release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY id ASC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, and a missing column throws rather than
      // reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSearchHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "searchHistory");
      // Sized by the row count; no rows yields an empty list, never null.
      final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchHistoryBean _item = new SearchHistoryBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // A NULL word stays null in the bean instead of becoming an empty string.
        _item.setSearchHistory(_cursor.isNull(_cursorIndexOfSearchHistory) ? null : _cursor.getString(_cursorIndexOfSearchHistory));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
