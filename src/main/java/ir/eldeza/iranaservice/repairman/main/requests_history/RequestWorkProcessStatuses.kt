/*
 * Lists the work-process states of an accepted request. SerializedName maps them from JSON and
 * getName maps them to localized labels, while getByName matches a label back to its constant or
 * returns null.
 */
package ir.eldeza.iranaservice.repairman.main.requests_history

import android.content.Context

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.R

enum class RequestWorkProcessStatuses(val code: Int) {

	@SerializedName("0") RUNNING(0),
	@SerializedName("1") FINISHED(1),
	@SerializedName("2") CANCELED(2);

    fun getName(context: Context): String {
        return context.getString(
            when (this) {
                RUNNING -> R.string.text_request_work_process_status__running
                FINISHED -> R.string.text_request_work_process_status__finished
                CANCELED -> R.string.text_request_work_process_status__canceled
            }
        )
    }

    companion object {

        /**
         * Each branch loads a label from the context, so the lookup only succeeds for labels in
         * the current locale.
         */
        fun getByName(context: Context, name: String): RequestWorkProcessStatuses? {
            return when (name) {
                RUNNING.getName(context) -> RUNNING
                FINISHED.getName(context) -> FINISHED
                CANCELED.getName(context) -> CANCELED
                else -> null
            }
        }

    }

}
