/*
 * One row of the download table: the source URL, an optional local file path, a hash, a size in
 * bytes and a progress percentage. Room generates the id when it is null. The download counts as
 * complete, and the size is shown in readable form, through derived values built from these
 * fields. A row whose recorded file is gone from disk can delete itself through the shared
 * database.
 */
package ir.eldeza.iranaservice.repairman.utils.download_file

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.eldeza.iranaservice.repairman.utils.Converter
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.db.Database
import java.io.File

@Entity()
data class DownloadingFilesEntity(
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "file_path_on_disk")
    val filePathOnDisk: String? = null,
    @ColumnInfo(name = "created_at")
    val createdAt: String = Utils.getCurrentTimestamp(),
    @ColumnInfo(name = "hash_256")
    val hashMd5: String? = null,
    @ColumnInfo(name = "size")
    val size: Long? = null,
    @ColumnInfo(name = "download_progress")
    val downloadProgress: Int = 0,
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null
) {
    /**
     * True only at exactly 100. For example, 99 gives false, and so would any value above 100.
     */
    val downloadCompleted: Boolean
        get() = downloadProgress == 100

    val humanReadableSize: String? get() = size?.let { Converter.convertBytesToHumanReadable(it) }

    fun deleteIfFileNotExistsOnDisk(context: Context): Boolean {
        val file = if (filePathOnDisk != null) File(filePathOnDisk) else null
        val deleted = file != null && !file.exists()
        if (deleted) {
            Database(context).downloadingFilesDao.delete(this)
        }
        return deleted
    }
}
