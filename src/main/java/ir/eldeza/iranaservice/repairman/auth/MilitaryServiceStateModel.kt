/*
 * Pairs a localized label with a military-service state code, 1 for went and 0 for not went.
 * toString returns the label, so lists and adapters display the name.
 */
package ir.eldeza.iranaservice.repairman.auth

import android.content.Context
import ir.eldeza.iranaservice.repairman.R

data class MilitaryServiceStateModel(val name: String, val code: Int) {
    companion object {
        const val STATE_WENT = 1
        const val STATE_NOT_WENT = 0

        fun getAllStates(context: Context): List<MilitaryServiceStateModel> = arrayListOf(
            MilitaryServiceStateModel(
                context.getString(R.string.text_military_service_state__went),
                STATE_WENT
            ), MilitaryServiceStateModel(
                context.getString(R.string.text_military_service_state__not_went),
                STATE_NOT_WENT
            )
        )

        /**
         * Builds the whole list again on each call and returns null for any code other than 0 or
         * 1.
         */
        fun getByCode(context: Context, code: Int): MilitaryServiceStateModel? {
            return getAllStates(context).find { it.code == code }
        }
    }

    override fun toString(): String {
        return this.name
    }
}
