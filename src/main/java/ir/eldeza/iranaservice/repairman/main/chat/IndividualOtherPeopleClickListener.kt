/*
 * Forwards a click on an incoming chat file item to its view holder's handleClick, together with
 * the path, the file and row bindings, the message model, the item and the clicked view captured
 * when it was created.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.view.View
import ir.eldeza.iranaservice.repairman.databinding.LayoutChatItemFileBinding
import ir.eldeza.iranaservice.repairman.databinding.RowChatItemIndividualOtherPeopleBinding

class IndividualOtherPeopleClickListener(
    val holder: ChatRecyclerViewViewHolder.IndividualOtherPeopleViewHolder,
    val path: String,
    val fileBinding: LayoutChatItemFileBinding,
    val rowBinding: RowChatItemIndividualOtherPeopleBinding,
    val model: ChatMessageModel,
    val people: ChatRecyclerViewItemModel.IndividualOtherPeople,
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.handleClick(path, fileBinding, rowBinding, model, people, view)
    }
}
