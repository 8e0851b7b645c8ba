package ir.eldeza.iranaservice.repairman.utils.retrofit

import android.content.Context
import android.net.Uri

import ir.eldeza.iranaservice.repairman.utils.FileManager

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object RetrofitUtils {

    /**
     * Utility object for creating Multipart requests for Retrofit
     */
    object Multipart {

        /* ++++++++++++++++++++++++ Functions ++++++++++++++++++++++++ */

        /**
         * Creates Retrofit Request Body from given text
         * @param text: text of request body
         * @return [RequestBody] created by given text
         */
        fun createTextRequestBody(text: String): RequestBody {

            // The text/plain type is used for every plain text part.
            val mediaType = MediaType.parse("text/plain")
            return RequestBody.create(mediaType, text)
        }


        /**
         * Creates Retrofit Part from given text
         * @param parameterName the request parameter name
         * @param text text of part
         * @return [MultipartBody.Part] created by given text
         */
        fun createTextPart(parameterName: String, text: String): MultipartBody.Part {

            // No file name is given, so this is sent as an ordinary form field.
            return MultipartBody.Part.createFormData(parameterName, text)
        }


        /**
         * Creates Retrofit Request Body from given file
         * @param context need to get bytes of file
         * @param fileUri uri of file
         * @return [RequestBody] created by given file
         */
        fun createFileRequestBody(context: Context, fileUri: Uri): RequestBody {

            val fileInfo = FileManager.getFileInfo(context, fileUri)
            // When the mime type is unknown, the body falls back to application/octet-stream.
            val mediaType = MediaType.parse(fileInfo.mimeType ?: "application/octet-stream")
            // The whole file is read into memory. The !! throws a NullPointerException if its
            // bytes cannot be read.
            return RequestBody.create(mediaType, fileInfo.asByteArray(context)!!)
        }


        /**
         * Creates Retrofit Request Body from given file with upload progress callback
         * @param context need to get bytes of file
         * @param fileUri uri of file
         * @param callback callback to be called while file is being uploaded
         * @return [ProgressRequestBody] created by given file
         */
        fun createFileRequestBodyWithProgress(
            context: Context,
            fileUri: Uri,
            callback: RequestProgressCallback
        ): ProgressRequestBody {

            // ProgressRequestBody opens the file stream each time it writes the body.
            val fileInfo = FileManager.getFileInfo(context, fileUri)

            return ProgressRequestBody(context, fileInfo, callback)
        }


        /**
         * Creates Retrofit Part from given file
         * @param context need to get bytes of file
         * @param parameterName the request parameter name
         * @param fileUri uri of file
         * @return [MultipartBody.Part] created by given file
         */
        fun createFilePart(
            context: Context, parameterName: String, fileUri: Uri
        ): MultipartBody.Part {

            val fileInfo = FileManager.getFileInfo(context, fileUri)
            val mediaType = MediaType.parse(fileInfo.mimeType ?: "application/octet-stream")
            // The whole file is buffered in memory, unlike createFilePartWithProgress, which
            // streams it.
            val requestFile = RequestBody.create(mediaType, fileInfo.asByteArray(context)!!)

            // Passing fileInfo.fileName adds a filename to the part's Content-Disposition header,
            // so the server treats it as a file.
            return MultipartBody.Part
                .createFormData(parameterName, fileInfo.fileName, requestFile)
        }


        /**
         * Creates Retrofit Part from given file with upload progress callback
         * @param context need to get bytes of file
         * @param serverRequestFieldName the request parameter name
         * @param fileUri uri of file
         * @param requestProgressCallback callback to be called while file is being uploaded
         * @return [MultipartBody.Part] created by given file
         */
        fun createFilePartWithProgress(
            context: Context,
            serverRequestFieldName: String,
            fileUri: Uri,
            requestProgressCallback: RequestProgressCallback
        ): MultipartBody.Part {

            val fileInfo = FileManager.getFileInfo(context, fileUri)
            // The file is streamed in 8K chunks rather than loaded into memory, and progress is
            // reported on the main thread.
            val requestFile = ProgressRequestBody(context, fileInfo, requestProgressCallback)

            return MultipartBody.Part
                .createFormData(serverRequestFieldName, fileInfo.fileName, requestFile)
        }
    }
}
