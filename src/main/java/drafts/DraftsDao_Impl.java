/*
 * Implements DraftsDao against a RoomDatabase by binding DraftsItemBean fields into SQL and
 * reading rows back into new beans. The constructor prepares one insertion adapter and one shared
 * delete statement. Each public method runs its statement inside its own transaction, which is
 * ended in a finally block. The image list and owner info are stored as JSON text through the two
 * converter instances, used in both directions, and the isIxtaVia flag is stored as 0 or 1.
 */
package drafts;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.ImageInfoListConverter;
import app.storage.OwnerInfoConverter;

import com.elvitia.main_forum.image.model.DraftsItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DraftsDao_Impl implements DraftsDao {
    /**
     * Database that owns the connection and the transactions; every DAO method checks it is not in
     * a suspending transaction before using it.
     */
    public final RoomDatabase __db;

    /**
     * Builds and binds the INSERT OR REPLACE statement for one bean; only insert uses it.
     */
    public final EntityInsertionAdapter<DraftsItemBean> __insertionAdapterOfDraftsItemBean;

    /**
     * Pooled delete statement: each acquire must be paired with a release so the next call can
     * reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * The converters are held per DAO and shared by the insert and read paths, so JSON written by
     * one is parsed back by the matching method.
     */
    public final ImageInfoListConverter __imageInfoListConverter = new ImageInfoListConverter();

    public final OwnerInfoConverter __ownerInfoConverter = new OwnerInfoConverter();

    public DraftsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDraftsItemBean = new EntityInsertionAdapter<DraftsItemBean>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes used below, 1 for id to 12 for
                // isIxtaVia. Change both together.
                return "INSERT OR REPLACE INTO `dm_forum_drafts` (`id`,`ownerId`,`timestamp`,`title`,`content`,`imgList`,`ownerInfo`,`antiqueId`,`timbreType`,`antiqueName`,`timbreName`,`isIxtaVia`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DraftsItemBean value) {
                // Each nullable string field binds SQL NULL when absent, because bindString is
                // given only non-null values; the same pattern repeats for the other string
                // columns up to index 11.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getOwnerId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOwnerId());
                }
                // timestamp is a primitive long, so it is bound directly with no null branch.
                stmt.bindLong(3, value.getTimestamp());
                if (value.getTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTitle());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContent());
                }
                // The image list is turned into JSON first, and a null result from the converter
                // is stored as NULL.
                final String _tmp = __imageInfoListConverter.imageInfoListToJson(value.getImgList());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // Owner info follows the same path as the image list: JSON text, or NULL when the
                // converter returns null.
                final String _tmp_1 = __ownerInfoConverter.ownerInfoToJson(value.getOwnerInfo());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                if (value.getAntiqueId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAntiqueId());
                }
                if (value.getTimbreType() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getTimbreType());
                }
                if (value.getAntiqueName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getAntiqueName());
                }
                if (value.getTimbreName() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getTimbreName());
                }
                // The flag is stored as 1 for true and 0 for false; the read path turns any
                // non-zero value back into true.
                final int _tmp_2 = value.isIxtaVia() ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
            }
        };
        // The delete statement is built once and reused; its single placeholder is bound again on
        // every call.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM dm_forum_drafts WHERE id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(final DraftsItemBean draft) {
        // Throws when this blocking call is made while a suspending transaction is active on this
        // database.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // setTransactionSuccessful runs only if the insert does not throw; otherwise
            // endTransaction in the finally block rolls the write back.
            __insertionAdapterOfDraftsItemBean.insert(draft);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before binding and released in the finally block, even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and since id = NULL is never true in SQL, nothing is deleted.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            // Deleting an id that has no row affects zero rows and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release follows endTransaction, so the statement goes back to the pool only after
            // the transaction has closed.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<DraftsItemBean> getDraftsByOwner(final String ownerId) {
        final String _sql = "SELECT * FROM dm_forum_drafts WHERE ownerId = ?  ORDER BY timestamp ASC";
        // Takes a pooled query object sized for one argument; it is released in the inner finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null ownerId binds NULL, and ownerId = NULL matches no rows, so the result is an empty
        // list.
        if (ownerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, ownerId);
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The false flag tells DBUtil not to copy the cursor into memory, and null passes no
            // cancellation signal.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // Column positions are looked up by name once per query; a missing column throws
                // IllegalArgumentException instead of reading the wrong field.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
                final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                final int _cursorIndexOfImgList = CursorUtil.getColumnIndexOrThrow(_cursor, "imgList");
                final int _cursorIndexOfOwnerInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerInfo");
                final int _cursorIndexOfAntiqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "antiqueId");
                final int _cursorIndexOfTimbreType = CursorUtil.getColumnIndexOrThrow(_cursor, "timbreType");
                final int _cursorIndexOfAntiqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "antiqueName");
                final int _cursorIndexOfTimbreName = CursorUtil.getColumnIndexOrThrow(_cursor, "timbreName");
                final int _cursorIndexOfIsIxtaVia = CursorUtil.getColumnIndexOrThrow(_cursor, "isIxtaVia");
                // The list is presized to the row count; when no row matches, the loop never runs
                // and an empty list is returned.
                final List<DraftsItemBean> _result = new ArrayList<DraftsItemBean>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final DraftsItemBean _item;
                    final String _tmpId;
                    // Each text column is checked with isNull first, so a NULL cell sets the field
                    // to null.
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    _item = new DraftsItemBean();
                    _item.setId(_tmpId);
                    final String _tmpOwnerId;
                    if (_cursor.isNull(_cursorIndexOfOwnerId)) {
                        _tmpOwnerId = null;
                    } else {
                        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
                    }
                    _item.setOwnerId(_tmpOwnerId);
                    final long _tmpTimestamp;
                    // timestamp and isIxtaVia are read without a null check, matching how insert
                    // always binds them.
                    _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                    _item.setTimestamp(_tmpTimestamp);
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    _item.setTitle(_tmpTitle);
                    final String _tmpContent;
                    if (_cursor.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                    }
                    _item.setContent(_tmpContent);
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfImgList)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfImgList);
                    }
                    // A NULL imgList cell passes null into the converter, which decides what list
                    // the bean gets.
                    _item.setImgList(__imageInfoListConverter.jsonToImageInfoList(_tmp));
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfOwnerInfo)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfOwnerInfo);
                    }
                    // The owner info JSON, or null, is parsed the same way through its converter.
                    _item.setOwnerInfo(__ownerInfoConverter.jsonToOwnerInfo(_tmp_1));
                    final String _tmpAntiqueId;
                    if (_cursor.isNull(_cursorIndexOfAntiqueId)) {
                        _tmpAntiqueId = null;
                    } else {
                        _tmpAntiqueId = _cursor.getString(_cursorIndexOfAntiqueId);
                    }
                    _item.setAntiqueId(_tmpAntiqueId);
                    final String _tmpTimbreType;
                    if (_cursor.isNull(_cursorIndexOfTimbreType)) {
                        _tmpTimbreType = null;
                    } else {
                        _tmpTimbreType = _cursor.getString(_cursorIndexOfTimbreType);
                    }
                    _item.setTimbreType(_tmpTimbreType);
                    final String _tmpAntiqueName;
                    if (_cursor.isNull(_cursorIndexOfAntiqueName)) {
                        _tmpAntiqueName = null;
                    } else {
                        _tmpAntiqueName = _cursor.getString(_cursorIndexOfAntiqueName);
                    }
                    _item.setAntiqueName(_tmpAntiqueName);
                    final String _tmpTimbreName;
                    if (_cursor.isNull(_cursorIndexOfTimbreName)) {
                        _tmpTimbreName = null;
                    } else {
                        _tmpTimbreName = _cursor.getString(_cursorIndexOfTimbreName);
                    }
                    _item.setTimbreName(_tmpTimbreName);
                    final boolean _tmpIsIxtaVia;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIsIxtaVia);
                    // Any non-zero stored value reads back as true: 1 gives true and 0 gives
                    // false.
                    _tmpIsIxtaVia = _tmp_2 != 0;
                    _item.setIxtaVia(_tmpIsIxtaVia);
                    _result.add(_item);
                }
                // The transaction is marked successful only after every row is mapped; an
                // exception skips this, and endTransaction then rolls back.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the query object are released before the outer finally ends the
                // transaction, on both success and failure.
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an empty list; the converters this class uses are created directly in it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
