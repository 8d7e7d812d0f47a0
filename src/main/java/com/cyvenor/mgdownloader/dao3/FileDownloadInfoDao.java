/*
 * Maps DownloadInfo entities to rows of a ten-column SQLite table for greenDAO, keyed by a Long
 * id. createTable and dropTable manage the schema. bindValues copies entity fields into an insert
 * or update statement, and readKey and the two readEntity methods copy a cursor row back. Column
 * order is shared by Properties, the CREATE TABLE text, the bind indexes and the cursor offsets,
 * so all four must change together. After an insert, updateKeyAfterInsert writes the row id the
 * database generated back into the entity.
 */
package com.cyvenor.mgdownloader.dao3;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import dao.DaoSession;
import dao.DownloadInfo;

/**
 * DAO for table "FILE_DOWNLOAD_INFO".
*/
public class FileDownloadInfoDao extends AbstractDao<DownloadInfo, Long> {

    /**
     * Matches the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "FILE_DOWNLOAD_INFO";

    /**
     * Properties of entity DownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give each column's position in a row. readEntity reads ordinal n at
         * cursor index offset+n, and bindValues binds it at parameter n+1 because statement
         * parameters start at 1. Only this property is marked as the primary key, mapped to _id.
         */
        public final static Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public final static Property fileIdProperty = new Property(1, String.class, "fileId", false, "FILE_ID");
        public final static Property fileNameProperty = new Property(2, String.class, "fileName", false, "FILE_NAME");
        public final static Property filePathProperty = new Property(3, String.class, "filePath", false, "FILE_PATH");
        public final static Property fileUrlProperty = new Property(4, String.class, "fileUrl", false, "FILE_URL");
        public final static Property operateTimeProperty = new Property(5, Long.class, "operateTime", false, "OPERATE_TIME");
        public final static Property completeSizeProperty = new Property(6, Long.class, "completeSize", false, "COMPLETE_SIZE");
        public final static Property totalSizeProperty = new Property(7, Long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property statusProperty = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property fileMd5Property = new Property(9, String.class, "fileMD5", false, "FILE_MD5");
    }

    /**
     * Used without a session; the other constructor also hands the DaoSession to the base class.
     */
    public FileDownloadInfoDao(DaoConfig config) {
        super(config);
    }
    
    public FileDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "FILE_DOWNLOAD_INFO" (...), so running it on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which in SQLite is an alias for the row id, so an insert
        // with no id bound gets one assigned by the database.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" TEXT," + // 1: fileId
                "\"FILE_NAME\" TEXT," + // 2: fileName
                "\"FILE_PATH\" TEXT," + // 3: filePath
                "\"FILE_URL\" TEXT," + // 4: fileUrl
                "\"OPERATE_TIME\" INTEGER," + // 5: operateTime
                "\"COMPLETE_SIZE\" INTEGER," + // 6: completeSize
                "\"TOTAL_SIZE\" INTEGER," + // 7: totalSize
                "\"STATUS\" INTEGER," + // 8: status
                "\"FILE_MD5\" TEXT);"); // 9: fileMD5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail; with true it is a
        // no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DownloadInfo entity) {
        // The statement is reused across entities, so bindings are cleared first. Otherwise a
        // field that is null now would keep the value bound for an earlier entity; an unbound
        // parameter is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 unbound, so SQLite picks the row id on insert.
            stmt.bindLong(1, id);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
 
        Long operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindLong(6, operateTime);
        }
 
        Long completeSize = entity.getCompleteSize();
        if (completeSize != null) {
            stmt.bindLong(7, completeSize);
        }
 
        Long totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindLong(8, totalSize);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // status is an Integer widened to long for binding; for example, 3 binds as 3L, and
            // readEntity reads it back with getInt.
            stmt.bindLong(9, status);
        }
 
        String fileMD5 = entity.getFileMD5();
        if (fileMD5 != null) {
            stmt.bindString(10, fileMD5);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement; each
        // field's parameter index must stay the same in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindString(2, fileId);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(4, filePath);
        }
 
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(5, fileUrl);
        }
 
        Long operateTime = entity.getOperateTime();
        if (operateTime != null) {
            stmt.bindLong(6, operateTime);
        }
 
        Long completeSize = entity.getCompleteSize();
        if (completeSize != null) {
            stmt.bindLong(7, completeSize);
        }
 
        Long totalSize = entity.getTotalSize();
        if (totalSize != null) {
            stmt.bindLong(8, totalSize);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(9, status);
        }
 
        String fileMD5 = entity.getFileMD5();
        if (fileMD5 != null) {
            stmt.bindString(10, fileMD5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, which is _id. isNull is checked first so a NULL id comes
        // back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override    
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        // offset lets the row be read from inside a wider cursor; for example, with offset 5,
        // fileId comes from column 6. Each isNull check turns SQL NULL into a Java null for the
        // boxed fields.
        DownloadInfo entity = new DownloadInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fileName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filePath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fileUrl
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // operateTime
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // completeSize
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // totalSize
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // fileMD5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructing
        // version above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFileUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOperateTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCompleteSize(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTotalSize(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFileMD5(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // Storing the generated row id lets later updates and deletes of this entity find the same
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadInfo entity) {
        // A null entity yields null here, whereas hasKey calls getId directly and so needs a
        // non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadInfo entity) {
        // Becomes true once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
