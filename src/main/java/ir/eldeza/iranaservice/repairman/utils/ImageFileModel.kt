/*
 * Holds one image's id, path, folder name, byte size and Uri, and formats them for display; the
 * size is converted to text again on each read of humanReadableSize.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.net.Uri

data class ImageFileModel(
    val id: Long,
    val path: String,

    val folderName: String,
    val size: Int,
    val uri: Uri

    ) {
    val humanReadableSize: String
        get() = Converter.convertBytesToHumanReadable(size.toLong())

    /**
     * Each field goes on its own line, with a blank line between fields.
     */
    override fun toString(): String {
        return StringBuilder()
            .appendLine("Id : " + id)
            .appendLine()
            .appendLine("Path : " + path)
            .appendLine()
            .appendLine("Folder Name : " + folderName)
            .appendLine()
            .appendLine("Size : " + humanReadableSize)
            .appendLine()
            .appendLine("Uri : " + uri)
            .toString()
    }
}
