/*
 * Drives a file chat row's download display from the callbacks of a request whose body is a String
 * path. Each callback changes the views only while holder.isDownloading is set. The response,
 * server error and network error paths clear that flag, and a response that arrives while the flag
 * is set also rebinds the row from its model.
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

class DownloadProgressListener
    (
    private var length: Long,
    private val holder: ChatRecyclerViewViewHolder.IndividualOtherPeopleViewHolder,
    private val binding: LayoutChatItemFileBinding,
    private val model: ChatRecyclerViewItemModel.IndividualOtherPeople
) : ProgressRequestListener<String?> {

    private val TAG = "BOOOO View Holder"

    // Starts from the size given at construction and is replaced in onStart once the content
    // length is known.
    private var fileSizeString = Converter.convertBytesToHumanReadable(length)


    override fun onStart(contentLength: Long) {
        // Overwrites the constructor size, so both the partial and total figures in onProgress use
        // the reported length.
        length = contentLength
        fileSizeString = Converter.convertBytesToHumanReadable(length)
        Log.d(TAG, "onStart: $contentLength")
        // A row whose flag has been cleared keeps its current views.
        if (holder.isDownloading) {
            binding.imgIcon.loadCancel()
            binding.progressCircular.visible()
            // Passes -1 rather than a percentage, because no progress figure exists yet.
            binding.progressCircular.setProgressOrIndeterminate(-1)
            binding.tvDescription.setText(R.string.text_start_downloading)

        }
    }

    override fun onProgress(percentage: Int) {
        Log.d(TAG, "onProgress: $percentage")
        if (holder.isDownloading) {
            binding.imgIcon.loadCancel()
            binding.progressCircular.visible()
            binding.progressCircular.setProgressOrIndeterminate(percentage)
            // The downloaded amount is estimated from the percentage with integer division, e.g.
            // length 2500 and 40% give (2500 / 100) * 40 = 1000 bytes, while length 150 at 50%
            // gives 1 * 50 = 50, not 75.
            binding.tvDescription.text =
                holder.context.getString(
                    R.string.text_percent_of, Converter.convertBytesToHumanReadable(
                        (length / 100) * percentage
                    ), fileSizeString
                )
        }
    }

    override fun onResponse(body: String?) {
        // no file came with the response
        if (body == null) holder.context.toast(R.string.text_request_no_content)
        // A null body leaves file null, and the two logs then print a fixed text instead of a path
        // and size.
        val file = if (body == null) null else File(body)
        Log.d(TAG, "onResponse: ${file?.absolutePath ?: "fuck"}")
        Log.d(TAG, "onResponse: ${file?.length() ?: "fuck"}")
        // The flag is cleared before bind, so bind sees the row as no longer downloading.
        if (holder.isDownloading) {
            binding.progressCircular.gone()
            holder.isDownloading = false
            holder.bind(model)
        }
    }

    override fun onServerError(response: DefaultServerResponseModel) {
        if (holder.isDownloading) {
            binding.imgIcon.loadError()
            binding.progressCircular.gone()
            binding.tvDescription.setText(R.string.text_download_error)
        }
        // Cleared even when it was already false, so each error ends the download state.
        holder.isDownloading = false
        Log.d(TAG, "onServerError: ${response.message}")
    }


    override fun onNetworkError(t: Throwable, call: Call<String?>) {
        // Shown whether or not the row is still downloading: a socket timeout gets its own
        // message, and any other failure gets the no-internet one.
        holder.context.toast(
            if (t is SocketTimeoutException) R.string.text_timeout_error_msg
            else R.string.text_no_internet_error_msg
        )
        if (holder.isDownloading) {
            binding.imgIcon.loadError()
            binding.progressCircular.gone()
            binding.tvDescription.setText(R.string.text_download_error)
        }
        holder.isDownloading = false
        Log.d(TAG, "onNetworkError: ${t.message}")
    }

}
