/*
 * Takes the result of each poll made by NotificationReceivingService's timer. It hands each
 * non-empty list to the matching send method on that service, in this order: new requests, chats,
 * then announcements. A null list counts as empty, so it triggers nothing.
 */
package ir.eldeza.iranaservice.repairman.utils.fcm

import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.CheckResponseModel
import retrofit2.Call

class CheckResponseListener(private val service: NotificationReceivingService) :
    RequestListener<CheckResponseModel> {
    override fun onResponse(body: CheckResponseModel) {
        body.requests.orEmpty().apply {
            if (this.isNotEmpty()) {
                service.sendNewRequestsNotification(requests = this)
            }
        }

        body.chats.orEmpty().apply {
            if (this.isNotEmpty()) {
                service.sendNewMessagesNotification(allMessages = this)
            }
        }

        body.announcements.orEmpty().apply {
            if (this.isNotEmpty()) {
                service.sendNewAnnouncementsNotification(announcements = this)
            }
        }
    }

    /**
     * Server and network errors are dropped without retry here; the service's timer sends a fresh
     * check on its next tick anyway.
     */
    override fun onServerError(response: DefaultServerResponseModel) {
    }

    override fun onNetworkError(t: Throwable, call: Call<CheckResponseModel>) {
    }
}
