/*
 * Persists and reads records of file uploads in the uploading_files table on top of a
 * RoomDatabase. Write paths (upsert, delete, deleteAll) each run inside their own transaction,
 * using statement adapters that are built once in the constructor and reused. Read paths build a
 * SELECT, bind arguments, and turn each cursor row back into an UploadingFilesEntity. The
 * otherParams map is stored as text: the shared MapTypeConverter turns it into a string on every
 * write or match and back into a map on every read. getAllLiveData hands back a LiveData that
 * reruns its query whenever the table changes.
 */
package ir.eldeza.iranaservice.repairman.utils.upload_file;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadingFilesDao_Impl implements UploadingFilesDao {
  // Database every statement, transaction and query in this class runs against; the adapters below
  // are bound to it in the constructor.
  private final RoomDatabase __db;

  // Reused for upsert; its bind fills the 11 placeholders of the insert query in the column order
  // listed there.
  private final EntityInsertionAdapter<UploadingFilesEntity> __insertionAdapterOfUploadingFilesEntity;

  // Reused for delete; it matches rows only by id, so the other fields of the passed entity are
  // ignored.
  private final EntityDeletionOrUpdateAdapter<UploadingFilesEntity> __deletionAdapterOfUploadingFilesEntity;

  // Pooled statement for deleteAll; it must be acquired and then released after each use so the
  // same compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Created here rather than passed in, which is why getRequiredConverters has nothing to list;
  // the same instance serves every bind and read of otherParams.
  private final MapTypeConverter __mapTypeConverter = new MapTypeConverter();

  // Only builds the three statement holders; no SQL runs until one of the DAO methods is called.
  public UploadingFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadingFilesEntity = new EntityInsertionAdapter<UploadingFilesEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that breaks a uniqueness
        // constraint before it inserts the new one, so saving an entity whose id is already stored
        // overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `uploading_files` (`uploadUrl`,`fileUriString`,`fileParameterName`,`otherParams`,`createdAt`,`hashMd5`,`size`,`uploadProgress`,`serverResponseContentTypeString`,`serverResponseContentString`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingFilesEntity value) {
        // Each nullable String is bound as SQL NULL rather than passed to bindString, which does
        // not accept null; index 1 matches uploadUrl, the first column in the insert list.
        if (value.getUploadUrl() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUploadUrl());
        }
        if (value.getFileUriString() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileUriString());
        }
        if (value.getFileParameterName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileParameterName());
        }
        // The map is turned into text first and its result is checked for null, since the
        // converter's output decides whether NULL or a string is stored in column 4.
        final String _tmp = __mapTypeConverter.fromMap(value.getOtherParams());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedAt());
        }
        if (value.getHashMd5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHashMd5());
        }
        // size and uploadProgress are primitive getters, so they are bound straight as integers
        // with no null branch; the int progress is widened to long.
        stmt.bindLong(7, value.getSize());
        stmt.bindLong(8, value.getUploadProgress());
        if (value.getServerResponseContentTypeString() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getServerResponseContentTypeString());
        }
        if (value.getServerResponseContentString() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getServerResponseContentString());
        }
        // id is the last placeholder (11), and it is a boxed Long that may be null, so the null
        // case binds SQL NULL instead of unboxing.
        if (value.getId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getId());
        }
      }
    };
    // Delete adapter with one placeholder; handle() binds the entity's id and executes the
    // statement.
    this.__deletionAdapterOfUploadingFilesEntity = new EntityDeletionOrUpdateAdapter<UploadingFilesEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `uploading_files` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingFilesEntity value) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entity
        // without an id removes no rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // No placeholders, so nothing is bound before executing; every row of the table is removed.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from uploading_files";
        return _query;
      }
    };
  }

  // Returns the value of insertAndReturnId, which is the SQLite row id of the inserted row, or -1
  // when the insert fails.
  @Override
  public long upsert(final UploadingFilesEntity entity) {
    // Fails fast if a suspending Room transaction is in progress, since a blocking call here could
    // wait on the connection that transaction holds.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUploadingFilesEntity.insertAndReturnId(entity);
      // Without marking success, endTransaction in the finally block would roll the insert back;
      // if insertAndReturnId throws, this line is skipped and the write is undone.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the id-based delete in its own transaction; a missing id is not an error, it just deletes
  // nothing.
  @Override
  public void delete(final UploadingFilesEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the entity through the deletion adapter and runs the DELETE; the count of
      // affected rows it yields is not returned.
      __deletionAdapterOfUploadingFilesEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts so that the finally block can always
    // give it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the DELETE with no WHERE clause, so an empty table is simply left empty.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the pooled statement is handed back whether the delete
      // committed or threw.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Loads every row at once on the calling thread; an empty table yields an empty list, never
  // null.
  @Override
  public List<UploadingFilesEntity> getAll() {
    final String _sql = "SELECT * from uploading_files";
    // Takes a query object from Room's pool with zero arguments; it must be released in the
    // finally block or the pool does not get it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as it comes, not a copied one, and null means the
    // query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop and reused for every row; a column
      // missing from the result makes this throw instead of reading the wrong column.
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfFileUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUriString");
      final int _cursorIndexOfFileParameterName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileParameterName");
      final int _cursorIndexOfOtherParams = CursorUtil.getColumnIndexOrThrow(_cursor, "otherParams");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfHashMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hashMd5");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfServerResponseContentTypeString = CursorUtil.getColumnIndexOrThrow(_cursor, "serverResponseContentTypeString");
      final int _cursorIndexOfServerResponseContentString = CursorUtil.getColumnIndexOrThrow(_cursor, "serverResponseContentString");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // getCount sizes the list to the row count up front, so adding rows never grows the backing
      // array.
      final List<UploadingFilesEntity> _result = new ArrayList<UploadingFilesEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadingFilesEntity _item;
        final String _tmpUploadUrl;
        // Nullable text columns are checked with isNull first so that SQL NULL comes back as Java
        // null rather than whatever getString would give.
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        final String _tmpFileUriString;
        if (_cursor.isNull(_cursorIndexOfFileUriString)) {
          _tmpFileUriString = null;
        } else {
          _tmpFileUriString = _cursor.getString(_cursorIndexOfFileUriString);
        }
        final String _tmpFileParameterName;
        if (_cursor.isNull(_cursorIndexOfFileParameterName)) {
          _tmpFileParameterName = null;
        } else {
          _tmpFileParameterName = _cursor.getString(_cursorIndexOfFileParameterName);
        }
        final Map<String, Object> _tmpOtherParams;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOtherParams)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOtherParams);
        }
        // The stored text is passed to the converter even when it is null, so what a NULL column
        // becomes is up to toMap.
        _tmpOtherParams = __mapTypeConverter.toMap(_tmp);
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
        final long _tmpSize;
        // size and uploadProgress are read without a null check, matching the primitive types they
        // are bound from on write.
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpUploadProgress;
        _tmpUploadProgress = _cursor.getInt(_cursorIndexOfUploadProgress);
        final String _tmpServerResponseContentTypeString;
        if (_cursor.isNull(_cursorIndexOfServerResponseContentTypeString)) {
          _tmpServerResponseContentTypeString = null;
        } else {
          _tmpServerResponseContentTypeString = _cursor.getString(_cursorIndexOfServerResponseContentTypeString);
        }
        final String _tmpServerResponseContentString;
        if (_cursor.isNull(_cursorIndexOfServerResponseContentString)) {
          _tmpServerResponseContentString = null;
        } else {
          _tmpServerResponseContentString = _cursor.getString(_cursorIndexOfServerResponseContentString);
        }
        // id is read into a boxed Long so that a NULL id stays null on the entity instead of
        // becoming 0.
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        // Arguments go in the same order as the column list used by the insert, with id last,
        // matching the entity constructor order used on every read path.
        _item = new UploadingFilesEntity(_tmpUploadUrl,_tmpFileUriString,_tmpFileParameterName,_tmpOtherParams,_tmpCreatedAt,_tmpHashMd5,_tmpSize,_tmpUploadProgress,_tmpServerResponseContentTypeString,_tmpServerResponseContentString,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor is closed before the pooled query is released, and both happen even when reading a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns at once without querying; the rows are loaded later, on observation, by the Callable
  // below and pushed as a fresh list on each run.
  @Override
  public LiveData<List<UploadingFilesEntity>> getAllLiveData() {
    final String _sql = "SELECT * from uploading_files";
    // This statement is shared by every run of the Callable, so it cannot be released when a
    // single query ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array says which table's changes trigger a rerun; any insert, replace or
    // delete on uploading_files makes observers get a new list, and false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"uploading_files"}, false, new Callable<List<UploadingFilesEntity>>() {
      @Override
      public List<UploadingFilesEntity> call() throws Exception {
        // Runs the same statement on each invalidation; the cursor is local to the run while the
        // statement lives on.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
          final int _cursorIndexOfFileUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUriString");
          final int _cursorIndexOfFileParameterName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileParameterName");
          final int _cursorIndexOfOtherParams = CursorUtil.getColumnIndexOrThrow(_cursor, "otherParams");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfHashMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hashMd5");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
          final int _cursorIndexOfServerResponseContentTypeString = CursorUtil.getColumnIndexOrThrow(_cursor, "serverResponseContentTypeString");
          final int _cursorIndexOfServerResponseContentString = CursorUtil.getColumnIndexOrThrow(_cursor, "serverResponseContentString");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Row mapping matches getAll exactly; a change to the entity's columns must be made in
          // every read path of this class.
          final List<UploadingFilesEntity> _result = new ArrayList<UploadingFilesEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UploadingFilesEntity _item;
            final String _tmpUploadUrl;
            if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
              _tmpUploadUrl = null;
            } else {
              _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
            }
            final String _tmpFileUriString;
            if (_cursor.isNull(_cursorIndexOfFileUriString)) {
              _tmpFileUriString = null;
            } else {
              _tmpFileUriString = _cursor.getString(_cursorIndexOfFileUriString);
            }
            final String _tmpFileParameterName;
            if (_cursor.isNull(_cursorIndexOfFileParameterName)) {
              _tmpFileParameterName = null;
            } else {
              _tmpFileParameterName = _cursor.getString(_cursorIndexOfFileParameterName);
            }
            final Map<String, Object> _tmpOtherParams;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOtherParams)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOtherParams);
            }
            _tmpOtherParams = __mapTypeConverter.toMap(_tmp);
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
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final int _tmpUploadProgress;
            _tmpUploadProgress = _cursor.getInt(_cursorIndexOfUploadProgress);
            final String _tmpServerResponseContentTypeString;
            if (_cursor.isNull(_cursorIndexOfServerResponseContentTypeString)) {
              _tmpServerResponseContentTypeString = null;
            } else {
              _tmpServerResponseContentTypeString = _cursor.getString(_cursorIndexOfServerResponseContentTypeString);
            }
            final String _tmpServerResponseContentString;
            if (_cursor.isNull(_cursorIndexOfServerResponseContentString)) {
              _tmpServerResponseContentString = null;
            } else {
              _tmpServerResponseContentString = _cursor.getString(_cursorIndexOfServerResponseContentString);
            }
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _item = new UploadingFilesEntity(_tmpUploadUrl,_tmpFileUriString,_tmpFileParameterName,_tmpOtherParams,_tmpCreatedAt,_tmpHashMd5,_tmpSize,_tmpUploadProgress,_tmpServerResponseContentTypeString,_tmpServerResponseContentString,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement is needed again for the next
          // rerun.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the Callable is collected by the garbage
      // collector, which follows from its being reused across reruns.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one upload by all six identifying values; returns null when no row matches.
  @Override
  public UploadingFilesEntity getByInfo(final String uploadUrl, final String fileUriString,
      final String fileParameterName, final Map<String, ?> otherParams, final String fileHashMd5,
      final long fileSize) {
    // Every condition uses `=`, and a comparison with NULL is never true in SQL, so passing null
    // for any of the four string arguments or getting null from the converter means no row can
    // match and null is returned.
    final String _sql = "SELECT * from uploading_files WHERE\n         uploadUrl = ? AND\n         fileUriString = ? AND\n         fileParameterName = ? AND\n         otherParams = ? AND\n         hashMd5 = ? AND\n         size = ?";
    // The 6 is the number of placeholders bound below, one per argument in query order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (uploadUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uploadUrl);
    }
    _argIndex = 2;
    if (fileUriString == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileUriString);
    }
    _argIndex = 3;
    if (fileParameterName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileParameterName);
    }
    _argIndex = 4;
    // otherParams is compared as text, so a stored row matches only when fromMap yields exactly
    // the same string for this map as it did when the row was written, character for character.
    final String _tmp = __mapTypeConverter.fromMap(otherParams);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 5;
    if (fileHashMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileHashMd5);
    }
    _argIndex = 6;
    // Example: a fileSize of 2048 binds placeholder 6 to 2048, and only rows whose size column
    // equals 2048 pass.
    _statement.bindLong(_argIndex, fileSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfFileUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUriString");
      final int _cursorIndexOfFileParameterName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileParameterName");
      final int _cursorIndexOfOtherParams = CursorUtil.getColumnIndexOrThrow(_cursor, "otherParams");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfHashMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hashMd5");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfServerResponseContentTypeString = CursorUtil.getColumnIndexOrThrow(_cursor, "serverResponseContentTypeString");
      final int _cursorIndexOfServerResponseContentString = CursorUtil.getColumnIndexOrThrow(_cursor, "serverResponseContentString");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final UploadingFilesEntity _result;
      // Only the first matching row is read; the query has no ORDER BY, so when several rows
      // match, which one comes back is not fixed.
      if(_cursor.moveToFirst()) {
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        final String _tmpFileUriString;
        if (_cursor.isNull(_cursorIndexOfFileUriString)) {
          _tmpFileUriString = null;
        } else {
          _tmpFileUriString = _cursor.getString(_cursorIndexOfFileUriString);
        }
        final String _tmpFileParameterName;
        if (_cursor.isNull(_cursorIndexOfFileParameterName)) {
          _tmpFileParameterName = null;
        } else {
          _tmpFileParameterName = _cursor.getString(_cursorIndexOfFileParameterName);
        }
        final Map<String, Object> _tmpOtherParams;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfOtherParams)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfOtherParams);
        }
        _tmpOtherParams = __mapTypeConverter.toMap(_tmp_1);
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
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpUploadProgress;
        _tmpUploadProgress = _cursor.getInt(_cursorIndexOfUploadProgress);
        final String _tmpServerResponseContentTypeString;
        if (_cursor.isNull(_cursorIndexOfServerResponseContentTypeString)) {
          _tmpServerResponseContentTypeString = null;
        } else {
          _tmpServerResponseContentTypeString = _cursor.getString(_cursorIndexOfServerResponseContentTypeString);
        }
        final String _tmpServerResponseContentString;
        if (_cursor.isNull(_cursorIndexOfServerResponseContentString)) {
          _tmpServerResponseContentString = null;
        } else {
          _tmpServerResponseContentString = _cursor.getString(_cursorIndexOfServerResponseContentString);
        }
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result = new UploadingFilesEntity(_tmpUploadUrl,_tmpFileUriString,_tmpFileParameterName,_tmpOtherParams,_tmpCreatedAt,_tmpHashMd5,_tmpSize,_tmpUploadProgress,_tmpServerResponseContentTypeString,_tmpServerResponseContentString,_tmpId);
      } else {
        // No row found yields null rather than an exception; callers have to check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up an upload by content hash and size alone, ignoring URL, URI, parameter name and
  // otherParams.
  @Override
  public UploadingFilesEntity getByHashAndSize(final String fileHashMd5, final long fileSize) {
    // Example: getByHashAndSize("abc", 2048) binds placeholder 1 to "abc" and placeholder 2 to
    // 2048, matching any row with that hash and size whatever its URL.
    final String _sql = "SELECT * from uploading_files WHERE\n         hashMd5 = ? AND\n         size = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null hash binds NULL, and `hashMd5 = NULL` never holds, so the method then returns null
    // even for rows whose stored hash is also NULL.
    if (fileHashMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileHashMd5);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, fileSize);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfFileUriString = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUriString");
      final int _cursorIndexOfFileParameterName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileParameterName");
      final int _cursorIndexOfOtherParams = CursorUtil.getColumnIndexOrThrow(_cursor, "otherParams");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfHashMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "hashMd5");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUploadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadProgress");
      final int _cursorIndexOfServerResponseContentTypeString = CursorUtil.getColumnIndexOrThrow(_cursor, "serverResponseContentTypeString");
      final int _cursorIndexOfServerResponseContentString = CursorUtil.getColumnIndexOrThrow(_cursor, "serverResponseContentString");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final UploadingFilesEntity _result;
      // As in getByInfo, only the first row is mapped and the rest are ignored; which row comes
      // first when several match is not fixed.
      if(_cursor.moveToFirst()) {
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        final String _tmpFileUriString;
        if (_cursor.isNull(_cursorIndexOfFileUriString)) {
          _tmpFileUriString = null;
        } else {
          _tmpFileUriString = _cursor.getString(_cursorIndexOfFileUriString);
        }
        final String _tmpFileParameterName;
        if (_cursor.isNull(_cursorIndexOfFileParameterName)) {
          _tmpFileParameterName = null;
        } else {
          _tmpFileParameterName = _cursor.getString(_cursorIndexOfFileParameterName);
        }
        final Map<String, Object> _tmpOtherParams;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfOtherParams)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfOtherParams);
        }
        _tmpOtherParams = __mapTypeConverter.toMap(_tmp);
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
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final int _tmpUploadProgress;
        _tmpUploadProgress = _cursor.getInt(_cursorIndexOfUploadProgress);
        final String _tmpServerResponseContentTypeString;
        if (_cursor.isNull(_cursorIndexOfServerResponseContentTypeString)) {
          _tmpServerResponseContentTypeString = null;
        } else {
          _tmpServerResponseContentTypeString = _cursor.getString(_cursorIndexOfServerResponseContentTypeString);
        }
        final String _tmpServerResponseContentString;
        if (_cursor.isNull(_cursorIndexOfServerResponseContentString)) {
          _tmpServerResponseContentString = null;
        } else {
          _tmpServerResponseContentString = _cursor.getString(_cursorIndexOfServerResponseContentString);
        }
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _result = new UploadingFilesEntity(_tmpUploadUrl,_tmpFileUriString,_tmpFileParameterName,_tmpOtherParams,_tmpCreatedAt,_tmpHashMd5,_tmpSize,_tmpUploadProgress,_tmpServerResponseContentTypeString,_tmpServerResponseContentString,_tmpId);
      } else {
        _result = null;
      }
      // Either the mapped entity or null when the cursor was empty; the cursor and statement are
      // freed in finally on both paths.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists converters that must be supplied from outside; it is empty because MapTypeConverter is
  // created directly in a field of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
