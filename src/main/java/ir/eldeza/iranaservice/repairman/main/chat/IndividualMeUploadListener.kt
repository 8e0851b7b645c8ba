/*
 * Drives the file section of an outgoing chat item while its file uploads. Start and progress show
 * a cancel icon, a progress circle and a done-of-total label. A successful response is parsed as
 * JSON into the sent message and marks the item SENT, while server or network errors mark it
 * FAILED. The holder's isUploading flag gates every view change and is cleared on the response and
 * error paths. The total size text lives in a shared Ref, so whoever passed it in sees the value
 * set at start.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.util.Log
import com.google.gson.Gson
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
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.SendChatMessageResponseModel
import java.io.File
import java.net.SocketTimeoutException
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Call

class IndividualMeUploadListener(
    file: File,
    private val holder: ChatRecyclerViewViewHolder.IndividualMeViewHolder,
    private val fileSizeString: Ref.ObjectRef<String>,
    private val binding: LayoutChatItemFileBinding,
    private val me: ChatRecyclerViewItemModel.IndividualMe
) :
    ProgressRequestListener<ResponseBody> {
    /**
     * Starts as the file's length on disk and is replaced by the content length the request
     * reports at start.
     */
    private var length: Long = 0


    init {
        length = file.length()
    }

    override fun onStart(contentLength: Long) {
        Log.d(holder.TAG, "onStart: $contentLength")
        length = contentLength
        // Writing into element, rather than replacing the Ref, updates the size text for everyone
        // holding this same Ref.
        fileSizeString.element = Converter.convertBytesToHumanReadable(length)
        if (!holder.isUploading)
            return

        binding.apply {

            imgIcon.loadCancel()

            progressCircular.visible()
            progressCircular.setProgressOrIndeterminate(0, false)
            progressCircular.setProgressOrIndeterminate(-1)
            tvDescription.setText(R.string.text_start_uploading)
        }
    }

    override fun onProgress(percentage: Int) {
        Log.d(holder.TAG, "onProgress: $percentage")

        if (!holder.isUploading)
            return

        binding.apply {

            imgIcon.loadCancel()

            progressCircular.visible()
            progressCircular.setProgressOrIndeterminate(percentage)
            tvDescription.text =
                holder.context.getString(
                    R.string.text_percent_of,
                    Converter.convertBytesToHumanReadable((length / 100) * percentage),
                    fileSizeString.element
                )
        }
    }

    override fun onResponse(body: ResponseBody) {

        // The body is read into a string before the flag check, so it is consumed and logged even
        // when the item is no longer uploading.
        val responseBodyString = body.string()
        Log.d(holder.TAG, "onResponse: $responseBodyString")

        if (!holder.isUploading)
            return

        binding.progressCircular.gone()

        val model: SendChatMessageResponseModel =
            Gson().fromJson(
                responseBodyString,
                SendChatMessageResponseModel::class.java
            )

        // The server's new message replaces the local id and model, so later binds use the server
        // copy.
        me.id = model.newMessageModel.id
        me.messageModel = model.newMessageModel
        me.sendingStatus = ChatMessageModel.Statuses.SENT
        // The flag is cleared before bind, so bind runs with the upload already marked finished.
        holder.isUploading = false
        holder.bind(me)
        return

    }

    override fun onServerError(response: DefaultServerResponseModel) {
        if (holder.isUploading) {
            markFailed()
        }
        // The flag is cleared whether or not it was set; FAILED is marked only when the upload was
        // still active.
        holder.isUploading = false
        Log.d(holder.TAG, "onServerError: ${response.message}")

    }

    override fun onNetworkError(t: Throwable, call: Call<ResponseBody>) {
        holder.context.toast(
            if (t is SocketTimeoutException) R.string.text_timeout_error_msg
            else R.string.text_no_internet_error_msg
        )
        if (holder.isUploading) {
            markFailed()
        }
        holder.isUploading = false
        Log.d(holder.TAG, "onNetworkError: ${t.message}")

    }

    // shows the failed state on this item; FAILED also blocks the long-press options for it
    private fun markFailed() {
        binding.apply {

            imgIcon.loadError()

            progressCircular.gone()
            tvDescription.setText(R.string.text_failed_uploading)
        }
        me.sendingStatus = ChatMessageModel.Statuses.FAILED
        holder.binding.tvSendingStatus.text = me.sendingStatus?.text
        holder.binding.tvSendingStatus.visible()
    }
}
