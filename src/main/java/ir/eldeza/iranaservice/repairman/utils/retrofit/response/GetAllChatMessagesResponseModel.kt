/*
 * Converts the server's chat messages into RecyclerView item models, handing each message the
 * locally stored user id.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import android.content.Context

import ir.eldeza.iranaservice.repairman.main.chat.ChatMessageModel
import ir.eldeza.iranaservice.repairman.main.chat.ChatRecyclerViewItemModel
import ir.eldeza.iranaservice.repairman.utils.PreferencesManager
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class GetAllChatMessagesResponseModel constructor(
    status: String,
    message: String?,
    private val messages: List<ChatMessageModel>?
) : DefaultServerResponseModel(status, message) {
    fun getMessagesInViewHolderModels(context: Context): ArrayList<ChatRecyclerViewItemModel> {
        // The stored user_id string is parsed with toInt, so a non-numeric value throws
        // NumberFormatException.
        val userId = PreferencesManager.getString(context, "user_id").toInt()
        val list = ArrayList<ChatRecyclerViewItemModel>()
        (messages ?: emptyList()).forEach { list.add(it.convertToViewHolderModel(userId)) }
        return list
    }
}
