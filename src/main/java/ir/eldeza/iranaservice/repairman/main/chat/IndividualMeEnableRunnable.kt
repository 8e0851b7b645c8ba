/*
 * Run later to refresh an outgoing chat item: it rebinds the item first, then enables the given
 * view again.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.view.View
import ir.eldeza.iranaservice.repairman.utils.enable

class IndividualMeEnableRunnable(
    private val holder: ChatRecyclerViewViewHolder.IndividualMeViewHolder,
    private val me: ChatRecyclerViewItemModel.IndividualMe,
    private val view: View
) :
    Runnable {
    override fun run() {
        holder.bind(me)
        view.enable()
    }

}
