package ir.eldeza.iranaservice.repairman.main.chat

import cn.pedant.SweetAlert.SweetAlertDialog
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.SweetAlertRepeatingRequestListener

class RemoveMessageListener internal constructor(
    private val dialog: SweetAlertDialog,
    private val holder: ChatRecyclerViewViewHolder,
    private val messageModel: ChatMessageModel,
    retryAction: RemoveMessageAction

) : SweetAlertRepeatingRequestListener<DefaultServerResponseModel>(dialog, retryAction) {

    /**
     * Closes the dialog and removes the removed message's row, wherever it is now, once the server
     * replies; retries go through the RemoveMessageAction.
     */
    override fun onResponse(body: DefaultServerResponseModel) {
        dialog.cancel()
        val position = holder.adapter.submittedList.indexOfFirst { it.messageModel.id == messageModel.id }
        if (position != -1) holder.adapter.removeItem(position)
    }
}
