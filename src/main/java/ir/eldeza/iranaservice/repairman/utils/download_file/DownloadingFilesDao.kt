/*
 * Room generates this data access for the download table: insert-or-update, lookups by URL or by
 * disk path that return one row or null, and deletion of a single row or of all rows.
 */
package ir.eldeza.iranaservice.repairman.utils.download_file

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert

@Dao
interface DownloadingFilesDao {

    @Upsert
    fun upsert(downloadingFiles: DownloadingFilesEntity): Long

    @Query("SELECT * from downloadingfilesentity")
    fun getAll(): List<DownloadingFilesEntity>

    /**
     * LIMIT 1 means that if several rows share a URL, only one of them comes back. No match gives
     * null.
     */
    @Query("SELECT * from downloadingfilesentity WHERE url = :url LIMIT 1")
    fun getByUrl(url: String): DownloadingFilesEntity?

    @Query("SELECT * from downloadingfilesentity WHERE file_path_on_disk = :filePathOnDisk LIMIT 1")
    fun getByFilePathOnDisk(filePathOnDisk: String): DownloadingFilesEntity?

    @Delete
    fun delete(downloadingFiles: DownloadingFilesEntity)

    @Query("DELETE FROM downloadingfilesentity")
    fun deleteAll()
}
