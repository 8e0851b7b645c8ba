/*
 * Forwards a click on an outgoing chat file item to its view holder's handleClick, passing the
 * path, both bindings, the message model, the item and the clicked view captured at construction.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.view.View
import ir.eldeza.iranaservice.repairman.databinding.LayoutChatItemFileBinding
import ir.eldeza.iranaservice.repairman.databinding.RowChatItemIndividualMeBinding

class IndividualMeClickListener(
    val holder: ChatRecyclerViewViewHolder.IndividualMeViewHolder,
    val path: String,
    val fileBinding: LayoutChatItemFileBinding,
    val rowBinding: RowChatItemIndividualMeBinding,
    val model: ChatMessageModel,
    val me: ChatRecyclerViewItemModel.IndividualMe,
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.handleClick(path, fileBinding, rowBinding, model, me, view)
    }
}
