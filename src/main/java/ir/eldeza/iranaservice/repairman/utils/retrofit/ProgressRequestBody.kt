package ir.eldeza.iranaservice.repairman.utils.retrofit

import android.content.Context
import android.os.Handler
import android.os.Looper

import ir.eldeza.iranaservice.repairman.utils.FileInfo

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressRequestBody(
    context: Context,
    private val fileInfo: FileInfo,
    private val progressCallback: RequestProgressCallback
) : RequestBody() {

    /**
     * The stream is opened once at construction and closed by use in writeTo, so this body can be
     * written only once.
     */
    private val inputStream = (fileInfo.asInputStream(context))!!


    /* ++++++++++++++++++++++++ Methods: Overrides ++++++++++++++++++++++++ */

    override fun contentType(): MediaType? {
        return fileInfo.mimeTypeObject
    }


    @Throws(IOException::class)
    override fun contentLength(): Long {
        return inputStream.available().toLong()
    }


    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {

        val fileLength = contentLength().toDouble()
        var uploaded = 0.0
        val buffer = ByteArray(8192) // I chose 8K

        // writeTo runs on the network thread, so callbacks are posted to the main looper.
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post { progressCallback.onStart(fileLength.toLong()) }

        inputStream.use {

            var read = it.read(buffer)

            while (read != -1) {

                uploaded += read.toDouble()
                sink.write(buffer, 0, read)

                // For example, 16384 of 65536 bytes uploaded gives (16384 / 65536 * 100) = 25.
                val progress = (uploaded / fileLength * 100).toInt()
                mainThreadHandler.post { progressCallback.onProgress(progress) }

                read = it.read(buffer)
            }
        }
    }
}
