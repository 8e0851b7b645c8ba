/*
 * Server reply to sending a chat message. The JSON field "text" holds the created
 * ChatMessageModel, which is declared non-null, next to the common status and message.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.main.chat.ChatMessageModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

class SendChatMessageResponseModel(
    status: String,
    message: String?,
    @SerializedName("text") val newMessageModel: ChatMessageModel,
) : DefaultServerResponseModel(status, message)
