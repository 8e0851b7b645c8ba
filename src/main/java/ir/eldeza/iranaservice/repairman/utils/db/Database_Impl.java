/*
 * Opens, checks and serves the database that holds upload and download records. createOpenHelper
 * plugs a RoomOpenHelper delegate into the configured SQLite helper factory: on a new file the
 * delegate creates both tables and records the schema's identity hash, on each open it keeps the
 * database and starts invalidation tracking, and when Room asks it compares each table's actual
 * shape with the expected one. Registered RoomDatabase callbacks hear about creation, destructive
 * drops and opens. Each of the two DAOs is built on first use and kept for the life of this
 * object, and both run their transactions through it.
 */
package ir.eldeza.iranaservice.repairman.utils.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadingFilesDao;
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadingFilesDao_Impl;
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadingFilesDao;
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadingFilesDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for Database. The uploads live in the uploading_files table, the
 * name the upload DAO's SQL uses, and the downloads in DownloadingFilesEntity, the default name
 * taken from the entity class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // volatile makes a DAO fully built by one thread visible to others that read the field without
  // taking the lock.
  private volatile UploadingFilesDao _uploadingFilesDao;

  private volatile DownloadingFilesDao _downloadingFilesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version passed to the delegate is the one declared on Database. A stored version that
    // differs with no migration given makes Room fail on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1000) {
      // IF NOT EXISTS keeps a rerun from failing; the columns and their NOT NULL flags here must
      // match the expectations in onValidateSchema exactly.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // With AUTOINCREMENT, SQLite does not hand out an id again after its row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `uploading_files` (`uploadUrl` TEXT NOT NULL, `fileUriString` TEXT NOT NULL, `fileParameterName` TEXT NOT NULL, `otherParams` TEXT, `createdAt` TEXT NOT NULL, `hashMd5` TEXT NOT NULL, `size` INTEGER NOT NULL, `uploadProgress` INTEGER NOT NULL, `serverResponseContentTypeString` TEXT, `serverResponseContentString` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadingFilesEntity` (`url` TEXT NOT NULL, `file_path_on_disk` TEXT, `created_at` TEXT NOT NULL, `hash_256` TEXT, `size` INTEGER, `download_progress` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // Room reads this hash back on every open and refuses a database whose stored hash differs
        // from the one passed with this delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ff01ff6f44647b95eddb4aef88dc18fa')");
      }

      // Runs when Room falls back to a destructive migration; the callbacks are told only after
      // both tables are gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `uploading_files`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadingFilesEntity`");
        // Read once into a local; mCallbacks is null when no callback was registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Only notifies callbacks; by this point the tables already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and tracking set up before user callbacks run, so an onOpen
        // callback can already query through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes the triggers Room keeps for full-text tables before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table on disk with the entity it backs. Column name, type, NOT NULL and
      // primary key position must all match, or the open fails with the expected and found shapes.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 11 matches the eleven columns of the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUploadingFiles = new HashMap<String, TableInfo.Column>(11);
        // Arguments are name, SQL type, NOT NULL flag, primary key position (0 for none) and
        // default value.
        _columnsUploadingFiles.put("uploadUrl", new TableInfo.Column("uploadUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFiles.put("fileUriString", new TableInfo.Column("fileUriString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFiles.put("fileParameterName", new TableInfo.Column("fileParameterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFiles.put("otherParams", new TableInfo.Column("otherParams", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFiles.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFiles.put("hashMd5", new TableInfo.Column("hashMd5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFiles.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFiles.put("uploadProgress", new TableInfo.Column("uploadProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFiles.put("serverResponseContentTypeString", new TableInfo.Column("serverResponseContentTypeString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadingFiles.put("serverResponseContentString", new TableInfo.Column("serverResponseContentString", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is nullable in the table because INTEGER PRIMARY KEY carries no NOT NULL; position 1
        // makes it the only key column.
        _columnsUploadingFiles.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadingFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadingFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadingFiles = new TableInfo("uploading_files", _columnsUploadingFiles, _foreignKeysUploadingFiles, _indicesUploadingFiles);
        // TableInfo.read builds the same description from the live table, so equals compares the
        // actual schema with the expected one.
        final TableInfo _existingUploadingFiles = TableInfo.read(_db, "uploading_files");
        if (!_infoUploadingFiles.equals(_existingUploadingFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "uploading_files(ir.eldeza.iranaservice.repairman.utils.upload_file.UploadingFilesEntity).\n"
                  + " Expected:\n" + _infoUploadingFiles + "\n"
                  + " Found:\n" + _existingUploadingFiles);
        }
        // Capacity 7 matches the seven columns of the downloads table.
        final HashMap<String, TableInfo.Column> _columnsDownloadingFilesEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsDownloadingFilesEntity.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingFilesEntity.put("file_path_on_disk", new TableInfo.Column("file_path_on_disk", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingFilesEntity.put("created_at", new TableInfo.Column("created_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingFilesEntity.put("hash_256", new TableInfo.Column("hash_256", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike the uploads table, size here may be NULL.
        _columnsDownloadingFilesEntity.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingFilesEntity.put("download_progress", new TableInfo.Column("download_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadingFilesEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadingFilesEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadingFilesEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadingFilesEntity = new TableInfo("DownloadingFilesEntity", _columnsDownloadingFilesEntity, _foreignKeysDownloadingFilesEntity, _indicesDownloadingFilesEntity);
        final TableInfo _existingDownloadingFilesEntity = TableInfo.read(_db, "DownloadingFilesEntity");
        if (!_infoDownloadingFilesEntity.equals(_existingDownloadingFilesEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadingFilesEntity(ir.eldeza.iranaservice.repairman.utils.download_file.DownloadingFilesEntity).\n"
                  + " Expected:\n" + _infoDownloadingFilesEntity + "\n"
                  + " Found:\n" + _existingDownloadingFilesEntity);
        }
        // Both tables match, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ff01ff6f44647b95eddb4aef88dc18fa", "8cfec107d5b839fa552ac4c98cd7ef59");
    // Passes the configured name and the callback above; the helper factory from the configuration
    // decides which SQLite helper is built.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The tracker watches both tables, so LiveData queries on either re-run after writes to it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables and no views exist, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "uploading_files","DownloadingFilesEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end empty or neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `uploading_files`");
      _db.execSQL("DELETE FROM `DownloadingFilesEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete: the checkpoint copies the write-ahead log
      // into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks against this map that every converter a DAO needs was supplied to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UploadingFilesDao.class, UploadingFilesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadingFilesDao.class, DownloadingFilesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared, so the set stays empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so changing the version needs a hand-written migration or
    // destructive fallback.
    return new ArrayList<Migration>();
  }

  // Each DAO is created once, on first use, with double-checked locking on this database.
  @Override
  public UploadingFilesDao getUploadingFilesDao() {
    // Fast path without the lock once the DAO exists; the second check inside the lock keeps two
    // threads from each building one.
    if (_uploadingFilesDao != null) {
      return _uploadingFilesDao;
    } else {
      synchronized(this) {
        if(_uploadingFilesDao == null) {
          _uploadingFilesDao = new UploadingFilesDao_Impl(this);
        }
        return _uploadingFilesDao;
      }
    }
  }

  @Override
  public DownloadingFilesDao getDownloadingFilesDao() {
    // Same lazy pattern as the uploads DAO, with its own field but the same lock.
    if (_downloadingFilesDao != null) {
      return _downloadingFilesDao;
    } else {
      synchronized(this) {
        if(_downloadingFilesDao == null) {
          _downloadingFilesDao = new DownloadingFilesDao_Impl(this);
        }
        return _downloadingFilesDao;
      }
    }
  }
}
