/*
 * Room data access for the uploadingFiles table: rows are upserted, found by the full upload
 * description or by content hash and size, listed as LiveData or a plain list, and deleted singly
 * or all. The otherParams map is stored and compared as Gson JSON text through MapTypeConverter.
 */
package ir.eldeza.iranaservice.repairman.utils.upload_file

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters

@Dao
@TypeConverters(MapTypeConverter::class)
interface UploadingFilesDao {
    /**
     * REPLACE overwrites a row with the same id; a null id inserts a new row, and the returned
     * Long is its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsert(entity: UploadingFilesEntity): Long

    @Query(
        "SELECT * FROM `uploadingFiles` Where uploadUrl = :uploadUrl and fileUriString = :fileUriString and fileParameterName = :fileParameterName " +
                "and otherParams = :otherParams and hashMd5 = :fileHashMd5 and size = :fileSize"
    )
    /**
     * otherParams matches only when its JSON text is identical, key order included.
     */
    fun getByInfo(uploadUrl:String,fileUriString:String, fileParameterName:String, otherParams: Map<String, Any>?, fileHashMd5:String, fileSize:Long): UploadingFilesEntity?

    @Query("SELECT * FROM `uploadingFiles` Where hashMd5 = :fileHashMd5 and size = :fileSize")
    fun getByHashAndSize(fileHashMd5:String,fileSize:Long): UploadingFilesEntity?

    @Query("SELECT * FROM `uploadingFiles`")
    fun getAllLiveData(): LiveData<List<UploadingFilesEntity>>

    @Query("SELECT * FROM `uploadingFiles`")
    fun getAll(): List<UploadingFilesEntity>

    @Delete
    fun delete(entity: UploadingFilesEntity)

    @Query("DELETE FROM `uploadingFiles`")
    fun deleteAll()
}
