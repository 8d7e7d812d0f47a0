/*
 * Implements BottomNavDao over a RoomDatabase with one reusable insert adapter, one shared delete
 * statement and a cursor reader that rebuilds beans column by column. insert and delete each run
 * in their own transaction, which commits only if the statement returns without throwing. getAll
 * runs a plain query outside any transaction. The column order in the insert SQL fixes bind
 * indexes 1 to 10, while getAll looks columns up by name, so both must match the bottom_nav
 * schema. Null strings are stored as SQL NULL and read back as null, and isDownloadImg is stored
 * as 1 or 0.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvitia.basecore.model.BottomNavBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BottomNavDao_Impl implements BottomNavDao {
  /**
   * The database every method runs against; both statement holders below are tied to it in the
   * constructor.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the bind step, reused for every insert call.
   */
  public final EntityInsertionAdapter<BottomNavBean> __insertionAdapterOfBottomNavBean;

  /**
   * Compiled DELETE shared between calls; each use must be bracketed by acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public BottomNavDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBottomNavBean = new EntityInsertionAdapter<BottomNavBean>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key or unique constraint replaces
        // the stored row instead of failing, so saving the same bean twice leaves one row.
        return "INSERT OR REPLACE INTO `bottom_nav` (`icon`,`blackIcon`,`iconSelected`,`blackIconSelected`,`navTitle`,`navType`,`navUrl`,`pageCode`,`navCode`,`isDownloadImg`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BottomNavBean value) {
        if (value.getIcon() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIcon());
        }
        if (value.getBlackIcon() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBlackIcon());
        }
        if (value.getIconSelected() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconSelected());
        }
        if (value.getBlackIconSelected() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBlackIconSelected());
        }
        if (value.getNavTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNavTitle());
        }
        // navType is a primitive int, so it is bound as a long with no null check.
        stmt.bindLong(6, value.getNavType());
        if (value.getNavUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNavUrl());
        }
        if (value.getPageCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPageCode());
        }
        if (value.getNavCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNavCode());
        }
        final int _tmp;
        // SQLite has no boolean type: true is stored as 1 and false as 0, and getAll reads any
        // non-zero value back as true.
        _tmp = value.isDownloadImg() ? 1 : 0;
        stmt.bindLong(10, _tmp);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bottom_nav";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BottomNavBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction ends the
    // transaction without committing.
    try {
      __insertionAdapterOfBottomNavBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BottomNavBean> getAll() {
    final String _sql = "SELECT * FROM bottom_nav";
    // No placeholders, hence 0 arguments; the pooled query object goes back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once before the loop; getColumnIndexOrThrow fails at once if any of
      // the ten columns is missing, before any row is read.
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfBlackIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "blackIcon");
      final int _cursorIndexOfIconSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "iconSelected");
      final int _cursorIndexOfBlackIconSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "blackIconSelected");
      final int _cursorIndexOfNavTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "navTitle");
      final int _cursorIndexOfNavType = CursorUtil.getColumnIndexOrThrow(_cursor, "navType");
      final int _cursorIndexOfNavUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "navUrl");
      final int _cursorIndexOfPageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pageCode");
      final int _cursorIndexOfNavCode = CursorUtil.getColumnIndexOrThrow(_cursor, "navCode");
      final int _cursorIndexOfIsDownloadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadImg");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<BottomNavBean> _result = new ArrayList<BottomNavBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BottomNavBean _item;
        _item = new BottomNavBean();
        final String _tmpIcon;
        // Checking isNull before getString keeps a stored NULL as null on the bean.
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpBlackIcon;
        if (_cursor.isNull(_cursorIndexOfBlackIcon)) {
          _tmpBlackIcon = null;
        } else {
          _tmpBlackIcon = _cursor.getString(_cursorIndexOfBlackIcon);
        }
        _item.setBlackIcon(_tmpBlackIcon);
        final String _tmpIconSelected;
        if (_cursor.isNull(_cursorIndexOfIconSelected)) {
          _tmpIconSelected = null;
        } else {
          _tmpIconSelected = _cursor.getString(_cursorIndexOfIconSelected);
        }
        _item.setIconSelected(_tmpIconSelected);
        final String _tmpBlackIconSelected;
        if (_cursor.isNull(_cursorIndexOfBlackIconSelected)) {
          _tmpBlackIconSelected = null;
        } else {
          _tmpBlackIconSelected = _cursor.getString(_cursorIndexOfBlackIconSelected);
        }
        _item.setBlackIconSelected(_tmpBlackIconSelected);
        final String _tmpNavTitle;
        if (_cursor.isNull(_cursorIndexOfNavTitle)) {
          _tmpNavTitle = null;
        } else {
          _tmpNavTitle = _cursor.getString(_cursorIndexOfNavTitle);
        }
        _item.setNavTitle(_tmpNavTitle);
        final int _tmpNavType;
        _tmpNavType = _cursor.getInt(_cursorIndexOfNavType);
        _item.setNavType(_tmpNavType);
        final String _tmpNavUrl;
        if (_cursor.isNull(_cursorIndexOfNavUrl)) {
          _tmpNavUrl = null;
        } else {
          _tmpNavUrl = _cursor.getString(_cursorIndexOfNavUrl);
        }
        _item.setNavUrl(_tmpNavUrl);
        final String _tmpPageCode;
        if (_cursor.isNull(_cursorIndexOfPageCode)) {
          _tmpPageCode = null;
        } else {
          _tmpPageCode = _cursor.getString(_cursorIndexOfPageCode);
        }
        _item.setPageCode(_tmpPageCode);
        final String _tmpNavCode;
        if (_cursor.isNull(_cursorIndexOfNavCode)) {
          _tmpNavCode = null;
        } else {
          _tmpNavCode = _cursor.getString(_cursorIndexOfNavCode);
        }
        _item.setNavCode(_tmpNavCode);
        final boolean _tmpIsDownloadImg;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDownloadImg);
        // For example, a stored 1 gives true and 0 gives false.
        _tmpIsDownloadImg = _tmp != 0;
        _item.setDownloadImg(_tmpIsDownloadImg);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete() {
    // The statement is acquired before the transaction begins and released only after it ends, so
    // the next delete can reuse it.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // With no WHERE clause every row goes; an already empty table is simply left empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}
