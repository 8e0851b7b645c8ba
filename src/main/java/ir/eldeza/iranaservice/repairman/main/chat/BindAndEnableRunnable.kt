/*
 * Rebinds an other-person chat row from its model and then re-enables the given view, both in one
 * Runnable.
 */
package ir.eldeza.iranaservice.repairman.main.chat

import android.view.View
import ir.eldeza.iranaservice.repairman.utils.enable

class BindAndEnableRunnable(
    private val holder: ChatRecyclerViewViewHolder.IndividualOtherPeopleViewHolder,
    private val people: ChatRecyclerViewItemModel.IndividualOtherPeople,
    private val view: View,
) : Runnable {
    override fun run() {
        holder.bind(people)
        view.enable()
    }
}
