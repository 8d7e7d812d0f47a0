/*
 * Implements HomeDao over a RoomDatabase and stores a HomeDataBean's datas list as one text
 * column, converted by HomeListConverter on write and back again on read. insert and delete each
 * run in their own transaction around a prepared adapter. findByChannelId binds its argument, maps
 * at most one row inside a transaction and returns null when nothing matches. Deletion binds only
 * channelId, so any bean with the same channelId removes the stored row, whatever its other fields
 * hold.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.mylibrary.model.HomeListConverter;

import java.util.Collections;
import java.util.List;

public final class HomeDao_Impl implements HomeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HomeDataBean> __insertionAdapterOfHomeDataBean;

  /**
   * A single converter instance serves both the insert bind and findByChannelId, so the text
   * written is the text parsed back.
   */
  public final HomeListConverter __homeListConverter = new HomeListConverter();

  /**
   * Deletes by channelId alone; see its SQL below.
   */
  public final EntityDeletionOrUpdateAdapter<HomeDataBean> __deletionAdapterOfHomeDataBean;

  public HomeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeDataBean = new EntityInsertionAdapter<HomeDataBean>(__db) {
      @Override
      public String createQuery() {
        // Seven columns, bound in this order as indexes 1 to 7; a clashing row is replaced.
        return "INSERT OR REPLACE INTO `home_data` (`channelId`,`channelName`,`datas`,`clearNavbar`,`feedModuleType`,`code`,`msg`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeDataBean value) {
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
        // datas is turned into a string before binding; if the converter returns null, the column
        // is stored as NULL.
        final String _tmp = __homeListConverter.homeListToJson(value.getDatas());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // clearNavbar, feedModuleType and code are ints, bound without a null check.
        stmt.bindLong(4, value.getClearNavbar());
        stmt.bindLong(5, value.getFeedModuleType());
        stmt.bindLong(6, value.code);
        if (value.msg == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.msg);
        }
      }
    };
    this.__deletionAdapterOfHomeDataBean = new EntityDeletionOrUpdateAdapter<HomeDataBean>(__db) {
      @Override
      public String createQuery() {
        // Only channelId is bound; a bean whose channelId matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `home_data` WHERE `channelId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomeDataBean value) {
        // In SQL, channelId = NULL is never true, so a bean with a null channelId removes no row.
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
      }
    };
  }

  @Override
  public void insert(final HomeDataBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHomeDataBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HomeDataBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this bean's channelId and runs the DELETE inside the transaction opened
      // above.
      __deletionAdapterOfHomeDataBean.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HomeDataBean findByChannelId(final String channelId) {
    final String _sql = "SELECT * FROM home_data where channelId = ?";
    // One placeholder, bound at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId binds NULL, which matches no row, so the method then returns null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      // The inner finally closes the cursor and releases the query before the outer finally ends
      // the transaction.
      try {
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
        final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channelName");
        final int _cursorIndexOfDatas = CursorUtil.getColumnIndexOrThrow(_cursor, "datas");
        final int _cursorIndexOfClearNavbar = CursorUtil.getColumnIndexOrThrow(_cursor, "clearNavbar");
        final int _cursorIndexOfFeedModuleType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedModuleType");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
        final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
        final HomeDataBean _result;
        // Only the first matching row is mapped; any further rows with the same channelId are
        // ignored.
        if(_cursor.moveToFirst()) {
          _result = new HomeDataBean();
          final String _tmpChannelId;
          if (_cursor.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
          }
          _result.setChannelId(_tmpChannelId);
          final String _tmpChannelName;
          if (_cursor.isNull(_cursorIndexOfChannelName)) {
            _tmpChannelName = null;
          } else {
            _tmpChannelName = _cursor.getString(_cursorIndexOfChannelName);
          }
          _result.setChannelName(_tmpChannelName);
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDatas)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDatas);
          }
          // The stored text goes to jsonToHomeList even when it is NULL, so the converter decides
          // what a missing list becomes.
          _result.setDatas(__homeListConverter.jsonToHomeList(_tmp));
          final int _tmpClearNavbar;
          _tmpClearNavbar = _cursor.getInt(_cursorIndexOfClearNavbar);
          _result.setClearNavbar(_tmpClearNavbar);
          final int _tmpFeedModuleType;
          _tmpFeedModuleType = _cursor.getInt(_cursorIndexOfFeedModuleType);
          _result.setFeedModuleType(_tmpFeedModuleType);
          _result.code = _cursor.getInt(_cursorIndexOfCode);
          if (_cursor.isNull(_cursorIndexOfMsg)) {
            _result.msg = null;
          } else {
            _result.msg = _cursor.getString(_cursorIndexOfMsg);
          }
        } else {
          // No matching row: the caller gets null and must handle it.
          _result = null;
        }
        // Marked successful only after the row is mapped; an exception skips this and the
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

  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}
