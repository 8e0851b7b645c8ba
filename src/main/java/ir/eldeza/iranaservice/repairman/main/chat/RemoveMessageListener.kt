package ir.eldeza.iranaservice.repairman.main.chat

import cn.pedant.SweetAlert.SweetAlertDialog
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.SweetAlertRepeatingRequestListener

class RemoveMessageListener internal constructor(
    private val dialog: SweetAlertDialog,
    private val holder: ChatRecyclerViewViewHolder,
    retryAction: RemoveMessageAction

) : SweetAlertRepeatingRequestListener<DefaultServerResponseModel>(dialog, retryAction) {

    /**
     * Closes the dialog and removes whatever row is at the holder's current adapter position once
     * the server replies; retries go through the RemoveMessageAction.
     */
    override fun onResponse(body: DefaultServerResponseModel) {
        dialog.cancel()
        holder.adapter.removeItem(holder.adapterPosition)
    }
}
