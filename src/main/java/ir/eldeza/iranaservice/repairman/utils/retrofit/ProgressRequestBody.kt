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
    private val context: Context,
    private val fileInfo: FileInfo,
    private val progressCallback: RequestProgressCallback
) : RequestBody() {

    /* ++++++++++++++++++++++++ Methods: Overrides ++++++++++++++++++++++++ */

    override fun contentType(): MediaType? {
        return fileInfo.mimeTypeObject
    }


    /**
     * The provider's size, not the stream's available(), which can be less than the whole file. A
     * size the provider does not report (0) is -1, so the body goes without a Content-Length.
     */
    @Throws(IOException::class)
    override fun contentLength(): Long {
        return if (fileInfo.size > 0) fileInfo.size else -1L
    }


    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {

        val fileLength = contentLength().toDouble()
        var uploaded = 0.0
        val buffer = ByteArray(8192) // I chose 8K

        // writeTo runs on the network thread, so callbacks are posted to the main looper.
        val mainThreadHandler = Handler(Looper.getMainLooper())
        mainThreadHandler.post { progressCallback.onStart(fileLength.toLong()) }

        // The stream is opened for each write and closed by use, so a body that is never written
        // holds no open stream.
        (fileInfo.asInputStream(context) ?: throw IOException("Can't open ${fileInfo.uri}")).use {

            var read = it.read(buffer)

            while (read != -1) {

                uploaded += read.toDouble()
                sink.write(buffer, 0, read)

                // For example, 16384 of 65536 bytes uploaded gives (16384 / 65536 * 100) = 25. An
                // unknown length (-1) gives no percent.
                val progress = (uploaded / fileLength * 100).toInt()
                if (fileLength > 0) mainThreadHandler.post { progressCallback.onProgress(progress) }

                read = it.read(buffer)
            }
        }
    }
}
