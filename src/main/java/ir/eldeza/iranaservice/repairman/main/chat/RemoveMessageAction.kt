/*
 * Wraps one message removal as a no-argument function, so it can be rerun with the same holder,
 * message and dialog.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import cn.pedant.SweetAlert.SweetAlertDialog

internal class RemoveMessageAction(
    private val holder: ChatRecyclerViewViewHolder,
    private val messageModel: ChatMessageModel,
    private val sweetAlert: SweetAlertDialog


) : () -> Unit {
    override fun invoke() {
        holder.removeMessage(messageModel, sweetAlert)
    }
}
