/*
 * Holds the action name and extra key for new-request broadcasts, next to entry points for sending
 * a RequestModel and for letting a fragment listen for one.
 */
package ir.eldeza.iranaservice.repairman.utils.fcm

import android.content.Context
import androidx.fragment.app.Fragment
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestModel

object FcmBroadcastHelper {

    private const val ACTION_NEW_REQUEST = "action_new_request"
    private const val KEY_NEW_REQUEST = "key_new_request"

    fun sendNewRequestBroadcast(context: Context, requestModel: RequestModel) {
    }

    fun setupNewRequestReceiver(fragment: Fragment, listener: (requestModel: RequestModel) -> Unit) {
    }

}
