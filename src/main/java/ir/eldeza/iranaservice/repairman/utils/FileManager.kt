/*
 * Provides stateless helpers for reading images and file details from content providers, building
 * resource URIs, creating scratch files and copying bytes between URIs and files. getFileInfo
 * takes its MIME type from getUriMimeType. getNewAppUri builds on getNewAppFile, which normalizes
 * the suffix with fixFileExtension. The three public copy methods only open streams and hand them
 * to copyAndClose, which does the copying and closes both. The String overload of
 * getMimeTypeFriendlyString parses its input and delegates to the MediaType overload.
 */
package ir.eldeza.iranaservice.repairman.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import ir.eldeza.iranaservice.repairman.R
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import okhttp3.MediaType

class FileManager {
    companion object {
        /**
         * Rows are added in cursor order, so the list runs from the newest DATE_TAKEN to the
         * oldest. A null cursor yields an empty list, and toList copies the builder into the
         * returned list.
         */
        fun getImagesFromDevice(activity: Activity): List<ImageFileModel> = mutableListOf<ImageFileModel>().apply {
            val collection =
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI

            // Only the first four columns are read below. getColumnIndexOrThrow throws
            // IllegalArgumentException if any of them is absent from the cursor.
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_TAKEN,
            )

            // Display images in descending order of acquisition time
            val sortOrder = "${MediaStore.Images.Media.DATE_TAKEN} DESC"

            activity.contentResolver.query(
                collection,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->
                val id_column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val data_column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val bucketNameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)

                while (cursor.moveToNext()) {
                    // Get values of columns for a given image.
                    val id = cursor.getLong(id_column)
                    val data = cursor.getString(data_column)
                    val bucketName = cursor.getString(bucketNameColumn)
                    val size = cursor.getInt(sizeColumn)


                    val contentUri: Uri = ContentUris.withAppendedId(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                    )

                    add(
                        ImageFileModel(
                            id,
                            data,
                            bucketName,
                            size,
                            contentUri
                        )
                    )
                }

            }
        }.toList()

        /**
         * If the provider returns no cursor or no row, the name stays "" and the size stays 0; a
         * null display name also leaves the name "".
         */
        fun getFileInfo(context: Context, uri: Uri): FileInfo {
            val resolver: ContentResolver = context.contentResolver
            val mimeType = getUriMimeType(context, uri)
            var fileName = ""
            var fileSize = 0L
            // A null projection asks for every column, but only the first row's display name and
            // size are read.
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (cursor.moveToFirst()) {
                    fileName = cursor.getString(nameIndex) ?: fileName
                    fileSize = cursor.getLong(sizeIndex)
                }
            }

            return FileInfo(
                fileName,
                fileSize,
                mimeType,
                uri
            )
        }

        /**
         * Returns the extension without a dot, e.g. "image/png" gives "png", or null when
         * MimeTypeMap has no mapping. Pass it through fixFileExtension before getNewAppFile.
         */
        fun getExtensionWithMimeType(mimeType: String): String? {
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        }

        /**
         * Content URIs ask their provider. Any other scheme is guessed from the URL's extension,
         * lowercased first, so ".../photo.JPG" maps via "jpg" to "image/jpeg". The result is null
         * when there is no extension or the extension is unknown.
         */
        fun getUriMimeType(context: Context, uri: Uri): String? {
            return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                context.contentResolver.getType(uri)
            } else {
                val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
            }
        }


        /**
         * Only the top-level type picks the label; "image/png" and "image/jpeg" both get the image
         * string. Any type outside the listed ten gets the unknown string.
         */
        fun getMimeTypeFriendlyString(context: Context, mimeType: MediaType): String {

            val stringResourceId = when (mimeType.type()) {
                "text" -> R.string.text_mime_type_text
                "image" -> R.string.text_mime_type_image
                "audio" -> R.string.text_mime_type_audio
                "video" -> R.string.text_mime_type_video
                "application" -> R.string.text_mime_type_application
                "model" -> R.string.text_mime_type_model
                "font" -> R.string.text_mime_type_font
                "multipart" -> R.string.text_mime_type_multipart
                "message" -> R.string.text_mime_type_message
                "example" -> R.string.text_mime_type_example
                else -> R.string.text_mime_type_unknown
            }

            return context.getString(stringResourceId)

        }

        fun getMimeTypeFriendlyString(context: Context, mimeType: String): String {

            // MediaType.parse returns null for malformed input such as "png", which is turned into
            // an IllegalArgumentException.
            return getMimeTypeFriendlyString(
                context = context, mimeType = MediaType.parse(mimeType) ?: throw IllegalArgumentException(
                    "Can't parse mimetype, please pass a valid mimetype"
                )
            )

        }

        @Throws(Resources.NotFoundException::class)
        fun getUriForResource(context: Context, resourceId: Int): Uri = with(context.resources) {

            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${getResourcePackageName(resourceId)}" +
                    "/${getResourceTypeName(resourceId)}/${getResourceEntryName(resourceId)}")

        }

        @Throws(IOException::class)
        fun getSizeOfResource(context: Context, resourceId: Int): Int {

            // The result is whatever available() reports right after the raw resource stream is
            // opened; the stream is then closed.
            return context.resources.openRawResource(resourceId).run inputStream@ {

                val totalBytes = this@inputStream.available()
                this@inputStream.close()

                return@inputStream totalBytes

            }

        }

        fun getNewAppFile(context: Context, extension: String): File {

            // createTempFile adds random characters after the prefix and uses the fixed-up suffix,
            // so "jpg" yields a name ending in ".jpg". If externalCacheDir is null, Java places
            // the file in the default temp directory.
            return File.createTempFile("app_file_${Utils.getGUID()}", fixFileExtension(extension), context.externalCacheDir).apply {
                this.createNewFile()
                this.setWritable(true)
            }

        }

        fun getNewAppUri(context: Context, extensionOfFile: String): Uri {

            // The file is created first and then handed to Converter.convertFileToSharableUri, so
            // the returned URI always points at an existing empty file.
            val newAppFile = getNewAppFile(context, extensionOfFile)

            return Converter.convertFileToSharableUri(context, newAppFile)

        }

        fun fixFileExtension(extension: String): String {

            // "jpg" becomes ".jpg" and ".jpg" is returned unchanged; an empty string becomes ".".
            return if (!extension.startsWith(".", ignoreCase = true)) ".${extension}" else extension

        }

        @Throws(IOException::class)
        fun copyUriToAnother(contentResolver: ContentResolver, from: Uri, to: Uri) {
            // Opening either stream can throw before any byte is copied. From here on,
            // copyAndClose owns both streams.
            copyAndClose(contentResolver.openInputStream(from), contentResolver.openOutputStream(to))
        }

        @Throws(IOException::class)
        fun copyFileToUri(contentResolver: ContentResolver, from: File, to: Uri) {
            copyAndClose(from.inputStream(), contentResolver.openOutputStream(to))
        }

        @Throws(IOException::class)
        fun copyUriToFile(contentResolver: ContentResolver, from: Uri, to: File) {
            copyAndClose(contentResolver.openInputStream(from), to.outputStream())
        }

        @Throws(IOException::class)
        private fun copyAndClose(inputStream: InputStream?, outputStream: OutputStream?) {

            try {
                // The copy uses a 4 KiB buffer. Only bytesRead bytes are written because the last
                // read may fill the buffer partly. A null input stream ends the loop at once, and
                // a null output stream means the input is read through but nothing is written.
                val buffer = ByteArray(1024 * 4)
                while (true) {
                    val bytesRead = inputStream?.read(buffer) ?: break
                    if (bytesRead == -1) break
                    outputStream?.write(buffer, 0, bytesRead)
                }

                // The output is flushed, then closed before the input, so all copied bytes reach
                // the target first; both are closed even when the copy fails.
                outputStream?.flush()
            } finally {
                outputStream?.close()

                inputStream?.close()
            }

        }

    }
}
