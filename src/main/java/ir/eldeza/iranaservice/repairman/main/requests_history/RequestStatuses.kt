/*
 * Lists the request lifecycle states with the numeric values the server sends. Gson maps a JSON
 * status to a constant through SerializedName, and getName maps each constant to a localized
 * label. getByName reverses that by comparing a label against the labels in the current resources.
 */
package ir.eldeza.iranaservice.repairman.main.requests_history

import android.content.Context

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.R

/**
 * code repeats the serialized value as an Int; e.g. DELETED_BY_ADMIN is -1 in both.
 */
enum class RequestStatuses(val code: Int) {

	@SerializedName("0") CREATED(0),
	@SerializedName("1") ACCEPTED_BY_REPAIRMAN(1),
	@SerializedName("-1") DELETED_BY_ADMIN(-1),
	@SerializedName("2") FINISHED(2),
	@SerializedName("3") CANCELED(3),
	@SerializedName("4") REACTIVATED(4);

    fun getName(context: Context): String {
        return context.getString(
            when (this) {
                CREATED -> R.string.text_request_status__waiting
                ACCEPTED_BY_REPAIRMAN -> R.string.text_request_status__accepted
                DELETED_BY_ADMIN -> R.string.text_request_status__deleted
                FINISHED -> R.string.text_request_status__finished
                CANCELED -> R.string.text_request_status__canceled
                REACTIVATED -> R.string.text_request_status__reactivated
            }
        )
    }


    companion object {

        /**
         * Matches only labels in the context's current locale, so a label stored under another
         * locale returns null, as does any unmatched string. Branches are tried in order, and each
         * one loads its label from resources.
         */
        fun getByName(context: Context, name: String): RequestStatuses? {
            return when (name) {
                CREATED.getName(context) -> CREATED
                ACCEPTED_BY_REPAIRMAN.getName(context) -> ACCEPTED_BY_REPAIRMAN
                DELETED_BY_ADMIN.getName(context) -> DELETED_BY_ADMIN
                FINISHED.getName(context) -> FINISHED
                CANCELED.getName(context) -> CANCELED
                REACTIVATED.getName(context) -> REACTIVATED
                else -> null
            }
        }

    }

}
