/*
 * Keeps one Room database over the uploading-file and downloading-file tables and hands it out as
 * a process-wide singleton. Callers write Database(context), which runs invoke. The first call
 * builds the database from the application context, and every later call returns the cached
 * instance. Main-thread queries are allowed, so DAO calls made from the UI thread are not
 * rejected.
 */
package ir.eldeza.iranaservice.repairman.utils.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import ir.eldeza.iranaservice.repairman.utils.Constants
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadingFilesDao
import ir.eldeza.iranaservice.repairman.utils.download_file.DownloadingFilesEntity
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadingFilesDao
import ir.eldeza.iranaservice.repairman.utils.upload_file.UploadingFilesEntity

@androidx.room.Database(
    entities = [
        UploadingFilesEntity::class,
        DownloadingFilesEntity::class,
    ],
    version = 1000
)
abstract class Database : RoomDatabase() {
    abstract val uploadingFilesDao: UploadingFilesDao
    abstract val downloadingFilesDao: DownloadingFilesDao

    companion object {
        @Volatile
        private var instance: Database? = null
        private val LOCK = Any()
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: createDatabase(context).also { instance = it }
        }

        private fun createDatabase(context: Context): Database {
            return Room.databaseBuilder(
                context.applicationContext,
                Database::class.java,
                Constants.APP_DB_NAME
            )
                .allowMainThreadQueries()
                .build()
        }
    }
}
