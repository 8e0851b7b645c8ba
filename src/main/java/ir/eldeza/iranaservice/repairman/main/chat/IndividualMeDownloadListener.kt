/*
 * Drives the file section of an outgoing chat item while a download reports back. Start and
 * progress callbacks show a cancel icon, a progress circle and a done-of-total label. A response
 * hides the progress and rebinds the item, and errors show an error icon and a message. The
 * holder's isDownloading flag is shared state: each callback checks it before touching views, and
 * the response and error paths clear it.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.util.Log
import ir.eldeza.iranaservice.repairman.R
import ir.eldeza.iranaservice.repairman.databinding.LayoutChatItemFileBinding
import ir.eldeza.iranaservice.repairman.utils.Converter
import ir.eldeza.iranaservice.repairman.utils.gone
import ir.eldeza.iranaservice.repairman.utils.loadCancel
import ir.eldeza.iranaservice.repairman.utils.loadError
import ir.eldeza.iranaservice.repairman.utils.setProgressOrIndeterminate
import ir.eldeza.iranaservice.repairman.utils.toast
import ir.eldeza.iranaservice.repairman.utils.visible
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.ProgressRequestListener
import java.io.File
import java.net.SocketTimeoutException
import retrofit2.Call

class IndividualMeDownloadListener(
    length: Long,
    private val holder: ChatRecyclerViewViewHolder.IndividualMeViewHolder,
    private val fileBinding: LayoutChatItemFileBinding,
    private val me: ChatRecyclerViewItemModel.IndividualMe
) :
    ProgressRequestListener<String?> {
    private val TAG = "BOOOO View Holder"
    private var length: Long = 0
    /**
     * Human-readable total size, recomputed whenever length changes so the second value in the
     * progress label matches it.
     */
    private var fileSizeString: String

    init {
        this.length = length
        fileSizeString = Converter.convertBytesToHumanReadable(length)
    }

    override fun onStart(contentLength: Long) {
        // The content length reported at start replaces the length given to the constructor.
        length = contentLength
        fileSizeString = Converter.convertBytesToHumanReadable(length)
        Log.d(TAG, "onStart: $contentLength")
        if (!holder.isDownloading)
            return

        fileBinding.apply {


            imgIcon.loadCancel()


            progressCircular.visible()
            // No percentage is known yet at start, so -1 is passed rather than a real progress
            // value.
            progressCircular.setProgressOrIndeterminate(-1)
            tvDescription.setText(R.string.text_start_downloading)
        }
    }

    override fun onProgress(percentage: Int) {
        Log.d(TAG, "onProgress: $percentage")
        if (!holder.isDownloading)
            return
        fileBinding.apply {


            imgIcon.loadCancel()


            progressCircular.visible()
            progressCircular.setProgressOrIndeterminate(percentage)
            tvDescription.text =
                holder.context.getString(
                    R.string.text_percent_of,
                    Converter.convertBytesToHumanReadable((length / 100) * percentage),
                    fileSizeString
                )
        }
    }

    override fun onResponse(body: String?) {
        // no file came with the response
        if (body == null) holder.context.toast(R.string.text_request_no_content)
        // The body is used as a file path; after the null toast the code still goes on to rebind
        // the item if the flag is set.
        val file = body?.let { File(it) }
        Log.d(
            TAG,
            "onResponse: ${
                file?.absolutePath
                    ?: "fuck"
            }"
        )
        Log.d(
            TAG,
            "onResponse: ${
                file?.length()
                    ?: "fuck"
            }"
        )
        if (!holder.isDownloading)
            return

        fileBinding.apply {


            progressCircular.gone()

            // Clearing the flag before bind lets bind run with the download already marked
            // finished.
            holder.isDownloading = false

            holder.bind(me)


        }

    }

    override fun onServerError(response: DefaultServerResponseModel) {
        if (holder.isDownloading) {
            fileBinding.apply {


                imgIcon.loadError()

                progressCircular.gone()
                tvDescription.setText(R.string.text_download_error)
            }
        }
        holder.isDownloading = false
        Log.d(TAG, "onServerError: ${response.message}")

    }

    override fun onNetworkError(t: Throwable, call: Call<String?>) {
        // A SocketTimeoutException gets the timeout message and any other failure gets the
        // no-internet message, shown even when the flag is off.
        holder.context.toast(
            if (t is SocketTimeoutException) R.string.text_timeout_error_msg
            else R.string.text_no_internet_error_msg
        )
        if (holder.isDownloading) {
            fileBinding.apply {


                imgIcon.loadError()

                progressCircular.gone()
                tvDescription.setText(R.string.text_download_error)
            }
        }
        holder.isDownloading = false
        Log.d(TAG, "onNetworkError: ${t.message}")

    }
}
