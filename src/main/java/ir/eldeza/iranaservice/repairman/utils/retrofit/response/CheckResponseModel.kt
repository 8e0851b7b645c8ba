/*
 * Gson-mapped response holding optional lists of requests, chats with sender models, and
 * announcements beside the inherited status and message.
 */
package ir.eldeza.iranaservice.repairman.utils.retrofit.response

import com.google.gson.annotations.SerializedName

import ir.eldeza.iranaservice.repairman.main.announcements.AnnouncementModel
import ir.eldeza.iranaservice.repairman.main.chat.ChatMessageModelWithSenderModel
import ir.eldeza.iranaservice.repairman.main.requests_history.RequestModel
import ir.eldeza.iranaservice.repairman.utils.retrofit.DefaultServerResponseModel

/**
 * Each list is nullable, so a key absent from the JSON leaves it null; announcements are read from
 * the anos key.
 */
class CheckResponseModel constructor(
    status: String,
    message: String?,
    val requests: List<RequestModel>?,
    val chats: List<ChatMessageModelWithSenderModel>?,
    @SerializedName("anos") val announcements: List<AnnouncementModel>?
) : DefaultServerResponseModel(status, message)
