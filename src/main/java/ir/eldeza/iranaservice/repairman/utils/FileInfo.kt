/*
 * Describes a picked file by name, size, optional MIME type and Uri, and derives an extension and
 * an OkHttp MediaType from that MIME type. Content is read through the Context's ContentResolver,
 * whole as bytes or as a stream.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.io.InputStream
import okhttp3.MediaType

data class FileInfo(val fileName: String, val size: Long, val mimeType: String?, val uri: Uri) {

    /**
     * Both derived values are computed once at construction and are null without a MIME type;
     * MediaType.parse also returns null for a malformed one.
     */
    val extension = if (mimeType != null) FileManager.getExtensionWithMimeType(mimeType) else null
    val mimeTypeObject = mimeType?.let { MediaType.parse(it) }

    fun getHumanReadableSize() = Converter.convertBytesToHumanReadable(size)

    @Throws(IOException::class)
    fun asByteArray(context: Context): ByteArray? = Converter.convertUriToByteArray(context, uri)

    /**
     * The caller must close the returned stream.
     */
    fun asInputStream(context: Context): InputStream? =
        context.contentResolver.openInputStream(uri)

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("FileName : $fileName").append('\n').append('\n')
        builder.append("MimeType : $mimeType").append('\n').append('\n')
        builder.append("Size : ${getHumanReadableSize()}").append('\n').append('\n')
        builder.append("Uri : $uri").append('\n')
        return builder.toString()
    }

    /**
     * Compares only the four constructor values, and hashCode mixes the same values with factor
     * 31, with a null MIME type counting as 0, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileInfo) return false
        if (fileName != other.fileName) return false
        if (size != other.size) return false
        if (mimeType != other.mimeType) return false
        if (uri != other.uri) return false
        return true
    }

    override fun hashCode(): Int {
        var result = fileName.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + uri.hashCode()
        return result
    }
}
