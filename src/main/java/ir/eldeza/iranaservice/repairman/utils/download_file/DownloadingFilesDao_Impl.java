/*
 * Maps DownloadingFilesEntity objects to and from rows of their table. Writes bind entity fields
 * to statement placeholders in column order and run through adapters or a shared statement built
 * once in the constructor; reads run a query, look up each column's index by name, then rebuild
 * entities field by field, turning SQL NULL into null. Every method blocks the calling thread and
 * first asserts that it is not inside a suspending Room transaction. Pooled statements and cursors
 * are handed back when each call ends.
 */
package ir.eldeza.iranaservice.repairman.utils.download_file;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for the DownloadingFilesEntity table. As in the upload DAO, every write
 * runs in its own transaction and every statement is released in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadingFilesDao_Impl implements DownloadingFilesDao {
  // The owning database, used for transactions, queries and the statement caches.
  private final RoomDatabase __db;

  // Built once and reused for every delete call.
  private final EntityDeletionOrUpdateAdapter<DownloadingFilesEntity> __deletionAdapterOfDownloadingFilesEntity;

  // One compiled statement shared across calls; each use acquires it and releases it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityUpsertionAdapter<DownloadingFilesEntity> __upsertionAdapterOfDownloadingFilesEntity;

  // All SQL used for writes is fixed here; the three read methods build their queries on each
  // call.
  public DownloadingFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Delete matches on id alone, so a row never stored (null id) deletes nothing.
    this.__deletionAdapterOfDownloadingFilesEntity = new EntityDeletionOrUpdateAdapter<DownloadingFilesEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes match on id alone, so any other field values of the passed entity do not matter.
        return "DELETE FROM `DownloadingFilesEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadingFilesEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so this lowercase name reaches the
        // DownloadingFilesEntity table.
        final String _query = "DELETE FROM downloadingfilesentity";
        return _query;
      }
    };
    // Upsert first tries a plain INSERT. When that breaks the primary key, because a row with the
    // entity's id exists, the UPDATE below rewrites that row instead.
    this.__upsertionAdapterOfDownloadingFilesEntity = new EntityUpsertionAdapter<DownloadingFilesEntity>(new EntityInsertionAdapter<DownloadingFilesEntity>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders follow this column order, and bind below uses indexes 1 to 7 in
        // the same order.
        return "INSERT INTO `DownloadingFilesEntity` (`url`,`file_path_on_disk`,`created_at`,`hash_256`,`size`,`download_progress`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadingFilesEntity value) {
        // url and created_at are NOT NULL columns, so a null bound here makes SQLite reject the
        // row.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getFilePathOnDisk() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePathOnDisk());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        // The hash_256 column is filled from getHashMd5().
        if (value.getHashMd5() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHashMd5());
        }
        // size is a nullable column, so a missing size is stored as NULL.
        if (value.getSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSize());
        }
        // download_progress is a primitive and is always bound, never NULL.
        stmt.bindLong(6, value.getDownloadProgress());
        // A null id is bound as NULL, so the database assigns the key.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    }, new EntityDeletionOrUpdateAdapter<DownloadingFilesEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites id to its own value; only the eight placeholders differ from the
        // insert.
        return "UPDATE `DownloadingFilesEntity` SET `url` = ?,`file_path_on_disk` = ?,`created_at` = ?,`hash_256` = ?,`size` = ?,`download_progress` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadingFilesEntity value) {
        // Indexes 1 to 7 follow the same order as the insert statement above.
        if (value.getUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUrl());
        }
        if (value.getFilePathOnDisk() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilePathOnDisk());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getHashMd5() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHashMd5());
        }
        if (value.getSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSize());
        }
        stmt.bindLong(6, value.getDownloadProgress());
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
        // The WHERE placeholder comes last and takes the id again.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
      }
    });
  }

  @Override
  public void delete(final DownloadingFilesEntity downloadingFiles) {
    // Throws when called from a coroutine holding a suspending Room transaction, since this
    // blocking call would run outside it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is ignored here.
      __deletionAdapterOfDownloadingFilesEntity.handle(downloadingFiles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released only after it ends, so the statement goes back
    // to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; the returned count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the new row id after an insert, and -1 when an existing row was updated instead.
  @Override
  public long upsert(final DownloadingFilesEntity downloadingFiles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert and any update it falls back to share this transaction.
      final long _result = __upsertionAdapterOfDownloadingFilesEntity.upsertAndReturnId(downloadingFiles);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DownloadingFilesEntity> getAll() {
    // No ORDER BY, so the list follows whatever order SQLite returns.
    final String _sql = "SELECT * from downloadingfilesentity";
    // RoomSQLiteQuery comes from a pool sized by argument count; this query takes none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are found by name, so the column order of SELECT * does not matter; a missing
      // column throws.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePathOnDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path_on_disk");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHashMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_256");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized to the row count; an empty table gives an empty list, never null.
      final List<DownloadingFilesEntity> _result = new ArrayList<DownloadingFilesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadingFilesEntity _item;
        final String _tmpUrl;
        // Every nullable entity field is null-checked, including ones whose columns are NOT NULL.
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpFilePathOnDisk;
        if (_cursor.isNull(_cursorIndexOfFilePathOnDisk)) {
          _tmpFilePathOnDisk = null;
        } else {
          _tmpFilePathOnDisk = _cursor.getString(_cursorIndexOfFilePathOnDisk);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpHashMd5;
        if (_cursor.isNull(_cursorIndexOfHashMd5)) {
          _tmpHashMd5 = null;
        } else {
          _tmpHashMd5 = _cursor.getString(_cursorIndexOfHashMd5);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final int _tmpDownloadProgress;
        // download_progress is NOT NULL, so getInt is read without a null check.
        _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // Constructor order is url, path, created_at, hash, size, progress, id.
        _item = new DownloadingFilesEntity(_tmpUrl,_tmpFilePathOnDisk,_tmpCreatedAt,_tmpHashMd5,_tmpSize,_tmpDownloadProgress,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool whether or not mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with this url, or null when there is none.
  @Override
  public DownloadingFilesEntity getByUrl(final String url) {
    // With several rows for one url and no ORDER BY, which row comes first is not fixed.
    final String _sql = "SELECT * from downloadingfilesentity WHERE url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, url = NULL is never true, so a null url finds nothing and the method returns null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePathOnDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path_on_disk");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHashMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_256");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final DownloadingFilesEntity _result;
      // An empty result leaves moveToFirst false, which yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpFilePathOnDisk;
        if (_cursor.isNull(_cursorIndexOfFilePathOnDisk)) {
          _tmpFilePathOnDisk = null;
        } else {
          _tmpFilePathOnDisk = _cursor.getString(_cursorIndexOfFilePathOnDisk);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpHashMd5;
        if (_cursor.isNull(_cursorIndexOfHashMd5)) {
          _tmpHashMd5 = null;
        } else {
          _tmpHashMd5 = _cursor.getString(_cursorIndexOfHashMd5);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final int _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // Same field mapping as getAll, applied to the single row.
        _result = new DownloadingFilesEntity(_tmpUrl,_tmpFilePathOnDisk,_tmpCreatedAt,_tmpHashMd5,_tmpSize,_tmpDownloadProgress,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row with this path, or null when there is none.
  @Override
  public DownloadingFilesEntity getByFilePathOnDisk(final String filePathOnDisk) {
    // A null path binds NULL, which matches no row, even rows whose file_path_on_disk is NULL.
    final String _sql = "SELECT * from downloadingfilesentity WHERE file_path_on_disk = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (filePathOnDisk == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePathOnDisk);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfFilePathOnDisk = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path_on_disk");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfHashMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_256");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "download_progress");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final DownloadingFilesEntity _result;
      // Only the first matching row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpFilePathOnDisk;
        if (_cursor.isNull(_cursorIndexOfFilePathOnDisk)) {
          _tmpFilePathOnDisk = null;
        } else {
          _tmpFilePathOnDisk = _cursor.getString(_cursorIndexOfFilePathOnDisk);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final String _tmpHashMd5;
        if (_cursor.isNull(_cursorIndexOfHashMd5)) {
          _tmpHashMd5 = null;
        } else {
          _tmpHashMd5 = _cursor.getString(_cursorIndexOfHashMd5);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final int _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // Built the same way as in getByUrl.
        _result = new DownloadingFilesEntity(_tmpUrl,_tmpFilePathOnDisk,_tmpCreatedAt,_tmpHashMd5,_tmpSize,_tmpDownloadProgress,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed; every column maps to String, Long or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
