package ir.eldeza.iranaservice.repairman.main.chat

import android.content.Context
import android.net.Uri

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.utils.Converter
import ir.eldeza.iranaservice.repairman.utils.DateConverter
import ir.eldeza.iranaservice.repairman.utils.FileManager
import ir.eldeza.iranaservice.repairman.utils.Utils
import ir.eldeza.iranaservice.repairman.utils.retrofit.RequestUrls

import okhttp3.MediaType

import kotlin.random.Random
import kotlin.random.nextUInt

open class ChatMessageModel(
    val id: Int,
    val text: String?,
    file: String?,
    @SerializedName("size") val fileSize: Long?,
    @SerializedName("hash") val fileHashMd5: String?,
    @SerializedName("sender_id") val senderUserId: Int,
    @SerializedName("created_at") val createdAt: String,
) {
    @SerializedName("file")
    var fileUriString: String? = file
        get() {
            return if (field?.startsWith("file://") == true) {
                field
            } else if (field != null) {
                "${RequestUrls.BASE_URL_FOR_GET_CHAT_FILES}$field"
            } else {
                null
            }
        }




    enum class Statuses(val text: String) {
        SENDING("📤"),
        SENT(""),
        FAILED("⚠"),
    }


    val createdAtInJalali: String get() {
        return DateConverter.convertGregorianToPersian(createdAt, persianDatePattern = "j F")
    }


    /**
     * Parses the resolved string on every access; null when the message has no file.
     */
    val fileUri: Uri? get() {
        fileUriString?.also {
            return Uri.parse(it)
        }
        return null
    }

    fun isMe(currentUserId: Int): Boolean = senderUserId == currentUserId

    val haveFile: Boolean
        get() = fileUriString != null


    val isLocalFile: Boolean get() = fileUriString?.startsWith("file://") ?: false


    fun getFileName(): String? {
        return fileUriString?.removePrefix("/")?.substringAfterLast("/")
    }

    val fileExtension: String? get() {
        // Without a dot, substringAfterLast returns the whole URI string rather than null.
        return fileUriString?.substringAfterLast(".")
    }

    val fileNameWithoutExtension: String? get() {
        // Drops only the last extension, so "archive.tar.gz" gives "archive.tar".
        return getFileName()?.substringBeforeLast(".")
    }

    fun getFileSizeHumanReadable(): String? {
        return fileSize?.let {
            Converter.convertBytesToHumanReadable(it)
        }
    }

    val humanReadableSizeAndExtension: String get() {
        // Trimming removes the leading space when the size is unknown, so a jpg file gives
        // "(jpg)", and a message with neither size nor file gives an empty string.
        return ("${getFileSizeHumanReadable() ?: ""}" + (fileExtension?.let { " ($it)" }
            ?: "")).trim()
    }

    fun getFileMimeTypeString(context: Context): String? {
        return fileUri?.let { uri ->
            FileManager.getUriMimeType(context, uri)?.let { type ->
                FileManager.getMimeTypeFriendlyString(context, type)
            }
        }
    }


    fun haveAudio(context: Context): Boolean {
        // False when there is no file or the MIME type is unknown or unparsable; true only for a
        // top-level audio type such as audio/mpeg.
        fileUri?.also { uri ->
            FileManager.getUriMimeType(context, uri)?.also { mimeString ->
                return MediaType.parse(mimeString)?.type() == "audio"
            }
        }

        return false
    }


    fun getDisplayText(context: Context): String? {
        // File messages show their MIME description instead of any text, and that description can
        // be null.
        return if (haveFile) getFileMimeTypeString(context) else text
    }


    fun convertToViewHolderModel(currentUserId: Int): ChatRecyclerViewItemModel {
        return if (senderUserId == currentUserId) {
            ChatRecyclerViewItemModel.IndividualMe(
                id,
                this,
            )
        } else {
            ChatRecyclerViewItemModel.IndividualOtherPeople(
                id,
                this,
            )
        }
    }

    /**
     * Ignores size, hash and createdAt, so two messages that differ only in those count as the
     * same.
     */
    fun isTheSame(other: ChatMessageModel): Boolean {
        return id == other.id
                && text == other.text
                && fileUriString == other.fileUriString
                && this.senderUserId == other.senderUserId
    }


    companion object {
        const val MESSAGE_NO_ID = -1


        fun getDumpData(context: Context, count: Int): ArrayList<ChatMessageModel> {
            val result = ArrayList<ChatMessageModel>()

            val sampleText = context.getString(R.string.sample_text_short_en)

            for (i in 0 until count) {
                // toInt keeps the bits of the unsigned value, so ids can be negative, and
                // randomNumber + 1 wraps to Int.MIN_VALUE when randomNumber is Int.MAX_VALUE.
                Random.nextUInt().toInt().also { randomNumber ->
                    result += ChatMessageModel(
                        id = randomNumber,
                        senderUserId = randomNumber + 1,
                        text = "$sampleText $randomNumber",
                        file = null,
                        fileSize = null,
                        fileHashMd5 = null,
                        createdAt = Utils.getCurrentTimestamp(),
                    )
                }
            }

            return result
        }


        fun createWithoutId(
            text: String,
            fileUri: String?,
            senderUserId: Int,
            createdAt: String,
        ): ChatMessageModel = ChatMessageModel(
            id = MESSAGE_NO_ID,
            senderUserId = senderUserId,
            text = text,
            file = fileUri,
            fileSize = null,
            fileHashMd5 = null,
            createdAt = createdAt,
        )


    }
}
