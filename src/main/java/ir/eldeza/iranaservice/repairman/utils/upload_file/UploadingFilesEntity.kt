/*
 * Holds one persisted file upload: its target, local file, extra form fields, hash, size, progress
 * and the server's reply. Progress of 100 marks it finished, a row can drop itself when its file
 * is gone, and it converts to a chat list item whose sending status follows that progress.
 */
package ir.eldeza.iranaservice.repairman.utils.upload_file

import android.content.Context
import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import ir.eldeza.iranaservice.repairman.main.chat.ChatMessageModel
import ir.eldeza.iranaservice.repairman.main.chat.ChatRecyclerViewItemModel
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.db.Database
import java.io.File

@Entity(
    tableName = "uploadingFiles"
)
@TypeConverters(MapTypeConverter::class)
data class UploadingFilesEntity(
    val uploadUrl:String,
    val fileUriString:String,
    val fileParameterName:String,
    val otherParams: Map<String,Any>?,
    val createdAt:String = Utils.getCurrentTimestamp(),
    val hashMd5:String,
    val size:Long,
    val uploadProgress:Int = 0,
    val serverResponseContentTypeString: String? = null,
    val serverResponseContentString: String? = null,
    @PrimaryKey(autoGenerate = true) val id: Long? = null
) {
    /**
     * Only exactly 100 counts as complete; any other value reads as still sending.
     */
    val uploadCompleted get() = uploadProgress == 100

    fun getFile(): File {
        // The path part of the parsed URI is taken as a local file path; a string with no path
        // part makes the !! throw.
        return File(Uri.parse(fileUriString).path!!)
    }

    fun deleteIfFileNotExistsOnDisk(context:Context):Boolean{
        if(!this.getFile().exists()){
            // Room's @Delete matches on the primary key, so only an entity read back with its id
            // removes a row.
            Database.invoke(context).uploadingFilesDao.delete(this)
            return true
        }
        return false
    }

    fun toChatMessageModel(senderUserId:Int): ChatMessageModel {
        return ChatMessageModel(
            id = -1,
            text = "",
            file = fileUriString,
            fileSize = size,
            fileHashMd5 = hashMd5,
            senderUserId = senderUserId,
            createdAt = createdAt
        )
    }

    fun convertToViewHolderModel(senderUserId:Int): ChatRecyclerViewItemModel{
        val model = this.toChatMessageModel(senderUserId)
        val viewHolderModel = model.convertToViewHolderModel(senderUserId)
        // Replaces whatever status the model conversion set with one derived from upload progress.
        viewHolderModel.sendingStatus = if(uploadCompleted) ChatMessageModel.Statuses.SENT else ChatMessageModel.Statuses.SENDING
        return viewHolderModel
    }

}
