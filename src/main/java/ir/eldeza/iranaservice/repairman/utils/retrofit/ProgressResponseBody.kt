/*
 * Wraps a downloaded ResponseBody so that reading it reports progress. source() hands out one
 * buffered stream whose reads count bytes and call the callback on the reading thread: onStart
 * before any data arrives, then onProgress in whole percentages.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit

import android.util.Log

import okhttp3.ResponseBody

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio
import okio.Source

class ProgressResponseBody(
    internal val responseBody: ResponseBody,
    internal val progressCallback: RequestProgressCallback
) : ResponseBody() {

    private var bufferedSource: BufferedSource? = null

    override fun contentType() = responseBody.contentType()

    override fun contentLength(): Long {

        Log.d("TAG", "contentLength: " + responseBody.contentLength())

        return responseBody.contentLength()
    }

    /**
     * Built once and cached, so repeated calls share one stream; the wrapped body's source can be
     * read only once.
     */
    override fun source(): BufferedSource {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()))
        }
        return bufferedSource!!
    }


    private fun source(source: Source): Source {

        return object : ForwardingSource(source) {

            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {

                // Fires on every read while no bytes have been counted, so it repeats if reads end
                // before any byte arrives.
                if (totalBytesRead == 0L)
                    progressCallback.onStart(contentLength())

                val bytesRead = super.read(sink, byteCount)

                totalBytesRead += if (bytesRead != -1L) bytesRead else 0L

                // For example, 16384 of 65536 bytes gives 25; the end of the stream (-1) always
                // gives 100.
                val progressPercentage =
                    if (bytesRead == -1L) 100.0f
                    else totalBytesRead / responseBody.contentLength().toFloat() * 100

                // Without a Content-Length (-1) no percent is known, so only the end is reported.
                if (bytesRead == -1L || responseBody.contentLength() > 0)
                    progressCallback.onProgress(progressPercentage.toInt())

                return bytesRead
            }
        }
    }
}
