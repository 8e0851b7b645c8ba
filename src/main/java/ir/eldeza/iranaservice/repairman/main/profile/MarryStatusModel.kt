/*
 * Pairs a localized marital-status label with an integer code, and builds the list of both pairs
 * from string resources.
 */
package ir.eldeza.iranaservice.repairman.main.profile

import android.content.Context
import ir.eldeza.iranaservice.repairman.R

data class MarryStatusModel(
        val name: String,
        val code: Int
)
{
    companion object {
        const val STATE_MARRIED = 1
        const val STATE_NOT_MARRIED = 0
        /**
         * Married comes first, then not married; labels are resolved through the given Context on
         * each call.
         */
        fun getAllStates(context: Context): List<MarryStatusModel> {
            return arrayListOf<MarryStatusModel>(MarryStatusModel(context.getString(R.string.text_married),STATE_MARRIED),MarryStatusModel(context.getString(R.string.text_not_married),STATE_NOT_MARRIED))
        }
    }
}
