/*
 * Handles chat requests: loading the whole message list, posting a new text, and deleting one
 * message by id. Each method enqueues one call on the shared request interface and reports through
 * a DefaultRetrofitCallback. The caller's listener is the only place results arrive.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.services

import ir.eldeza.iranaservice.repairman.utils.retrofit.ApiClient
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultRetrofitCallback
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.request_listeners.RequestListener
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.GetAllChatMessagesResponseModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.response.SendChatMessageResponseModel

object ChatRetrofitService {

    fun getAllChatMessages(
        requestListener: RequestListener<GetAllChatMessagesResponseModel>,
    ) {
        ApiClient.getRequestsInterface()
            .getAllChatMessages()
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

    /**
     * The reply carries the created message, so the caller can add it to its list without
     * reloading every message.
     */
    fun sendChatMessage(
        text: String,
        requestListener: RequestListener<SendChatMessageResponseModel>,
    ) {
        ApiClient.getRequestsInterface()
            .sendChatMessage(
                text = text,
            )
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

    /**
     * Sends only the id. The reply is the plain status and message, with no updated list.
     */
    fun removeChatMessage(
        messageId: Int,
        requestListener: RequestListener<DefaultServerResponseModel>,
    ) {
        ApiClient.getRequestsInterface()
            .removeChatMessage(
                messageId = messageId,
            )
            .enqueue(
                DefaultRetrofitCallback(requestListener)
            )
    }

}
