/*
 * Carries out TabLabelDao on the given database. insert and deleteByModuleId each run one
 * statement in a transaction that commits only after setTransactionSuccessful. queryByModuleId
 * binds the module id and copies every matching row into a new bean. The insertion adapter and the
 * delete statement are built once in the constructor and reused.
 */
package com.elvitia.mylibrary.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvitia.basecore.model.MyTabLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Room's implementation of TabLabelDao over the my_tab_label table.
 */
public final class TabLabelDao_Impl implements TabLabelDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MyTabLabelBean> __insertionAdapterOfMyTabLabelBean;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByModuleId;

  public TabLabelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyTabLabelBean = new EntityInsertionAdapter<MyTabLabelBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `my_tab_label` (`id`,`isFix`,`label`,`moduleId`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyTabLabelBean value) {
        // id is bound as given, without nullif, so a label with id 0 is stored under key 0.
        stmt.bindLong(1, value.getId());
        // isFix is stored as 1 or 0 and read back as true for any nonzero value.
        stmt.bindLong(2, value.isFix() ? 1 : 0);
        if (value.getLabel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLabel());
        }
        stmt.bindLong(4, value.getModuleId());
        // timestamp is a long here and drives the read order; two labels saved with the same value
        // are ordered by rowid.
        stmt.bindLong(5, value.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteByModuleId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM my_tab_label WHERE moduleId = ?";
      }
    };
  }

  @Override
  public void insert(final MyTabLabelBean label) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMyTabLabelBean.insert(label);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MyTabLabelBean> queryByModuleId(final int moduleId) {
    // One argument slot, filled with moduleId on the next line; a module with no labels yields an
    // empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM my_tab_label WHERE moduleId = ? ORDER BY timestamp ASC, rowid ASC", 1);
    _statement.bindLong(1, moduleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsFix = CursorUtil.getColumnIndexOrThrow(_cursor, "isFix");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<MyTabLabelBean> _result = new ArrayList<MyTabLabelBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyTabLabelBean _item = new MyTabLabelBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setFix(_cursor.getInt(_cursorIndexOfIsFix) != 0);
        _item.setLabel(_cursor.isNull(_cursorIndexOfLabel) ? null : _cursor.getString(_cursorIndexOfLabel));
        _item.setModuleId(_cursor.getInt(_cursorIndexOfModuleId));
        // getLong keeps the full timestamp; reading it with getInt would cut off values beyond the
        // int range.
        _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByModuleId(final int moduleId) {
    __db.assertNotSuspendingTransaction();
    // Acquired and bound before the transaction and released in finally, so the shared statement
    // returns to the pool even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByModuleId.acquire();
    _stmt.bindLong(1, moduleId);
    __db.beginTransaction();
    try {
      // Deletes every row of the module; rows of other modules are untouched, and a module with no
      // rows is a no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByModuleId.release(_stmt);
    }
  }
}
