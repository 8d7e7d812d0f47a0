/*
 * Saves and loads the cached MeDataBean in me_data. insert binds the bean's fields into a prepared
 * INSERT OR REPLACE, turning the banner and channel lists into text with the converter. query
 * returns the row with the highest id, rebuilt with the same converter.
 */
package com.elvitia.mylibrary.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvitia.basecore.model.MeDataBean;

/**
 * Room's implementation of MeDao over the me_data table; the two lists are stored as JSON text
 * through MeDataConverter.
 */
public final class MeDao_Impl implements MeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<MeDataBean> __insertionAdapterOfMeDataBean;

  public final MeDataConverter __meDataConverter = new MeDataConverter();

  public MeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeDataBean = new EntityInsertionAdapter<MeDataBean>(__db) {
      @Override
      public String createQuery() {
        // Parameters follow this column list: id 1, badge 2, banners 3, channel 4, code 5, msg 6.
        // A non-zero id that already exists replaces that row, so inserting with id 5 overwrites
        // row 5.
        return "INSERT OR REPLACE INTO `me_data` (`id`,`badge`,`banners`,`channel`,`code`,`msg`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeDataBean value) {
        // An id of 0 is bound as NULL by nullif, so Room's autoincrement assigns a new key.
        stmt.bindLong(1, value.getId());
        if (value.getBadge() == null) {
          stmt.bindNull(2);
        } else {
          // badge is a nullable Integer; null is stored as SQL NULL and read back as null, not 0.
          stmt.bindLong(2, value.getBadge());
        }
        final String _banners = __meDataConverter.bannersToJson(value.getBanners());
        if (_banners == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _banners);
        }
        final String _channel = __meDataConverter.channelToJson(value.getChannel());
        if (_channel == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _channel);
        }
        // code is a primitive int and is always bound, while msg may be null.
        stmt.bindLong(5, value.code);
        if (value.msg == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.msg);
        }
      }
    };
  }

  /**
   * The insert runs in its own transaction, committed only if the adapter does not throw.
   */
  @Override
  public void insert(final MeDataBean data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeDataBean.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MeDataBean query() {
    // Highest id first, so with rows 3 and 7 stored, the row with id 7 is returned.
    final String _sql = "SELECT * FROM me_data ORDER BY id DESC LIMIT 1";
    // There are no parameters, so the pooled statement is acquired with zero arguments and
    // released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBadge = CursorUtil.getColumnIndexOrThrow(_cursor, "badge");
      final int _cursorIndexOfBanners = CursorUtil.getColumnIndexOrThrow(_cursor, "banners");
      final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final MeDataBean _result;
      // An empty table yields null.
      if (_cursor.moveToFirst()) {
        _result = new MeDataBean();
        // id is read without a null check because it is the integer primary key, which SQLite
        // never stores as NULL.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setBadge(_cursor.isNull(_cursorIndexOfBadge) ? null : _cursor.getInt(_cursorIndexOfBadge));
        _result.setBanners(__meDataConverter.jsonToBanners(_cursor.isNull(_cursorIndexOfBanners) ? null : _cursor.getString(_cursorIndexOfBanners)));
        _result.setChannel(__meDataConverter.jsonToChannel(_cursor.isNull(_cursorIndexOfChannel) ? null : _cursor.getString(_cursorIndexOfChannel)));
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
