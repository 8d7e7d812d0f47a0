/*
 * Implements ChannelDao against a RoomDatabase for the channel_data table, using an insert
 * adapter, a shared delete statement and a by-name cursor reader. Unlike the bottom_nav reader,
 * getAll runs its whole read inside one transaction, which it marks successful only after every
 * row has been mapped. Bind indexes 1 to 8 follow the column list of the insert SQL. The fields
 * code and msg are written and read directly rather than through getters and setters.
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

import com.elvitia.mylibrary.model.ChannelDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelDao_Impl implements ChannelDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ChannelDataBean> __insertionAdapterOfChannelDataBean;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelDataBean = new EntityInsertionAdapter<ChannelDataBean>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with an existing key or unique constraint is replaced rather than
        // raising an error.
        return "INSERT OR REPLACE INTO `channel_data` (`channelId`,`channelName`,`icon`,`channelType`,`jumpUrl`,`channelCode`,`code`,`msg`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelDataBean value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getChannelName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIcon());
        }
        stmt.bindLong(4, value.getChannelType());
        if (value.getJumpUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJumpUrl());
        }
        if (value.getChannelCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannelCode());
        }
        // code and msg are taken from fields of the bean, not from getters.
        stmt.bindLong(7, value.code);
        if (value.msg == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.msg);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel_data";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ChannelDataBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelDataBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ChannelDataBean> getAll() {
    final String _sql = "SELECT * FROM channel_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The transaction begins after the argument-free query is acquired and wraps the cursor's
    // whole lifetime.
    __db.beginTransaction();
    try {
      // The inner finally closes the cursor and releases the query before the outer finally ends
      // the transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
        final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
        final int _cursorIndexOfJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jumpUrl");
        final int _cursorIndexOfChannelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "channelCode");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
        // An empty table yields an empty list rather than null.
        final List<ChannelDataBean> _result = new ArrayList<ChannelDataBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final ChannelDataBean _item;
          _item = new ChannelDataBean();
          final String _tmpChannelId;
          if (_cursor.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
          }
          _item.setChannelId(_tmpChannelId);
          final String _tmpChannelName;
          if (_cursor.isNull(_cursorIndexOfChannelName)) {
            _tmpChannelName = null;
          } else {
            _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
          }
          _item.setChannelName(_tmpChannelName);
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          _item.setIcon(_tmpIcon);
          final int _tmpChannelType;
          _tmpChannelType = _cursor.getInt(_cursorIndexOfChannelType);
          _item.setChannelType(_tmpChannelType);
          final String _tmpJumpUrl;
          if (_cursor.isNull(_cursorIndexOfJumpUrl)) {
            _tmpJumpUrl = null;
          } else {
            _tmpJumpUrl = _cursor.getString(_cursorIndexOfJumpUrl);
          }
          _item.setJumpUrl(_tmpJumpUrl);
          final String _tmpChannelCode;
          if (_cursor.isNull(_cursorIndexOfChannelCode)) {
            _tmpChannelCode = null;
          } else {
            _tmpChannelCode = _cursor.getString(_cursorIndexOfChannelCode);
          }
          _item.setChannelCode(_tmpChannelCode);
          // code is an int field read with getInt and no null check, unlike the string columns.
          _item.code = _cursor.getInt(_cursorIndexOfCode);
          if (_cursor.isNull(_cursorIndexOfMsg)) {
            _item.msg = null;
          } else {
            _item.msg = _cursor.getString(_cursorIndexOfMsg);
          }
          _result.add(_item);
        }
        // Reached only when every row maps without error; an exception skips it, and the
        // transaction ends without a commit.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction, release order as the other delete, so the shared statement is
    // back in the pool after each call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Clears the whole table; nothing in it is filtered by channel.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns an empty list: this DAO declares no type converters.
   */
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}
