/*
 * Implements UserDataDao on Room's runtime classes. The constructor builds one INSERT OR REPLACE
 * adapter and three shared statements, which every call reuses. UserData is stored flat in 23
 * columns, with its UserDynamic part in columns 17–19 and its UserMuseum part in columns 20–23.
 * getUserData rebuilds those nested objects from the same columns. Each write first checks that it
 * is not inside a suspending transaction. It then runs in its own transaction, which is marked
 * successful only after the statement finishes, so a failing statement rolls back.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvitia.basecore.login.UserData;
import com.elvitia.basecore.login.UserDynamic;
import com.elvitia.basecore.login.UserMuseum;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDataDaoImpl implements UserDataDao {
    // Database that owns every statement and transaction below.
    public final RoomDatabase __db;

    // Binds a UserData into the 23 placeholders in column order. With REPLACE, SQLite deletes a
    // row with a clashing key and inserts the new one.
    public final EntityInsertionAdapter<UserData> __insertionAdapterOfUserData;

    // acquire hands out a cached compiled statement and release returns it for reuse, so each
    // method releases what it acquired in a finally block.
    public final SharedSQLiteStatement __updateAvatarStatement;

    public final SharedSQLiteStatement __updateNickNameStatement;

    public final SharedSQLiteStatement __deleteAllStatement;

    // Only builds the helper objects. Their SQL comes from createQuery when a statement is first
    // needed.
    public UserDataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserData = new EntityInsertionAdapter<UserData>(__db) {
            @Override
            public String createQuery() {
                // Placeholder order must match the bind indices below. Indices 1 (uid) to 16 (msg)
                // hold UserData's own fields, 17–19 hold UserDynamic and 20–23 hold UserMuseum.
                return "INSERT OR REPLACE INTO `user_data` (`uid`,`token`,`nickName`,`avatar`,`mobile`,`followState`,`awardUrl`,`creatorLogo`,`intro`,`joinDay`,`viewTime`,`viewNum`,`withDay`,`readRecordJumpUrl`,`code`,`msg`,`coinNum`,`fansNum`,`followNum`,`auditStatus`,`museumName`,`voiceDesc`,`voiceDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserData value) {
                // A null string binds as SQL NULL rather than as text, so getUserData can map it
                // back to null.
                if (value.getUid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUid());
                }
                if (value.getToken() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToken());
                }
                if (value.getNickName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNickName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAvatar());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMobile());
                }
                // followState is bound unconditionally with bindLong, so this column is never NULL
                // for a stored row.
                stmt.bindLong(6, value.getFollowState());
                if (value.getAwardUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getAwardUrl());
                }
                if (value.getCreatorLogo() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCreatorLogo());
                }
                if (value.getIntro() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getIntro());
                }
                if (value.getJoinDay() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getJoinDay());
                }
                if (value.getViewTime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getViewTime());
                }
                if (value.getViewNum() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getViewNum());
                }
                if (value.getWithDay() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getWithDay());
                }
                if (value.getReadRecordJumpUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getReadRecordJumpUrl());
                }
                // code and msg are read and written as fields directly, not through accessors.
                stmt.bindLong(15, value.code);
                if (value.msg == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.msg);
                }
                // A missing UserDynamic writes NULL into all three of its columns. getUserData
                // treats that all-NULL pattern as a null UserDynamic.
                final UserDynamic _tmpUserDynamic = value.getUserDynamic();
                if (_tmpUserDynamic != null) {
                    stmt.bindLong(17, _tmpUserDynamic.getCoinNum());
                    stmt.bindLong(18, _tmpUserDynamic.getFansNum());
                    stmt.bindLong(19, _tmpUserDynamic.getFollowNum());
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }
                final UserMuseum _tmpUserMuseum = value.getUserMuseum();
                // When a UserMuseum exists, auditStatus and voiceDuration are always bound as
                // numbers. A stored museum therefore reads back as an object even if both of its
                // strings are null.
                if (_tmpUserMuseum != null) {
                    stmt.bindLong(20, _tmpUserMuseum.getAuditStatus());
                    if (_tmpUserMuseum.getMuseumName() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, _tmpUserMuseum.getMuseumName());
                    }
                    if (_tmpUserMuseum.getVoiceDesc() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, _tmpUserMuseum.getVoiceDesc());
                    }
                    stmt.bindLong(23, _tmpUserMuseum.getVoiceDuration());
                } else {
                    stmt.bindNull(20);
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                }
            }
        };
        // Same SQL as the DAO declaration, with one ? and no WHERE clause.
        this.__updateAvatarStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user_data SET avatar=?";
                return _query;
            }
        };
        this.__updateNickNameStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE user_data SET nickName=?";
                return _query;
            }
        };
        // Clears the whole table.
        this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM user_data";
                return _query;
            }
        };
    }

    @Override
    public void updateAvatar(final String avatar) {
        // Room rejects blocking calls inside a suspending transaction. This check fails fast,
        // before any statement is acquired.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __updateAvatarStatement.acquire();
        // The single ? is index 1. A null avatar binds NULL instead of text.
        int _argIndex = 1;
        if (avatar == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, avatar);
        }
        // The statement is released only after endTransaction, so the cached statement is not
        // handed out again while this update still uses it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the update back. An exception from
            // executeUpdateDelete skips the mark, so the change is undone.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateAvatarStatement.release(_stmt);
        }
    }

    @Override
    public void insertUserData(final UserData userData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its own statement, binds the entity through bind() above and
            // executes it.
            __insertionAdapterOfUserData.insert(userData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public UserData getUserData() {
        final String _sql = "SELECT * FROM user_data";
        // Zero bind arguments. The pooled query object is returned through release in the finally
        // block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false leaves the cursor uncopied, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once. getColumnIndexOrThrow throws if the
            // table lacks any of these columns.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfFollowState = CursorUtil.getColumnIndexOrThrow(_cursor, "followState");
            final int _cursorIndexOfAwardUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "awardUrl");
            final int _cursorIndexOfCreatorLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorLogo");
            final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
            final int _cursorIndexOfJoinDay = CursorUtil.getColumnIndexOrThrow(_cursor, "joinDay");
            final int _cursorIndexOfViewTime = CursorUtil.getColumnIndexOrThrow(_cursor, "viewTime");
            final int _cursorIndexOfViewNum = CursorUtil.getColumnIndexOrThrow(_cursor, "viewNum");
            final int _cursorIndexOfWithDay = CursorUtil.getColumnIndexOrThrow(_cursor, "withDay");
            final int _cursorIndexOfReadRecordJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "readRecordJumpUrl");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
            final int _cursorIndexOfCoinNum = CursorUtil.getColumnIndexOrThrow(_cursor, "coinNum");
            final int _cursorIndexOfFansNum = CursorUtil.getColumnIndexOrThrow(_cursor, "fansNum");
            final int _cursorIndexOfFollowNum = CursorUtil.getColumnIndexOrThrow(_cursor, "followNum");
            final int _cursorIndexOfAuditStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "auditStatus");
            final int _cursorIndexOfMuseumName = CursorUtil.getColumnIndexOrThrow(_cursor, "museumName");
            final int _cursorIndexOfVoiceDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDesc");
            final int _cursorIndexOfVoiceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceDuration");
            final UserData _result;
            // Only the first row is read. An empty table returns null, so callers have to handle a
            // null result.
            if (_cursor.moveToFirst()) {
                final UserDynamic _tmpUserDynamic;
                // The nested object is built if at least one of its columns is non-NULL. For
                // example, coinNum 5 with fansNum and followNum NULL gives a UserDynamic of 5, 0,
                // 0, because getInt reads NULL as 0.
                if (!(_cursor.isNull(_cursorIndexOfCoinNum) && _cursor.isNull(_cursorIndexOfFansNum) && _cursor.isNull(_cursorIndexOfFollowNum))) {
                    _tmpUserDynamic = new UserDynamic();
                    _tmpUserDynamic.setCoinNum(_cursor.getInt(_cursorIndexOfCoinNum));
                    _tmpUserDynamic.setFansNum(_cursor.getInt(_cursorIndexOfFansNum));
                    _tmpUserDynamic.setFollowNum(_cursor.getInt(_cursorIndexOfFollowNum));
                } else {
                    _tmpUserDynamic = null;
                }
                final UserMuseum _tmpUserMuseum;
                // Same all-NULL test over the four museum columns. The numeric columns read NULL
                // as 0, while the strings keep null.
                if (!(_cursor.isNull(_cursorIndexOfAuditStatus) && _cursor.isNull(_cursorIndexOfMuseumName) && _cursor.isNull(_cursorIndexOfVoiceDesc) && _cursor.isNull(_cursorIndexOfVoiceDuration))) {
                    _tmpUserMuseum = new UserMuseum();
                    _tmpUserMuseum.setAuditStatus(_cursor.getInt(_cursorIndexOfAuditStatus));
                    final String _tmpMuseumName;
                    if (_cursor.isNull(_cursorIndexOfMuseumName)) {
                        _tmpMuseumName = null;
                    } else {
                        _tmpMuseumName = _cursor.getString(_cursorIndexOfMuseumName);
                    }
                    _tmpUserMuseum.setMuseumName(_tmpMuseumName);
                    final String _tmpVoiceDesc;
                    if (_cursor.isNull(_cursorIndexOfVoiceDesc)) {
                        _tmpVoiceDesc = null;
                    } else {
                        _tmpVoiceDesc = _cursor.getString(_cursorIndexOfVoiceDesc);
                    }
                    _tmpUserMuseum.setVoiceDesc(_tmpVoiceDesc);
                    _tmpUserMuseum.setVoiceDuration(_cursor.getInt(_cursorIndexOfVoiceDuration));
                } else {
                    _tmpUserMuseum = null;
                }
                _result = new UserData();
                final String _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getString(_cursorIndexOfUid);
                }
                // Each text column is mapped to null explicitly when NULL, before its setter runs.
                _result.setUid(_tmpUid);
                final String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }
                _result.setToken(_tmpToken);
                final String _tmpNickName;
                if (_cursor.isNull(_cursorIndexOfNickName)) {
                    _tmpNickName = null;
                } else {
                    _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                }
                _result.setNickName(_tmpNickName);
                final String _tmpAvatar;
                if (_cursor.isNull(_cursorIndexOfAvatar)) {
                    _tmpAvatar = null;
                } else {
                    _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                }
                _result.setAvatar(_tmpAvatar);
                final String _tmpMobile;
                if (_cursor.isNull(_cursorIndexOfMobile)) {
                    _tmpMobile = null;
                } else {
                    _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                }
                _result.setMobile(_tmpMobile);
                // followState and code are written with bindLong but read with getInt, so only
                // values within int range come back unchanged.
                _result.setFollowState(_cursor.getInt(_cursorIndexOfFollowState));
                final String _tmpAwardUrl;
                if (_cursor.isNull(_cursorIndexOfAwardUrl)) {
                    _tmpAwardUrl = null;
                } else {
                    _tmpAwardUrl = _cursor.getString(_cursorIndexOfAwardUrl);
                }
                _result.setAwardUrl(_tmpAwardUrl);
                final String _tmpCreatorLogo;
                if (_cursor.isNull(_cursorIndexOfCreatorLogo)) {
                    _tmpCreatorLogo = null;
                } else {
                    _tmpCreatorLogo = _cursor.getString(_cursorIndexOfCreatorLogo);
                }
                _result.setCreatorLogo(_tmpCreatorLogo);
                final String _tmpIntro;
                if (_cursor.isNull(_cursorIndexOfIntro)) {
                    _tmpIntro = null;
                } else {
                    _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
                }
                _result.setIntro(_tmpIntro);
                final String _tmpJoinDay;
                if (_cursor.isNull(_cursorIndexOfJoinDay)) {
                    _tmpJoinDay = null;
                } else {
                    _tmpJoinDay = _cursor.getString(_cursorIndexOfJoinDay);
                }
                _result.setJoinDay(_tmpJoinDay);
                final String _tmpViewTime;
                if (_cursor.isNull(_cursorIndexOfViewTime)) {
                    _tmpViewTime = null;
                } else {
                    _tmpViewTime = _cursor.getString(_cursorIndexOfViewTime);
                }
                _result.setViewTime(_tmpViewTime);
                final String _tmpViewNum;
                if (_cursor.isNull(_cursorIndexOfViewNum)) {
                    _tmpViewNum = null;
                } else {
                    _tmpViewNum = _cursor.getString(_cursorIndexOfViewNum);
                }
                _result.setViewNum(_tmpViewNum);
                final String _tmpWithDay;
                if (_cursor.isNull(_cursorIndexOfWithDay)) {
                    _tmpWithDay = null;
                } else {
                    _tmpWithDay = _cursor.getString(_cursorIndexOfWithDay);
                }
                _result.setWithDay(_tmpWithDay);
                final String _tmpReadRecordJumpUrl;
                if (_cursor.isNull(_cursorIndexOfReadRecordJumpUrl)) {
                    _tmpReadRecordJumpUrl = null;
                } else {
                    _tmpReadRecordJumpUrl = _cursor.getString(_cursorIndexOfReadRecordJumpUrl);
                }
                _result.setReadRecordJumpUrl(_tmpReadRecordJumpUrl);
                _result.code = _cursor.getInt(_cursorIndexOfCode);
                if (_cursor.isNull(_cursorIndexOfMsg)) {
                    _result.msg = null;
                } else {
                    _result.msg = _cursor.getString(_cursorIndexOfMsg);
                }
                _result.setUserDynamic(_tmpUserDynamic);
                _result.setUserMuseum(_tmpUserMuseum);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void updateNickName(final String nickName) {
        // Same acquire, bind, transaction and release order as updateAvatar, applied to nickName
        // on every row.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __updateNickNameStatement.acquire();
        int _argIndex = 1;
        if (nickName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, nickName);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __updateNickNameStatement.release(_stmt);
        }
    }

    @Override
    public void delete() {
        // Removes all rows in one transaction. If the delete throws, the transaction is not marked
        // successful and the table is left as it was.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __deleteAllStatement.release(_stmt);
        }
    }

    // Returns an empty list because none of this DAO's columns go through a TypeConverter class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
